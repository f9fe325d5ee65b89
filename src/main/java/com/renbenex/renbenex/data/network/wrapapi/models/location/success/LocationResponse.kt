/*
 * Gson model for a successful location lookup, mapping the top-level JSON object whose data field
 * carries the stores.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.success

import com.google.gson.annotations.SerializedName

data class LocationResponse(
        @SerializedName("cookies")
        var cookies: List<Any>,
        @SerializedName("data")
        var data: Data,
        @SerializedName("stateToken")
        var stateToken: String,
        @SerializedName("success")
        var success: Boolean
)
