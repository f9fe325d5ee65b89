/*
 * Gson model that pairs one session id with its capabilities.
 */
package com.renbenex.renbenex.data.network.appium.models.getsessions

import com.google.gson.annotations.SerializedName

/**
 * Both keys must be present, or the field stays null.
 */
data class Value(
    @SerializedName("capabilities")
    val capabilities: Capabilities,
    @SerializedName("id")
    val id: String
)
