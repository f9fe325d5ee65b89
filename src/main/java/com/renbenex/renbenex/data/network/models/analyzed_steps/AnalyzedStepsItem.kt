package com.renbenex.renbenex.data.network.models.analyzed_steps

import com.google.gson.annotations.SerializedName

/**
 * One instruction group of the analyzedInstructions response.
 */
data class AnalyzedStepsItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("steps")
    val steps: List<Step>
)
