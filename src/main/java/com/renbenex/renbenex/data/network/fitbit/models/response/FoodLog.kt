/*
 * Describes one food log entry that Gson reads from JSON, and logId is a Long, so ids beyond the
 * Int range still parse.
 */
package com.renbenex.renbenex.data.network.fitbit.models.response

import com.google.gson.annotations.SerializedName

data class FoodLog(
    @SerializedName("isFavorite")
    var isFavorite: Boolean,
    @SerializedName("logDate")
    var logDate: String,
    @SerializedName("logId")
    var logId: Long,
    @SerializedName("loggedFood")
    var loggedFood: LoggedFood,
    @SerializedName("nutritionalValues")
    var nutritionalValues: NutritionalValues
)
