/*
 * Pairs a date string with its Summary, both filled by Gson from JSON.
 */
package com.renbenex.renbenex.data.network.fitbit.models.response

import com.google.gson.annotations.SerializedName

data class FoodDay(
    @SerializedName("date")
    var date: String,
    @SerializedName("summary")
    var summary: Summary
)
