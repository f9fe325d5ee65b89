/*
 * Holds Appium session capabilities as a Gson-serialisable value. Each @SerializedName key equals
 * its property name, so the JSON keys stay fixed even if a property is renamed. Every field is
 * required, with no defaults.
 */
package com.renbenex.renbenex.data.network.appium.models

import com.google.gson.annotations.SerializedName

data class MyDesired (
    @SerializedName("appActivity")
    val appActivity: String,
    @SerializedName("appPackage")
    val appPackage: String,
    @SerializedName("automationName")
    val automationName: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("fullReset")
    val fullReset: Boolean,
    @SerializedName("newCommandTimeout")
    val newCommandTimeout: Int,
    @SerializedName("noReset")
    val noReset: Boolean,
    @SerializedName("platformName")
    val platformName: String,
    @SerializedName("platformVersion")
    val platformVersion: String,
    @SerializedName("fullContextList")
    val fullContextList: Boolean,
)
