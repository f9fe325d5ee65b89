package com.renbenex.renbenex.data.network.appium.models.context

import com.google.gson.annotations.SerializedName

/**
 * The body of the WebDriver set-context request.
 */
data class AppiumContext(
    @SerializedName("name")
    val name: String
)
