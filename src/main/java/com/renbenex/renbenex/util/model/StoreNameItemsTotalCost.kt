/*
 * Holds a store's name together with an item count and subtotal, both starting at zero.
 */
package com.renbenex.renbenex.util.model

data class StoreNameItemsTotalCost(
    var storeName: String,
    var items: Int = 0,
    var subTotal: Double = 0.0
)
