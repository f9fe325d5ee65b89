/*
 * Carries start, limit and total counts Gson reads from the pagination object.
 */
package com.renbenex.renbenex.data.network.kroger.models

import com.google.gson.annotations.SerializedName

class Pagination(
    @SerializedName("start")
    val start: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("total")
    val total: Int
)
