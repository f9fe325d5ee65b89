/*
 * Pairs a size label with an image URL; Image writes and reads these inline inside its own parcel.
 */
package com.renbenex.renbenex.data.network.kroger.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Size(
    @SerializedName("size")
    val size: String,
    @SerializedName("url")
    val url: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(size)
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Size> {
        override fun createFromParcel(parcel: Parcel): Size {
            // Both strings are read in write order, and a null from the parcel makes the !!
            // assertion throw.
            return Size(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }
}
