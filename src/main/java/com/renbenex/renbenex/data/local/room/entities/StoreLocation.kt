/*
 * Defines the Room row for the store_location table: one store's address parts, number and
 * distance.
 */
package com.renbenex.renbenex.data.local.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "store_location")
data class StoreLocation(
    @ColumnInfo(name = "store_id")
    var storeId : Int,
    var storeAddress: String,
    var storeCity: String,
    var storeDistance: Double,
    var storeNumber: String,
    var storeState: String,
    var storeZipcode: String,
) {
    /**
     * This is outside the constructor, so equals and hashCode ignore it; a value of 0 lets Room
     * assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
