/*
 * Describes the food inside a log entry as Gson reads it; amount, calories, foodId and mealTypeId
 * are Int, so those JSON values must be whole numbers, and units parses as an integer list.
 */
package com.renbenex.renbenex.data.network.fitbit.models.response

import com.google.gson.annotations.SerializedName

data class LoggedFood(
    @SerializedName("accessLevel")
    var accessLevel: String,
    @SerializedName("amount")
    var amount: Int,
    @SerializedName("brand")
    var brand: String,
    @SerializedName("calories")
    var calories: Int,
    @SerializedName("foodId")
    var foodId: Int,
    @SerializedName("locale")
    var locale: String,
    @SerializedName("mealTypeId")
    var mealTypeId: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("unit")
    var unit: Unit,
    @SerializedName("units")
    var units: List<Int>
)
