package com.renbenex.renbenex.data.network.appium.models.error

import com.google.gson.annotations.SerializedName

/**
 * The value of an Appium error response.
 */
data class Value(
    @SerializedName("message")
    val message: String
)
