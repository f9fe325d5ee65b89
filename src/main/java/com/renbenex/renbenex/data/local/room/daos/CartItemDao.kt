/*
 * Room access to cart_items: reads are Flow streams that emit again when the table changes, and
 * writes are suspend calls that return the new row id or the number of affected rows.
 */
package com.renbenex.renbenex.data.local.room.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.renbenex.renbenex.data.local.room.entities.CartItem
import kotlinx.coroutines.flow.Flow

/**
 * Dao for Cart Items
 */
@Dao
interface CartItemDao {

    @Query("SELECT * from cart_items")
    fun getAllCartItems(): Flow<List<CartItem>>

    @Query("SELECT * from cart_items where cart_items.id = :id")
    fun getCartItemById(id: Int): Flow<CartItem>

    @Query("SELECT * from cart_items where cart_items.storeName = :storeName")
    fun getCartItemsByStoreName(storeName: String): Flow<List<CartItem>>

    @Query("DELETE FROM cart_items")
    fun nukeTable()

    @Insert
    suspend fun insert(cartItem: CartItem) : Long

    /**
     * Despite the name, Room overwrites every column of the row whose primary key matches, not
     * only the item count, and returns 0 when no id matches.
     */
    @Update
    suspend fun updateCounter(cartItem: CartItem) : Int

    @Delete
    suspend fun delete(cartItem: CartItem): Int

    @Query("DELETE FROM cart_items where cart_items.storeName = :storeName")
    suspend fun deleteAllCartItemsWithStoreName(storeName: String) : Int
}
