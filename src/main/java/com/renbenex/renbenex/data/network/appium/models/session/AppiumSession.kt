/*
 * Gson model for one session reply: its id, status code and single Value.
 */
package com.renbenex.renbenex.data.network.appium.models.session

import com.google.gson.annotations.SerializedName

data class AppiumSession(
	@SerializedName("sessionId")
	val sessionId: String,
	@SerializedName("status")
	val status: Int,
	@SerializedName("value")
	val value: Value
)
