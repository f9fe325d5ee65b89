/*
 * Gson model of one recorded exchange inside RawData.responses.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.error

import com.google.gson.annotations.SerializedName

/**
 * The body stays an unparsed String, and request links back to the call that produced this
 * response.
 */
data class Response(
    @SerializedName("body")
    var body: String,
    @SerializedName("headers")
    var headers: Headers,
    @SerializedName("request")
    var request: Request,
    @SerializedName("statusCode")
    var statusCode: Int
)
