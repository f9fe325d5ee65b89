@file:JvmName("FoodResultKt")

package com.renbenex.renbenex.data.network.models

import com.renbenex.renbenex.data.local.models.SearchRvObject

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
