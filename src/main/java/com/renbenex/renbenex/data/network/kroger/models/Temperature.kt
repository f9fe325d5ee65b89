/*
 * Holds a heat-sensitivity flag and an indicator string from the JSON, and round-trips them
 * through a Parcel.
 */
package com.renbenex.renbenex.data.network.kroger.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Temperature(
    @SerializedName("heatSensitive")
    val heatSensitive: Boolean,
    @SerializedName("indicator")
    val indicator: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0 before the string; the creator reads the int first and
        // maps any nonzero value to true.
        out.writeInt(if (heatSensitive) 1 else 0)
        out.writeString(indicator)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Temperature> {
        override fun createFromParcel(parcel: Parcel): Temperature {
            return Temperature(
                parcel.readInt() != 0,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Temperature?> {
            return arrayOfNulls(size)
        }
    }
}
