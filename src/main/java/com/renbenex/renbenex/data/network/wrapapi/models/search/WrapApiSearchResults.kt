package com.renbenex.renbenex.data.network.wrapapi.models.search

import com.google.gson.annotations.SerializedName

/**
 * Response of search result from wrapApi
 */
data class WrapApiSearchResults(
    @SerializedName("cookies")
    var cookies: List<Cooky>,
    @SerializedName("data")
    var data: Data,
    @SerializedName("stateToken")
    var stateToken: String,
    @SerializedName("success")
    var success: Boolean
)
