/*
 * Wraps the product list Gson reads from the JSON key productlist.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.stores

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("productlist")
    val productList: List<Product>
)
