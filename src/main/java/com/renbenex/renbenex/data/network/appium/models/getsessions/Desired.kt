/*
 * Gson model for a JSON object of eight session settings. Each property is read from the JSON key
 * of the same name through @SerializedName.
 */
package com.renbenex.renbenex.data.network.appium.models.getsessions

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-nullable, but Gson fills them by reflection. A key missing from the JSON
 * still leaves null, false or 0 in its field.
 */
data class Desired(
    @SerializedName("automationName")
    val automationName: String,
    @SerializedName("browserName")
    val browserName: String,
    @SerializedName("chromedriverExecutable")
    val chromedriverExecutable: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("nativeWebScreenshot")
    val nativeWebScreenshot: Boolean,
    @SerializedName("newCommandTimeout")
    val newCommandTimeout: Int,
    @SerializedName("platformName")
    val platformName: String,
    @SerializedName("platformVersion")
    val platformVersion: String
)
