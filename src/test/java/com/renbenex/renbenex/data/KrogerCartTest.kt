/*
 * Sends a cart to Kroger as the cart screen does after the sign-in redirect. A sign-in code is
 * exchanged for a customer token, the items go out with that token, and the test then checks what
 * the local server recorded as Kroger's cart.
 */
package com.renbenex.renbenex.data

import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItem
import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItems
import com.renbenex.renbenex.ui.stores.kroger.StoreAViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cart sent to Kroger with the customer's token, as the cart screen does after the sign-in redirect. */
@RunWith(RobolectricTestRunner::class)
class KrogerCartTest {

    @Test
    fun cartTransferAnswersSuccessAndTheItemsAreInKrogersCart() {
        val kroger = TestApp.viewModel<StoreAViewModel>()
        kroger.getKrogerAccessTokenForCartTransfer("code-from-sign-in")
        // This LiveData holds the token itself rather than a DataState, so the plain `await` is
        // used.
        val token = TestApp.await(kroger.krogerTransferCartAccessToken)

        // Quantities 2 and 1 are given to different UPCs, so a swapped pairing fails one of the
        // checks below.
        kroger.transferCartToKroger(token, KrogerItems(listOf(KrogerItem(2, "0001111060933"), KrogerItem(1, "0001111041700"))))
        assertEquals("Success", TestApp.await(kroger.krogerTransferCartStatus))

        val cart = TestApp.server.krogerCart
        // Each line of the server's cart is a map of upc and quantity. The whole cart is the
        // failure message, so a mismatch shows what did arrive.
        assertTrue(cart.toString(), cart.contains(mapOf("upc" to "0001111060933", "quantity" to 2)))
        assertTrue(cart.toString(), cart.contains(mapOf("upc" to "0001111041700", "quantity" to 1)))
    }
}
