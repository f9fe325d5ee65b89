/*
 * Holds one search result entry, with name, image link and nutrient values all kept as strings,
 * and maps it into a SearchRvObject through the extension below.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.search

import com.google.gson.annotations.SerializedName
import com.renbenex.renbenex.data.local.models.SearchRvObject

data class Productlist(
    @SerializedName("calories")
    var calories: String,
    @SerializedName("carbs")
    var carbs: String,
    @SerializedName("fat")
    var fat: String,
    @SerializedName("imageUrl")
    var imageUrl: String,
    @SerializedName("productname")
    var productname: String,
    @SerializedName("protein")
    var protein: String
)

/**
 * Convert [Productlist] Object to [SearchRvObject]
 */
fun Productlist.toSearchRvObject(): SearchRvObject {
    /**
     * Fields are passed by position and all are Strings, so a change in the field order of either
     * class would swap values without any compile error.
     */
    return SearchRvObject(
        this.calories,
        this.carbs,
        this.fat,
        this.imageUrl,
        this.productname,
        this.protein,
        0
    )
}
