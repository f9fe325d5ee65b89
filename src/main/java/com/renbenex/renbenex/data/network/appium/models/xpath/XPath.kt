/*
 * Holds a pair that Gson maps to and from the JSON keys using and value.
 */
package com.renbenex.renbenex.data.network.appium.models.xpath

import com.google.gson.annotations.SerializedName

data class XPath(
    @SerializedName("using")
    val using: String,
    @SerializedName("value")
    val value: String
)
