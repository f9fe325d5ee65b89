/*
 * Holds one capabilities JSON object as an immutable Kotlin value, with each property bound by
 * @SerializedName to a JSON key of the same spelling so Gson can read and write it. Three
 * properties nest further objects, mapped through their own classes Desired, ViewportRect and
 * Warnings.
 */
package com.renbenex.renbenex.data.network.appium.models.getsessions

import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, this class is built by Gson without running its constructor, so
 * a key absent from the JSON leaves a String or nested property null despite its non-null type,
 * and a number or Boolean at zero or false. Renaming a property keeps the mapping, but editing an
 * annotation string changes which key is read.
 */
data class Capabilities(
    @SerializedName("appActivity")
    val appActivity: String,
    @SerializedName("appPackage")
    val appPackage: String,
    @SerializedName("automationName")
    val automationName: String,
    @SerializedName("browserName")
    val browserName: String,
    @SerializedName("chromedriverExecutable")
    val chromedriverExecutable: String,
    @SerializedName("databaseEnabled")
    val databaseEnabled: Boolean,
    @SerializedName("desired")
    val desired: Desired,
    @SerializedName("deviceApiLevel")
    val deviceApiLevel: Int,
    @SerializedName("deviceManufacturer")
    val deviceManufacturer: String,
    @SerializedName("deviceModel")
    val deviceModel: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("deviceScreenDensity")
    val deviceScreenDensity: Int,
    @SerializedName("deviceScreenSize")
    val deviceScreenSize: String,
    @SerializedName("deviceUDID")
    val deviceUDID: String,
    @SerializedName("javascriptEnabled")
    val javascriptEnabled: Boolean,
    @SerializedName("locationContextEnabled")
    val locationContextEnabled: Boolean,
    @SerializedName("nativeWebScreenshot")
    val nativeWebScreenshot: Boolean,
    @SerializedName("networkConnectionEnabled")
    val networkConnectionEnabled: Boolean,
    @SerializedName("newCommandTimeout")
    val newCommandTimeout: Int,
    @SerializedName("pixelRatio")
    val pixelRatio: Double,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("platformName")
    val platformName: String,
    @SerializedName("platformVersion")
    val platformVersion: String,
    @SerializedName("statBarHeight")
    val statBarHeight: Int,
    @SerializedName("takesScreenshot")
    val takesScreenshot: Boolean,
    @SerializedName("viewportRect")
    val viewportRect: ViewportRect,
    @SerializedName("warnings")
    val warnings: Warnings,
    @SerializedName("webStorageEnabled")
    val webStorageEnabled: Boolean
)
