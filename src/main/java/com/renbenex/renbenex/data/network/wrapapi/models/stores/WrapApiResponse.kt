/*
 * Top-level Gson model of a reply: its cookies, the Data holding products, the output scenario, a
 * state token and a success flag.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.stores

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
