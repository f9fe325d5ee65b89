/*
 * Maps HTTP headers from an error payload into named fields, with hyphenated JSON keys such as
 * content-length bound to camelCase properties.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.error

import com.google.gson.annotations.SerializedName

/**
 * setCookie is a list because a response may repeat the set-cookie header.
 */
data class Headers(
    @SerializedName("connection")
    var connection: String,
    @SerializedName("content-length")
    var contentLength: String,
    @SerializedName("content-type")
    var contentType: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("set-cookie")
    var setCookie: List<String>,
    @SerializedName("x-cdn")
    var xCdn: String,
    @SerializedName("x-iinfo")
    var xIinfo: String,
    @SerializedName("x-vcap-request-id")
    var xVcapRequestId: String
)
