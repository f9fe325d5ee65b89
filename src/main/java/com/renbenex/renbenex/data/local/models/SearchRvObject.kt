/*
 * Mutable search row; nutrition values and id may be null, name and image not.
 */
package com.renbenex.renbenex.data.local.models

data class SearchRvObject(
    var calories: String?,
    var carbs: String?,
    var fat: String?,
    var imageUrl: String,
    var productname: String,
    var protein: String?,
    var id: Int?
)
