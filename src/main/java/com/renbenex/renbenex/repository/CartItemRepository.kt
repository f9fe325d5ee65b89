/*
 * Exposes cart storage through CartItemDao, adding no logic of its own. Writes are suspend
 * functions. Reads return Flows that are looked up by id, by store name or for all items. Callers
 * can also remove every item of one store or wipe the table.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.local.room.daos.CartItemDao
import com.renbenex.renbenex.data.local.room.entities.CartItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CartItemRepository @Inject constructor(
    private val cartItemDao: CartItemDao
) {

    suspend fun insert(cartItem: CartItem) = cartItemDao.insert(cartItem)

    suspend fun delete(cartItem: CartItem) = cartItemDao.delete(cartItem)

    /**
     * Removes only the rows whose store name matches the argument, leaving other stores' carts
     * intact.
     */
    suspend fun deleteAllCartItemsWithStoreName(storeName: String) = cartItemDao.deleteAllCartItemsWithStoreName(storeName)

    fun getCartItemById(id: Int): Flow<CartItem> = cartItemDao.getCartItemById(id)

    fun getCartItemsByStoreName(storeName: String): Flow<List<CartItem>> = cartItemDao.getCartItemsByStoreName(storeName)

    /**
     * Delegates to the DAO's updateCounter, whatever fields that call writes.
     */
    suspend fun update(cartItem: CartItem) = cartItemDao.updateCounter(cartItem)

    fun getAllCartItems(): Flow<List<CartItem>> = cartItemDao.getAllCartItems()

    /**
     * Not a suspend function, so the DAO call runs on the calling thread.
     */
    fun nukeTable() {
        cartItemDao.nukeTable()
    }
}
