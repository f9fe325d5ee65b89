/*
 * Top-level wrapAPI reply Gson fills: cookies, the data block holding products, a success flag,
 * scenario name and state token.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.updatedata

import com.google.gson.annotations.SerializedName

data class WrapApiResponse(
    @SerializedName("cookies")
    val cookies: List<Cooky>,
    @SerializedName("data")
    val data: Data,
    @SerializedName("outputScenario")
    val outputScenario: String,
    @SerializedName("stateToken")
    val stateToken: String,
    @SerializedName("success")
    val success: Boolean
)
