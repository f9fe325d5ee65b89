/*
 * Gson parses the reply to a meal post into this pair of a FoodDay and a FoodLog.
 */
package com.renbenex.renbenex.data.network.fitbit.models.response

import com.google.gson.annotations.SerializedName

data class FitbitResponseAfterMealPost(
    @SerializedName("foodDay")
    var foodDay: FoodDay,
    @SerializedName("foodLog")
    var foodLog: FoodLog
)
