/*
 * Wraps one search response: the items list plus query, sort, paging start, item count and total
 * result count, each read by Gson from its SerializedName key.
 */
package com.renbenex.renbenex.data.network.models.walmart

import com.google.gson.annotations.SerializedName

data class WalmartResults(
    @SerializedName("items")
    val items: List<Item>,
    @SerializedName("numItems")
    val numItems: Int,
    @SerializedName("query")
    val query: String,
    @SerializedName("responseGroup")
    val responseGroup: String,
    @SerializedName("sort")
    val sort: String,
    @SerializedName("start")
    val start: Int,
    @SerializedName("totalResults")
    val totalResults: Int
)
