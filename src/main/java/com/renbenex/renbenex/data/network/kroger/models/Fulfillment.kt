/*
 * Gson-mapped curbside and delivery flags for a product, parcelled as two ints in a fixed order.
 */
package com.renbenex.renbenex.data.network.kroger.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Fulfillment(
    @SerializedName("curbside")
    val curbside: Boolean,
    @SerializedName("delivery")
    val delivery: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, curbside before delivery; createFromParcel treats any
        // nonzero int as true and must read them in the same order.
        parcel.writeInt(if (curbside) 1 else 0)
        parcel.writeInt(if (delivery) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fulfillment> {
        override fun createFromParcel(parcel: Parcel): Fulfillment {
            return Fulfillment(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Fulfillment?> {
            return arrayOfNulls(size)
        }
    }
}
