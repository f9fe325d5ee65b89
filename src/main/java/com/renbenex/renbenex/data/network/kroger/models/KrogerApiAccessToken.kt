/*
 * Holds an access token response of token string, expiry value and token type as named in the
 * JSON, and carries it through a Parcel in that same field order.
 */
package com.renbenex.renbenex.data.network.kroger.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KrogerApiAccessToken (
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("token_type")
    val tokenType: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
        // expiresIn is stored as a plain Int with no unit conversion, so the reader gets back the
        // raw value from the response.
        out.writeInt(expiresIn)
        out.writeString(tokenType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KrogerApiAccessToken> {
        override fun createFromParcel(parcel: Parcel): KrogerApiAccessToken {
            return KrogerApiAccessToken(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KrogerApiAccessToken?> {
            return arrayOfNulls(size)
        }
    }
}
