/*
 * Gson-mapped nutrient totals, using the same keys as NutritionalValues plus water, with each
 * field read as an Int from the JSON key of the same name.
 */
package com.renbenex.renbenex.data.network.fitbit.models.response

import com.google.gson.annotations.SerializedName

data class Summary(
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
    var sodium: Int,
    @SerializedName("water")
    var water: Int
)
