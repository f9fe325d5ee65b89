/*
 * Wraps the element identifier, read from the JSON key ELEMENT.
 */
package com.renbenex.renbenex.data.network.appium.models.element

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("ELEMENT")
    val eLEMENT: String
)
