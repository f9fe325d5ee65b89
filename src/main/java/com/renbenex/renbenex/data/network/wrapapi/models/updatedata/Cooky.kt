/*
 * Holds one cookie entry from a wrapAPI response as Gson reads it, with each property bound to its
 * JSON key by SerializedName.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.updatedata

import com.google.gson.annotations.SerializedName

/**
 * Timestamps such as creation, expires and lastAccessed stay unparsed strings; only hostOnly and
 * maxAge are typed.
 */
data class Cooky(
    @SerializedName("creation")
    val creation: String,
    @SerializedName("domain")
    val domain: String,
    @SerializedName("expires")
    val expires: String,
    @SerializedName("extensions")
    val extensions: List<String>,
    @SerializedName("hostOnly")
    val hostOnly: Boolean,
    @SerializedName("key")
    val key: String,
    @SerializedName("lastAccessed")
    val lastAccessed: String,
    @SerializedName("maxAge")
    val maxAge: Int,
    @SerializedName("path")
    val path: String,
    @SerializedName("value")
    val value: String
)
