package com.renbenex.renbenex.data.network.models.ingredients

import com.google.gson.annotations.SerializedName

/**
 * The Spoonacular ingredientWidget.json response.
 */
data class Ingredients(
    @SerializedName("ingredients")
    val ingredients: List<Ingredient>
)
