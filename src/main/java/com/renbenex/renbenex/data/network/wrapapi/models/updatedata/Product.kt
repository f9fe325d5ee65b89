package com.renbenex.renbenex.data.network.wrapapi.models.updatedata

import com.google.gson.annotations.SerializedName
import com.renbenex.renbenex.data.local.room.entities.CartItem

/**
 * productprice stays raw text; toCartItem copies it into price.
 */
data class Product(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("productid")
    val productid: Int,
    @SerializedName("productlink")
    val productLink: String,
    @SerializedName("productname")
    val productname: String,
    @SerializedName("productprice")
    val productprice: String
)

/**
 * Maps a [Product] (from wrapAPI response) to a [CartItem] for insertion into the DB.
 * Walmart product links are prefixed with the Walmart site address.
 */
fun Product.toCartItem(storeName: String): CartItem = CartItem(
    storeName  = storeName,
    imageUrl   = imageUrl,
    creator    = productname,
    price      = productprice,
    noOfItems  = 1,
    productLink = if (storeName == "Walmart") "https://www.walmart.com"+productLink else productLink,
)
