/*
 * Gson maps an error reply; sessionId is typed Any, so any JSON type fits there.
 */
package com.renbenex.renbenex.data.network.appium.models.error

import com.google.gson.annotations.SerializedName

data class SessionError(
    @SerializedName("sessionId")
    val sessionId: Any,
    @SerializedName("status")
    val status: Int,
    @SerializedName("value")
    val value: Value
)
