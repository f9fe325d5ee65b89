/*
 * Models a location request's JSON error body for Gson; data and outputScenario are typed Any, so
 * their shape is left to whoever reads them.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.error

import com.google.gson.annotations.SerializedName

data class ErrorBody(
    @SerializedName("data")
    var `data`: Any,
    @SerializedName("errTypes")
    var errTypes: List<String>,
    @SerializedName("messages")
    var messages: List<String>,
    @SerializedName("outputScenario")
    var outputScenario: Any,
    @SerializedName("rawData")
    var rawData: RawData,
    @SerializedName("success")
    var success: Boolean
)
