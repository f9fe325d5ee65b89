/*
 * Holds an error reply parsed by Gson: lists of error types and messages, plus a success flag.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.stores

import com.google.gson.annotations.SerializedName

data class WrapApiErrorResponse(
    @SerializedName("errTypes")
    val errTypes: List<String>,
    @SerializedName("messages")
    val messages: List<String>,
    @SerializedName("success")
    val success: Boolean
)
