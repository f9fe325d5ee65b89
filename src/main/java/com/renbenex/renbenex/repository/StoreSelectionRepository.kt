/*
 * Wraps StoreSelectionDao so callers can insert, update, delete and query store selections without
 * touching the DAO. Writes are suspend calls, while getAllStores and getAllSelectedStores return
 * the DAO's Flows.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.local.room.daos.StoreSelectionDao
import com.renbenex.renbenex.data.local.room.entities.StoreSelection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class StoreSelectionRepository @Inject constructor(
    private val storeSelectionDao: StoreSelectionDao
) {
    suspend fun insert(storeSelection: StoreSelection): Long =
        storeSelectionDao.insert(storeSelection)

    suspend fun insertAll(storeSelections: List<StoreSelection>) =
        storeSelectionDao.insertAll(storeSelections)

    suspend fun delete(storeSelection: StoreSelection): Int = storeSelectionDao.delete(storeSelection)
    /**
     * The call goes to the DAO's status update, so that DAO method decides which columns change.
     */
    suspend fun update(storeSelection: StoreSelection): Int =
        storeSelectionDao.updateStoreSelectionStatus(storeSelection)

    /**
     * Matches rows by store name rather than by entity and passes the cost through unchanged as a
     * String.
     */
    suspend fun updateStoreLeastCost(storeName: String, storeLeastCost: String): Int =
        storeSelectionDao.updateStoreLeastCost(storeName, storeLeastCost)

    fun getAllStores(): Flow<List<StoreSelection>> = storeSelectionDao.getAllStoreSelection()

    fun getAllSelectedStores(): Flow<List<StoreSelection>> =
        storeSelectionDao.getAllSelectedStores()

    suspend fun getSelectedStoreByName(name: String): StoreSelection =
        storeSelectionDao.getStoreSelectionByName(name)

    /**
     * This is not a suspend function, so it runs on the caller's thread.
     */
    fun nukeTable() = storeSelectionDao.nukeTable()
}
