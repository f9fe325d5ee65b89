package com.renbenex.renbenex.data.network.wrapapi.models.updatedata

import com.google.gson.annotations.SerializedName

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
