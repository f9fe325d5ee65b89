/*
 * Wraps the response's product list, read from the JSON key productlist.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.updatedata

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("productlist")
    val products: List<Product>
)
