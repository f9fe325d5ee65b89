package com.renbenex.renbenex.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * The Spoonacular complexSearch result item.
 */
data class FoodResult(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("imageType")
    val imageType: String,
    @SerializedName("title")
    val title: String
)
