@file:JvmName("ProductKt")

package com.renbenex.renbenex.data.network.wrapapi.models.stores

import com.renbenex.renbenex.data.local.room.entities.CartItem

fun Product.toCartItem(storeName: String) = CartItem(
    storeName = storeName,
    imageUrl = if(this.imageUrl.contains("http")) this.imageUrl else "https://$imageUrl",
    creator = this.productname,
    price = this.productprice?.toString() ?: "0",
    noOfItems = 1,
)
