/*
 * The cart add request body, which Gson writes as an items array.
 */
package com.renbenex.renbenex.data.network.kroger.models.cart

import com.google.gson.annotations.SerializedName

data class KrogerItems(
    @SerializedName("items")
    val items: List<KrogerItem>
)
