@file:JvmName("DataKt")

package com.renbenex.renbenex.data.network.kroger.models

import com.renbenex.renbenex.data.local.room.entities.CartItem

/**
 * Takes only the first image size and the first item, so an empty images, sizes or items list
 * throws. A missing regular price becomes "0".
 */
fun Data.toCartItem(storeName: String): CartItem {
    return CartItem(
        storeName = storeName,
        imageUrl = this.images[0].sizes[0].url,
        description = this.brand,
        creator = this.description,
        price = (this.items[0].price?.regular ?: 0).toString(),
        noOfItems = 1,
        upc = upc
    )

}
