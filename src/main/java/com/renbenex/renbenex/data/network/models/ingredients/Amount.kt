package com.renbenex.renbenex.data.network.models.ingredients

import com.google.gson.annotations.SerializedName

/**
 * The amount of an ingredient; only the US measure is read.
 */
data class Amount(
    @SerializedName("us")
    val us: Us
)
