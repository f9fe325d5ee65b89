/*
 * Carries an error body's code, message and status, which Gson reads from the JSON keys named in
 * the annotations.
 */
package com.renbenex.renbenex.data.network.services

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String
)
