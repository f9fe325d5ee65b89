/*
 * Holds one item with its favorite flag, fulfillment, identifier, price and size text, filled by
 * Gson and flattened into a Parcel by writing each field, nested objects included, in a fixed
 * order.
 */
package com.renbenex.renbenex.data.network.kroger.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("favorite")
    val favorite: Boolean,
    @SerializedName("fulfillment")
    val fulfillment: Fulfillment,
    @SerializedName("itemId")
    val itemId: String,
    @SerializedName("price")
    val price: Price,
    @SerializedName("size")
    val size: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (favorite) 1 else 0)
        // Fulfillment and Price write their fields inline into this same parcel, so their creators
        // must be called at the matching positions when reading.
        fulfillment.writeToParcel(out, flags)
        out.writeString(itemId)
        price.writeToParcel(out, flags)
        out.writeString(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            // Arguments are read in write order; a null string from the parcel makes the !!
            // assertion throw.
            return Item(
                parcel.readInt() != 0,
                Fulfillment.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Price.CREATOR.createFromParcel(parcel),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
