/*
 * Gson model with the same eight keys and types as getsessions.Desired. It is a distinct class, so
 * Kotlin does not treat the two as interchangeable.
 */
package com.renbenex.renbenex.data.network.appium.models.session

import com.google.gson.annotations.SerializedName

/**
 * Boolean and Int keys absent from the JSON come back as false and 0.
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
