/*
 * Holds one entry of an Item's imageEntities list: an entity type and large, medium and thumbnail
 * image strings, read by Gson.
 */
package com.renbenex.renbenex.data.network.models.walmart

import com.google.gson.annotations.SerializedName

data class ImageEntity(
    @SerializedName("entityType")
    val entityType: String,
    @SerializedName("largeImage")
    val largeImage: String,
    @SerializedName("mediumImage")
    val mediumImage: String,
    @SerializedName("thumbnailImage")
    val thumbnailImage: String
)
