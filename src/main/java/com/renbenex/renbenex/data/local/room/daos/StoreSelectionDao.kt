/*
 * Room access to store_selection, whose rows carry a store_selected column and a store_least_cost
 * text column. Inserts skip conflicting rows, a selection status change rewrites the whole row,
 * and the least cost is patched on its own by store name.
 */
package com.renbenex.renbenex.data.local.room.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.renbenex.renbenex.data.local.room.entities.StoreSelection
import kotlinx.coroutines.flow.Flow

@Dao
interface StoreSelectionDao {
    @Query("SELECT * from store_selection")
    fun getAllStoreSelection(): Flow<List<StoreSelection>>

    @Query("SELECT * from store_selection WHERE store_selection.store_selected = 1")
    fun getAllSelectedStores(): Flow<List<StoreSelection>>

    @Query("SELECT * from store_selection WHERE store_selection.store_name = :name")
    suspend fun getStoreSelectionByName(name: String): StoreSelection

    @Query("DELETE FROM store_selection")
    fun nukeTable()

    /**
     * With IGNORE, a conflicting row is left unchanged and the call returns -1 instead of a row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(storeSelection: StoreSelection) : Long

    /**
     * Inserts one row at a time in one transaction; a store name already present is skipped.
     */
    @Transaction
    suspend fun insertAll(storeSelections: List<StoreSelection>) {
        storeSelections.forEach{
            insert(it)
        }
    }

    @Update
    suspend fun updateStoreSelectionStatus(storeSelection: StoreSelection) : Int

    /**
     * Changes only store_least_cost and leaves store_selected as it is; returns 0 when no row has
     * that name.
     */
    @Query("UPDATE store_selection SET store_least_cost = :storeLeastCost WHERE store_name = :storeName")
    suspend fun updateStoreLeastCost(storeName: String, storeLeastCost: String) : Int

    @Delete
    suspend fun delete(storeSelection: StoreSelection): Int

}
