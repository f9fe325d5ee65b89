/*
 * Holds one Kroger product as parsed by Gson and lets it travel through an Android Parcel. Fields
 * are written in a fixed order that createFromParcel reads back in the same order. Nested Image,
 * Item and Temperature values are handled by their own parcel code. toCartItem turns a product
 * into a CartItem for a given store.
 */
package com.renbenex.renbenex.data.network.kroger.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renbenex.renbenex.data.local.room.entities.CartItem

data class Data(
    @SerializedName("brand")
    val brand: String,
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("description")
    val description: String,
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("items")
    val items: List<Item>,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("temperature")
    val temperature: Temperature,
    @SerializedName("upc")
    val upc: String
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel exactly, because
     * reordering or adding a field shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeStringList(categories)
        parcel.writeString(description)
        // Lists are written as their size followed by each element.
        parcel.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(parcel, flags)
        }
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(productId)
        temperature.writeToParcel(parcel, flags)
        parcel.writeString(upc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        /**
         * Reads use !!, so a null string coming from the parcel throws instead of producing a Data
         * with a null field.
         */
        override fun createFromParcel(parcel: Parcel): Data {
            val brand = parcel.readString()!!
            val categories = parcel.createStringArrayList()!!
            val description = parcel.readString()!!
            // The count read here sizes the list and bounds the loop; for example, a written count
            // of 2 makes two Image.CREATOR calls.
            val imageCount = parcel.readInt()
            val images = ArrayList<Image>(imageCount)
            for (index in 0 until imageCount) {
                images.add(Image.CREATOR.createFromParcel(parcel))
            }
            val itemCount = parcel.readInt()
            val items = ArrayList<Item>(itemCount)
            for (index in 0 until itemCount) {
                items.add(Item.CREATOR.createFromParcel(parcel))
            }
            val productId = parcel.readString()!!
            val temperature = Temperature.CREATOR.createFromParcel(parcel)
            val upc = parcel.readString()!!
            return Data(brand, categories, description, images, items, productId, temperature, upc)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Takes the first size of the first image and the first item's price, so images, that image's
 * sizes and items must each be non-empty or indexing throws; a null price becomes "0".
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
