/*
 * Gson-mapped unit record holding a numeric id and the unit's singular and plural names.
 */
package com.renbenex.renbenex.data.network.fitbit.models.response

import com.google.gson.annotations.SerializedName

data class Unit(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("plural")
    var plural: String
)
