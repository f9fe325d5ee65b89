/*
 * Gson model of the request behind a Response, joining HeadersX and Uri.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.error

import com.google.gson.annotations.SerializedName

/**
 * The method field stays a plain String.
 */
data class Request(
    @SerializedName("headers")
    var headers: HeadersX,
    @SerializedName("method")
    var method: String,
    @SerializedName("uri")
    var uri: Uri
)
