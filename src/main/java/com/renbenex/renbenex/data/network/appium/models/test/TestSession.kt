/*
 * Gson fills this from a JSON reply: any-typed sessionId, integer status, list-shaped value.
 */
package com.renbenex.renbenex.data.network.appium.models.test

import com.google.gson.annotations.SerializedName

data class TestSession(
    @SerializedName("sessionId")
    val sessionId: Any,
    @SerializedName("status")
    val status: Int,
    @SerializedName("value")
    val value: List<Any>
)
