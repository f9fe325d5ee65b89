package com.renbenex.renbenex.data.network.appium.models.session

import com.google.gson.annotations.SerializedName

/**
 * The viewportRect capability of an Appium session.
 */
data class ViewportRect(
    @SerializedName("left")
    val left: Int,
    @SerializedName("top")
    val top: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
