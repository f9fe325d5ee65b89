/*
 * Models one product from a search response, with Gson mapping each JSON key named in a
 * SerializedName annotation to its property and nesting BestMarketplacePrice, GiftOptions and a
 * list of ImageEntity. The toCartItem extension turns an Item into the local CartItem entity. It
 * copies only the medium image, name, short description, sale price, item id and add-to-cart URL,
 * and adds the store name the caller passes in.
 */
package com.renbenex.renbenex.data.network.models.walmart

import com.google.gson.annotations.SerializedName
import com.renbenex.renbenex.data.local.room.entities.CartItem

/**
 * Gson matches JSON keys to these properties by the SerializedName strings, so a Kotlin property
 * can be renamed without changing which key is read, while editing an annotation value changes it.
 */
data class Item(
    @SerializedName("affiliateAddToCartUrl")
    val affiliateAddToCartUrl: String,
    @SerializedName("availableOnline")
    val availableOnline: Boolean,
    @SerializedName("bestMarketplacePrice")
    val bestMarketplacePrice: BestMarketplacePrice,
    @SerializedName("brandName")
    val brandName: String,
    @SerializedName("bundle")
    val bundle: Boolean,
    @SerializedName("categoryNode")
    val categoryNode: String,
    @SerializedName("categoryPath")
    val categoryPath: String,
    @SerializedName("clearance")
    val clearance: Boolean,
    @SerializedName("color")
    val color: String,
    @SerializedName("customerRating")
    val customerRating: String,
    @SerializedName("customerRatingImage")
    val customerRatingImage: String,
    @SerializedName("freeShipToStore")
    val freeShipToStore: Boolean,
    @SerializedName("freeShippingOver35Dollars")
    val freeShippingOver35Dollars: Boolean,
    @SerializedName("freight")
    val freight: Boolean,
    @SerializedName("giftOptions")
    val giftOptions: GiftOptions,
    @SerializedName("imageEntities")
    val imageEntities: List<ImageEntity>,
    @SerializedName("isTwoDayShippingEligible")
    val isTwoDayShippingEligible: Boolean,
    @SerializedName("itemId")
    val itemId: Int,
    @SerializedName("largeImage")
    val largeImage: String,
    @SerializedName("longDescription")
    val longDescription: String,
    @SerializedName("marketplace")
    val marketplace: Boolean,
    @SerializedName("maxItemsInOrder")
    val maxItemsInOrder: Int,
    @SerializedName("mediumImage")
    val mediumImage: String,
    @SerializedName("modelNumber")
    val modelNumber: String,
    @SerializedName("msrp")
    val msrp: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("ninetySevenCentShipping")
    val ninetySevenCentShipping: Boolean,
    @SerializedName("numReviews")
    val numReviews: Int,
    @SerializedName("offerType")
    val offerType: String,
    @SerializedName("parentItemId")
    val parentItemId: Int,
    @SerializedName("preOrder")
    val preOrder: Boolean,
    @SerializedName("productTrackingUrl")
    val productTrackingUrl: String,
    @SerializedName("rhid")
    val rhid: String,
    @SerializedName("rollBack")
    val rollBack: Boolean,
    @SerializedName("salePrice")
    val salePrice: Double,
    @SerializedName("shipToStore")
    val shipToStore: Boolean,
    @SerializedName("shortDescription")
    val shortDescription: String,
    @SerializedName("size")
    val size: String,
    @SerializedName("standardShipRate")
    val standardShipRate: Double,
    @SerializedName("stock")
    val stock: String,
    @SerializedName("thumbnailImage")
    val thumbnailImage: String,
    @SerializedName("twoThreeDayShippingRate")
    val twoThreeDayShippingRate: Double,
    @SerializedName("upc")
    val upc: String
)

// Maps a search result to a cart entry with a quantity of one.
fun Item.toCartItem(storeName: String): CartItem {
    // Arguments are positional, so their order must match CartItem's constructor; salePrice and
    // itemId become strings through toString, so 19.99 gives "19.99", 5.0 gives "5.0" and itemId
    // 12345 gives "12345".
    return CartItem(
        storeName,
        mediumImage,
        name,
        shortDescription,
        salePrice.toString(),
        1,
        itemId.toString(),
        affiliateAddToCartUrl
    )
}
