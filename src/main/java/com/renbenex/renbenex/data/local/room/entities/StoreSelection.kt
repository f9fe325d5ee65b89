package com.renbenex.renbenex.data.local.room.entities

import android.os.Parcel
import android.os.Parcelable

data class StoreSelection(
    val storeName: String,
    val selectionStatus: Boolean
): Parcelable {
    /**
     * Body properties are not written to the parcel, so after unparceling they are back at their
     * defaults.
     */
    var id: Int = 0
    var storeLeastCost: String = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeName)
        parcel.writeInt(if (selectionStatus) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StoreSelection> {
        override fun createFromParcel(parcel: Parcel): StoreSelection {
            // The `!!` throws if the parcel holds a null string where storeName is expected.
            return StoreSelection(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<StoreSelection?> {
            return arrayOfNulls(size)
        }
    }
}
