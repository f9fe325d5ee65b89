/*
 * One line of a cart add request: a product UPC and its quantity.
 */
package com.renbenex.renbenex.data.network.kroger.models.cart

import com.google.gson.annotations.SerializedName

data class KrogerItem(
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("upc")
    val upc: String
)
