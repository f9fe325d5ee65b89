package com.renbenex.renbenex.data.network.kroger.models

import com.google.gson.annotations.SerializedName

/**
 * This data class acts as the model for the GSON response object
 */
data class KrogerResponse(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("meta")
    val meta: MetaData
)
