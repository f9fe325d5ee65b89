package com.renbenex.renbenex.data.network.models.analyzed_steps

import com.google.gson.annotations.SerializedName

/**
 * One step of an analyzedInstructions group.
 */
data class Step(
    @SerializedName("number")
    val number: Int,
    @SerializedName("step")
    val step: String
)
