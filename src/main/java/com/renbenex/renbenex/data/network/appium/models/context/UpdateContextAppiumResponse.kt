/*
 * Gson maps a context-update reply into a session id, a numeric status and an untyped value.
 */
package com.renbenex.renbenex.data.network.appium.models.context

import com.google.gson.annotations.SerializedName

data class UpdateContextAppiumResponse(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("value")
    val value: Any
)
