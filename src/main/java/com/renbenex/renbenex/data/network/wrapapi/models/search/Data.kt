/*
 * Gson model for the data object of a search response, holding menu, product and recipe lists.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.search

import com.google.gson.annotations.SerializedName

/**
 * menulist reuses the Productlist type, and only recipelist is declared non-null.
 */
data class Data(
        @SerializedName("menulist")
        var menulist: List<Productlist>?,
        @SerializedName("productlist")
        var productlist: List<Productlist>?,
        @SerializedName("recipelist")
        var recipelist: List<Recipelist>
)
