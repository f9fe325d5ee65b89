/*
 * Room access to store_location, where an insert replaces any conflicting row and reads come
 * either as a live Flow or as one blocking lookup by store_id.
 */
package com.renbenex.renbenex.data.local.room.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renbenex.renbenex.data.local.room.entities.StoreLocation
import kotlinx.coroutines.flow.Flow

@Dao
interface StoreLocationDao {
    @Query("SELECT * from store_location")
    fun getAllStoreLocations(): Flow<List<StoreLocation>>

    /**
     * Neither suspend nor Flow, so it runs on the calling thread, which Room rejects on the main
     * thread by default.
     */
    @Query("SELECT * from store_location WHERE store_location.store_id = :id")
    fun getStoreLocationByStoreId(id: Int): StoreLocation

    @Query("DELETE FROM store_location")
    fun nukeTable()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(storeLocation: StoreLocation) : Long

    @Update
    suspend fun updateStoreLocation(storeLocation: StoreLocation) : Int

    @Delete
    suspend fun delete(storeLocation: StoreLocation): Int
}
