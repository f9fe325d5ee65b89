/*
 * Mirrors MyDesired field for field and adds chromedriverExecutable, which Appium reads as the
 * path of the Chromedriver binary it should use.
 */
package com.renbenex.renbenex.data.network.appium.models

import com.google.gson.annotations.SerializedName

/**
 * No field is shared with MyDesired through inheritance, so a renamed or added capability key must
 * be changed in both classes.
 */
data class MyDesiredWithChromeExecutable (
    @SerializedName("appActivity")
    val appActivity: String,
    @SerializedName("appPackage")
    val appPackage: String,
    @SerializedName("automationName")
    val automationName: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("chromedriverExecutable")
    val chromedriverExecutable: String,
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
