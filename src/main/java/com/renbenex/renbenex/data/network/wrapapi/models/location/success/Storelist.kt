/*
 * Gson model for one entry of the store list, mapping each JSON key onto the field of the same
 * name.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.success

import com.google.gson.annotations.SerializedName

/**
 * Only storedistance is read as a Double; every other field keeps the JSON value as a string.
 */
data class Storelist(
        @SerializedName("storeaddress")
        var storeaddress: String,
        @SerializedName("storecity")
        var storecity: String,
        @SerializedName("storedistance")
        var storedistance: Double,
        @SerializedName("storenumber")
        var storenumber: String,
        @SerializedName("storestate")
        var storestate: String,
        @SerializedName("storezipcode")
        var storezipcode: String
)
