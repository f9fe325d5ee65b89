/*
 * A store's name and least cost as text, made Parcelable by hand.
 */
package com.renbenex.renbenex.data.local.models

import android.os.Parcel
import android.os.Parcelable

data class StoreCost(
    val storeName: String,
    val leastCost: String
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the static field Android's Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<StoreCost> {
        override fun createFromParcel(parcel: Parcel): StoreCost {
            // Reads in writeToParcel's order; !! throws if a string came back null.
            return StoreCost(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StoreCost?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeName)
        parcel.writeString(leastCost)
    }
}
