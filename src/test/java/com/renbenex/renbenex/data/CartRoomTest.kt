/*
 * Stores two cart items through the Hilt-provided CartFeatureViewModel into Room and reads them
 * back, first all of them, then only the ones under one store name.
 */
package com.renbenex.renbenex.data

import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartRoomTest {
    @Test
    fun cartItemsGoThroughHiltToRoomAndBackByStore() {
        val cart = TestApp.viewModel<CartFeatureViewModel>()
        cart.insert(CartItem("Kroger", "", "Kroger", "Milk", "3.49", 1, "0001", ""))
        TestApp.await(cart.cartItemId) { it > 0 }
        cart.insert(CartItem("Walmart", "", "Walmart", "Bread", "2.00", 2, "0002", ""))
        // The id must pass 1, not just 0, so the wait sees the second insert's id rather than the
        // first one's, which the LiveData still holds.
        TestApp.await(cart.cartItemId) { it > 1 }

        cart.getAllCartItems()
        // Both reads fill the same `cartItems` LiveData, so each wait filters on the list size
        // expected for its query.
        assertEquals(listOf("Milk", "Bread"), TestApp.await(cart.cartItems) { it.size == 2 }.map { it.description })
        cart.getCartItemsByStoreName("Walmart")
        assertEquals(listOf("Bread"), TestApp.await(cart.cartItems) { it.size == 1 }.map { it.description })
    }
}
