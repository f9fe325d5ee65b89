/*
 * Holds one search result entry under the same JSON keys as Productlist, including productname,
 * and converts it to a SearchRvObject in the same way.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.search

import com.google.gson.annotations.SerializedName
import com.renbenex.renbenex.data.local.models.SearchRvObject

data class Recipelist(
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
 * Convert [Recipelist] Object to [SearchRvObject]
 */
fun Recipelist.toSearchRvObject(): SearchRvObject {
    /**
     * The arguments follow this class's declaration order, and the types cannot catch a mix-up
     * because every one is a String; keep this call in step with Productlist's mapping.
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
