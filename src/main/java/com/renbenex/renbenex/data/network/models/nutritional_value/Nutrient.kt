package com.renbenex.renbenex.data.network.models.nutritional_value

import com.google.gson.annotations.SerializedName

/**
 * One nutrient entry of the nutritionWidget.json response.
 */
data class Nutrient(
    @SerializedName("title")
    val name: String,
    @SerializedName("amount")
    val amount: String
)
