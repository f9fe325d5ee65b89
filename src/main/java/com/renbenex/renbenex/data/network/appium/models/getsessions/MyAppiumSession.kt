/*
 * Gson model for a reply that lists sessions, each entry a Value with an id.
 */
package com.renbenex.renbenex.data.network.appium.models.getsessions

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * sessionId is Any, so Gson keeps whatever JSON type arrives there.
 */
data class MyAppiumSession(
    @SerializedName("sessionId")
    val sessionId: Any,
    @SerializedName("status")
    val status: Int,
    @SerializedName("value")
    var value: ArrayList<Value>
)
