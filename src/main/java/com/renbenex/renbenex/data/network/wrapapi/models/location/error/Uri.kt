/*
 * Gson model of a URL nested in Request.uri, split into its protocol, host, path and query parts.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.error

import com.google.gson.annotations.SerializedName

/**
 * Because auth, hash and port are typed Any, Gson fills them with whatever JSON value appears,
 * such as null, a string or a number read as Double, so callers must check the runtime type.
 */
data class Uri(
    @SerializedName("auth")
    var auth: Any,
    @SerializedName("hash")
    var hash: Any,
    @SerializedName("host")
    var host: String,
    @SerializedName("hostname")
    var hostname: String,
    @SerializedName("href")
    var href: String,
    @SerializedName("path")
    var path: String,
    @SerializedName("pathname")
    var pathname: String,
    @SerializedName("port")
    var port: Any,
    @SerializedName("protocol")
    var protocol: String,
    @SerializedName("query")
    var query: String,
    @SerializedName("search")
    var search: String,
    @SerializedName("slashes")
    var slashes: Boolean
)
