/*
 * Passes store location reads and writes straight to StoreLocationDao with no caching or checks.
 * Suspend methods return the DAO's row id for insert and affected row counts for delete and
 * update.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.local.room.daos.StoreLocationDao
import com.renbenex.renbenex.data.local.room.entities.StoreLocation
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class StoreLocationRepo @Inject constructor(
    private val storeLocationDao: StoreLocationDao
) {
    suspend fun insert(storeLocation: StoreLocation): Long = storeLocationDao.insert(storeLocation)
    suspend fun delete(storeLocation: StoreLocation): Int = storeLocationDao.delete(storeLocation)
    /**
     * This is not a suspend function, so the lookup runs on the caller's thread.
     */
    fun getStoreLocationByStoreId(id: Int): StoreLocation =
        storeLocationDao.getStoreLocationByStoreId(id)

    /**
     * Returns the DAO's Flow unchanged.
     */
    fun getAllStoreLocations(): Flow<List<StoreLocation>> = storeLocationDao.getAllStoreLocations()
    suspend fun update(storeLocation: StoreLocation): Int =
        storeLocationDao.updateStoreLocation(storeLocation)

    fun nukeTable() = storeLocationDao.nukeTable()
}
