@file:JvmName("RecipelistKt")

package com.renbenex.renbenex.data.network.wrapapi.models.search

import com.renbenex.renbenex.data.local.models.SearchRvObject

/**
 * Convert [Recipelist] Object to [SearchRvObject]
 */
fun Recipelist.toSearchRvObject(): SearchRvObject {
    // Positional arguments must match SearchRvObject's order; the last value is always 0.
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
