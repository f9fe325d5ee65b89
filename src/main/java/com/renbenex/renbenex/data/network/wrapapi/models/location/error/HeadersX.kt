/*
 * Gson model of the headers on a recorded request, nested under Request.headers.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.error

import com.google.gson.annotations.SerializedName

data class HeadersX(
    @SerializedName("accept")
    var accept: String,
    @SerializedName("accept-language")
    var acceptLanguage: String,
    @SerializedName("ocp-apim-subscription-key")
    var ocpApimSubscriptionKey: String,
    @SerializedName("referer")
    var referer: String,
    @SerializedName("user-agent")
    var userAgent: String
)
