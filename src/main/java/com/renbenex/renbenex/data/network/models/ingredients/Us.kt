package com.renbenex.renbenex.data.network.models.ingredients

import com.google.gson.annotations.SerializedName

/**
 * The US measure of an ingredient amount.
 */
data class Us(
    @SerializedName("value")
    val value: Double,
    @SerializedName("unit")
    val unit: String
)
