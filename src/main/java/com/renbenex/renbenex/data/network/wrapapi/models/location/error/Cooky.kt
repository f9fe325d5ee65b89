/*
 * Holds one cookie record from a wrapapi error response, with each property filled by Gson from
 * the JSON key named in its SerializedName annotation.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.error

import com.google.gson.annotations.SerializedName

/**
 * No date parsing happens here: creation, expires and lastAccessed stay as the raw strings from
 * the JSON.
 */
data class Cooky(
    @SerializedName("creation")
    var creation: String,
    @SerializedName("domain")
    var domain: String,
    @SerializedName("expires")
    var expires: String,
    @SerializedName("hostOnly")
    var hostOnly: Boolean,
    @SerializedName("httpOnly")
    var httpOnly: Boolean,
    @SerializedName("key")
    var key: String,
    @SerializedName("lastAccessed")
    var lastAccessed: String,
    @SerializedName("maxAge")
    var maxAge: Int,
    @SerializedName("path")
    var path: String,
    @SerializedName("pathIsDefault")
    var pathIsDefault: Boolean,
    @SerializedName("secure")
    var secure: Boolean,
    @SerializedName("value")
    var value: String
)
