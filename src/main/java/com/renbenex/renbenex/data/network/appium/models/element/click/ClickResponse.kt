/*
 * Gson maps a click reply; its value is typed Any, so any JSON shape is accepted.
 */
package com.renbenex.renbenex.data.network.appium.models.element.click

import com.google.gson.annotations.SerializedName

data class ClickResponse(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("value")
    val value: Any
)
