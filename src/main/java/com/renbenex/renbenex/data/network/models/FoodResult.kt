package com.renbenex.renbenex.data.network.models

import com.google.gson.annotations.SerializedName
import com.renbenex.renbenex.data.local.models.SearchRvObject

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

/**
 * Converts a [FoodResult] to a [SearchRvObject]; a search result
 * carries no nutrition values.
 */
fun FoodResult.toSearchRvObject(): SearchRvObject {
    return SearchRvObject(
        null,
        null,
        null,
        this.image,
        this.title,
        null,
        this.id
    )
}
