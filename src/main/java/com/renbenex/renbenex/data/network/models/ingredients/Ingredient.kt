package com.renbenex.renbenex.data.network.models.ingredients

import com.google.gson.annotations.SerializedName

/**
 * One ingredient of the ingredientWidget.json response.
 */
data class Ingredient(
    @SerializedName("name")
    val name: String,
    @SerializedName("amount")
    val amount: Amount
)
