/*
 * Keeps one named store and its selected flag in a Room table whose unique index rejects a second
 * row with the same name, and lets that pair travel between Android components as a Parcelable.
 */
package com.renbenex.renbenex.data.local.room.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "store_selection", indices = [Index(value = ["store_name"], unique = true)])
data class StoreSelection(
    @ColumnInfo(name = "store_name")
    val storeName: String,
    @ColumnInfo(name = "store_selected")
    val selectionStatus: Boolean
): Parcelable {
    /**
     * These body properties are not written to the parcel, so after unparceling id is 0 and
     * storeLeastCost is empty.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    @ColumnInfo(name = "store_least_cost")
    var storeLeastCost: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeName)
        parcel.writeInt(if (selectionStatus) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StoreSelection> {
        override fun createFromParcel(parcel: Parcel): StoreSelection {
            // This reads in writeToParcel's order: the name first, then the int flag, where any
            // nonzero value means selected.
            return StoreSelection(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<StoreSelection?> {
            return arrayOfNulls(size)
        }
    }
}
