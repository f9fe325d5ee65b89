/*
 * Gson-mapped nutrient amounts for one food, with each Int field read from the JSON key of the
 * same name when a response body is parsed.
 */
package com.renbenex.renbenex.data.network.fitbit.models.response

import com.google.gson.annotations.SerializedName

data class NutritionalValues(
    @SerializedName("calories")
    var calories: Int,
    @SerializedName("carbs")
    var carbs: Int,
    @SerializedName("fat")
    var fat: Int,
    @SerializedName("fiber")
    var fiber: Int,
    @SerializedName("protein")
    var protein: Int,
    @SerializedName("sodium")
    var sodium: Int
)
