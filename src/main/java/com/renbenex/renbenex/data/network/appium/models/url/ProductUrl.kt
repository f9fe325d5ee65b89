package com.renbenex.renbenex.data.network.appium.models.url

import com.google.gson.annotations.SerializedName

/**
 * The body of the WebDriver navigate-to request.
 */
data class ProductUrl(
    @SerializedName("url")
    val productUrl: String
)
