/*
 * Gson model of the raw captured data, holding cookies, recorded responses and a state token.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.error

import com.google.gson.annotations.SerializedName

/**
 * Each Response nests its own Request.
 */
data class RawData(
    @SerializedName("cookies")
    var cookies: List<Cooky>,
    @SerializedName("responses")
    var responses: List<Response>,
    @SerializedName("stateToken")
    var stateToken: String
)
