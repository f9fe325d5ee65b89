@file:JvmName("CartItemKt")

package com.renbenex.renbenex.data.local.room.entities

import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItem

/**
 * Throws NullPointerException when upc is null; an empty upc passes through.
 */
fun CartItem.toKrogerCart() =
    KrogerItem(
        noOfItems,
        upc!!
    )
