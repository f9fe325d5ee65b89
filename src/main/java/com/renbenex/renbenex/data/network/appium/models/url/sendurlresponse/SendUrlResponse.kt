/*
 * Gson fills this from a JSON reply with a string sessionId and an untyped value.
 */
package com.renbenex.renbenex.data.network.appium.models.url.sendurlresponse

import com.google.gson.annotations.SerializedName

data class SendUrlResponse(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("value")
    val value: Any
)
