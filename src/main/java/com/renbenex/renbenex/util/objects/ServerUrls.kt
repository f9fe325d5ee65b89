package com.renbenex.renbenex.util.objects

/**
 * Base URL of each outside server, read from a system property; the default is the address the
 * code names. The PA-API host has no address in the code, so amazon is null when unset.
 */
object ServerUrls {
    val spoonacular: String = System.getProperty("renbenex.url.spoonacular", "https://api.spoonacular.com/")
    val walmart: String = System.getProperty("renbenex.url.walmart", "https://developer.api.walmart.com/")
    val kroger: String = System.getProperty("renbenex.url.kroger", "https://api.kroger.com/")
    val fitbit: String = System.getProperty("renbenex.url.fitbit", "https://api.fitbit.com/")
    val wrapapi: String = System.getProperty("renbenex.url.wrapapi", "https://wrapapi.com/")
    val appium: String = System.getProperty("renbenex.url.appium", "http://192.168.1.100:4723/")
    val amazon: String? = System.getProperty("renbenex.url.amazon")
}
