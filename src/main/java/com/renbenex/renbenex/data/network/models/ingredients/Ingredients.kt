package com.renbenex.renbenex.data.network.models.ingredients

import com.google.gson.annotations.SerializedName

/**
 * Stands in for the missing Spoonacular ingredientWidget.json response.
 */
data class Ingredients(
    @SerializedName("ingredients")
    val ingredients: List<Ingredient>
)
