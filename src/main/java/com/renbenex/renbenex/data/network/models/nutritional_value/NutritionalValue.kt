package com.renbenex.renbenex.data.network.models.nutritional_value

import com.google.gson.annotations.SerializedName

/**
 * The Spoonacular nutritionWidget.json response; amounts are strings such
 * as "316k" or "12g".
 */
data class NutritionalValue(
    @SerializedName("calories")
    val calories: String,
    @SerializedName("carbs")
    val carbs: String,
    @SerializedName("fat")
    val fat: String,
    @SerializedName("protein")
    val protein: String,
    @SerializedName("bad")
    val bad: List<Nutrient>,
    @SerializedName("good")
    val good: List<Nutrient>
)
