/*
 * Gson maps a reply whose value nests an element reference, not an untyped Any.
 */
package com.renbenex.renbenex.data.network.appium.models.element

import com.google.gson.annotations.SerializedName

data class ElementResponse(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("value")
    val value: Value
)
