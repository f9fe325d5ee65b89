@file:JvmName("ProductlistKt")

package com.renbenex.renbenex.data.network.wrapapi.models.search

import com.renbenex.renbenex.data.local.models.SearchRvObject

/**
 * Convert [Productlist] Object to [SearchRvObject]
 */
fun Productlist.toSearchRvObject(): SearchRvObject {
    // Arguments are positional, so their order must follow the SearchRvObject constructor; the
    // last value is always 0.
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
