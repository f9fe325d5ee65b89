/*
 * Gson model for one cookie record in a search response, carrying the cookie's key, value, scope
 * and timestamps as given in the JSON.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.search

import com.google.gson.annotations.SerializedName

/**
 * Timestamps are kept as raw strings, extensions as a list of strings, and only hostOnly and
 * httpOnly are Booleans.
 */
data class Cooky(
        @SerializedName("creation")
        var creation: String,
        @SerializedName("domain")
        var domain: String,
        @SerializedName("expires")
        var expires: String,
        @SerializedName("extensions")
        var extensions: List<String>,
        @SerializedName("hostOnly")
        var hostOnly: Boolean,
        @SerializedName("httpOnly")
        var httpOnly: Boolean,
        @SerializedName("key")
        var key: String,
        @SerializedName("lastAccessed")
        var lastAccessed: String,
        @SerializedName("path")
        var path: String,
        @SerializedName("value")
        var value: String
)
