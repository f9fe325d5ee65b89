/*
 * Holds one image entry with its featured flag, perspective and list of sizes, filled by Gson from
 * the serialized field names and passed between Android components as a Parcel.
 */
package com.renbenex.renbenex.data.network.kroger.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("featured")
    val featured: Boolean,
    @SerializedName("perspective")
    val perspective: String,
    @SerializedName("sizes")
    val sizes: List<Size>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Boolean is stored as 1 or 0, and the creator treats any nonzero int as true.
        out.writeInt(if (featured) 1 else 0)
        out.writeString(perspective)
        // Sizes are written as a count followed by each entry
        out.writeInt(sizes.size)
        for (size in sizes) {
            size.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Fields are read back in exactly the order writeToParcel wrote them; reordering
            // either side shifts every later read.
            val featured = parcel.readInt() != 0
            val perspective = parcel.readString()!!
            val count = parcel.readInt()
            val sizes = ArrayList<Size>(count)
            for (i in 0 until count) {
                sizes.add(Size.CREATOR.createFromParcel(parcel))
            }
            return Image(featured, perspective, sizes)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
