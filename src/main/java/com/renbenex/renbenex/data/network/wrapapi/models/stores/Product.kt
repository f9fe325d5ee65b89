/*
 * Models one store product parsed by Gson and turns it into a Room CartItem for a named store.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.stores

import com.google.gson.annotations.SerializedName
import com.renbenex.renbenex.data.local.room.entities.CartItem

data class Product (
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("productname")
    val productname: String,
    @SerializedName("productprice")
    val productprice: String,
    @SerializedName("productrating")
    val productrating: String,
    @SerializedName("productid")
    val productid: String
)

fun Product.toCartItem(storeName: String) = CartItem(
    storeName = storeName,
    imageUrl = if(this.imageUrl.contains("http")) this.imageUrl else "https://$imageUrl",
    creator = this.productname,
    price = this.productprice?.toString() ?: "0",
    noOfItems = 1,
)
