package com.renbenex.renbenex.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * The Spoonacular complexSearch response: one page of recipes.
 */
data class Results(
    @SerializedName("results")
    val foodResults: List<FoodResult>,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("number")
    val number: Int,
    @SerializedName("totalResults")
    val totalResults: Int
)
