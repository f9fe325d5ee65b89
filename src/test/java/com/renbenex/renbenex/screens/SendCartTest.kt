/*
 * Checks what the cart screen's self-shop button does for three carts: one store's items reach the
 * server after a sign-in round trip, another's open an add-to-cart link in the browser, and an
 * empty cart opens nothing. Each test makes a fresh account, seeds the stores, fills the cart,
 * then opens the cart screen for the store given in the storeName extra.
 */
package com.renbenex.renbenex.screens

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.TestApp.cart
import com.renbenex.renbenex.screens.PlannerKit.rows
import com.renbenex.renbenex.ui.cart.CardDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendCartTest {

    /**
     * Returns the controller, not the screen, so the first test can later hand the running screen
     * a new intent.
     */
    private fun cartScreen(store: String) = Robolectric.buildActivity(
        CardDisplayActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CardDisplayActivity::class.java).putExtra("storeName", store)
    ).setup()

    /**
     * Gives "9" then nanoTime modulo one billion, so the filters over the server's cart pick out
     * this test's items: nanoTime 12345678901234 gives "9678901234", and a remainder of 5 gives
     * the shorter "95".
     */
    private fun upc() = "9${System.nanoTime() % 1_000_000_000}"

    @Test
    fun aKrogerCartGoesToKrogerOnceTheUserSignsInThereAndTheCheckoutIsOffered() {
        TestApp.freshAccount()
        TestApp.seededStores()
        val milk = upc()
        val eggs = upc()
        cart(
            CartItem("Kroger", "", "Kroger", "Milk", "3.49", 2, milk, ""),
            CartItem("Kroger", "", "Kroger", "Eggs", "2.99", 1, eggs, "")
        )
        val controller = cartScreen("Kroger")
        val screen = controller.get()
        rows(screen.requireViewById<RecyclerView>(R.id.rv_cart), 2)

        screen.requireViewById<View>(R.id.self_shop_btn).performClick()
        val signIn = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, signIn.action)
        assertEquals("renbenex://localhost:5414", signIn.data!!.getQueryParameter("redirect_uri"))

        // Kroger's sign-in page sends the user back to the cart screen, which is on top
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("renbenex://localhost:5414?code=local-code")))

        // The wait ends at two matching entries; the equality below then fails if any item was
        // sent twice or at another quantity.
        val sent = TestApp.await {
            TestApp.server.krogerCart.filter { it["upc"] == milk || it["upc"] == eggs }.takeIf { it.size >= 2 }
        }
        assertEquals(listOf(milk to 2, eggs to 1), sent.map { it["upc"] to it["quantity"] })
        PlannerKit.dialog().requireViewById<View>(R.id.btn_proceed_to_checkout)
    }

    @Test
    fun aWalmartCartOpensWalmartsAddToCartPageWithEachItemAndItsQuantity() {
        TestApp.freshAccount()
        TestApp.seededStores()
        val milk = upc()
        val eggs = upc()
        val link = "https://affil.walmart.com/cart/addToCart?items=101"
        cart(
            CartItem("Walmart", "", "Walmart", "Milk", "3.32", 2, milk, link),
            CartItem("Walmart", "", "Walmart", "Eggs", "2.84", 1, eggs, link)
        )
        val screen = cartScreen("Walmart").get()
        rows(screen.requireViewById<RecyclerView>(R.id.rv_cart), 2)

        screen.requireViewById<View>(R.id.self_shop_btn).performClick()
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("affil.walmart.com", browser.data!!.host)
        // The link's items=101 is replaced by the cart's codes: milk at quantity 2 carries "|2",
        // while eggs at quantity 1 has no suffix.
        assertEquals("https://affil.walmart.com/cart/addToCart?items=$milk|2,$eggs", browser.data!!.getQueryParameter("u"))
    }

    @Test
    fun aWalmartCartWithNothingInItSendsNothing() {
        TestApp.freshAccount()
        TestApp.seededStores()
        val screen = cartScreen("Walmart").get()
        screen.requireViewById<View>(R.id.self_shop_btn).performClick()
        // generateSequence stops at the first null, so this drains every started screen, and a
        // click that starts nothing passes.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }
}
