/*
 * Gson fills this from a JSON reply whose sessionId and value are both plain strings.
 */
package com.renbenex.renbenex.data.network.appium.models.url.geturlresponse

import com.google.gson.annotations.SerializedName

data class GetUrlResponse(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("value")
    val value: String
)
