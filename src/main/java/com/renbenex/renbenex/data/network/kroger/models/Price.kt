/*
 * Holds promotional and regular prices as Doubles, read by Gson and written to a Parcel as two
 * doubles.
 */
package com.renbenex.renbenex.data.network.kroger.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("promo")
    val promo: Double,
    @SerializedName("regular")
    val regular: Double
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(promo)
        out.writeDouble(regular)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            // The first double read is promo and the second regular, mirroring writeToParcel;
            // swapping either side silently exchanges the two prices.
            return Price(
                parcel.readDouble(),
                parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
