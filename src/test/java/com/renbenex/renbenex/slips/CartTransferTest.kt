/*
 * Checks that a cart reaches the store: one test sends items to the server while the user edits
 * the cart during sign-in, the other walks the transfer screen that fills a store's cart in a web
 * view. cartOf seeds the store list before adding the items, and every test starts from a fresh
 * account.
 */
package com.renbenex.renbenex.slips

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.TestApp.freshAccount
import com.renbenex.renbenex.TestApp.seededStores
import com.renbenex.renbenex.slips.SlipsKit.settle
import com.renbenex.renbenex.TestApp.texts
import com.renbenex.renbenex.ui.cart.CardDisplayActivity
import com.renbenex.renbenex.ui.cart.TransferCartActivity
import com.renbenex.renbenex.ui.splashscreen.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CartTransferTest {

    private fun cartOf(vararg items: CartItem) {
        seededStores()
        TestApp.cart(*items)
    }

    @Test
    fun theKrogerTransferSendsEachItemOnceWithItsLatestQuantity() {
        freshAccount()
        // The prefixes 7 and 8 keep the two codes apart even when nanoTime barely moves between
        // the calls.
        val milk = "7${System.nanoTime() % 1_000_000_000}"
        val eggs = "8${System.nanoTime() % 1_000_000_000}"
        cartOf(
            CartItem("Kroger", "", "Kroger", "Milk", "3.49", 1, milk, ""),
            CartItem("Kroger", "", "Kroger", "Eggs", "2.50", 1, eggs, "")
        )
        // Kroger's sign-in page sends the user back to the cart with a code
        val redirect = Intent(RuntimeEnvironment.getApplication(), CardDisplayActivity::class.java)
            .setData(Uri.parse("renbenex://localhost:5414?code=local-code"))
        val server = TestApp.server
        // The stand-in answers the token request only once this block lets go of it, so the user
        // changes a quantity while the code is being exchanged for a token.
        synchronized(server) {
            val screen = Robolectric.buildActivity(CardDisplayActivity::class.java, redirect).setup().get()
            val rows = screen.findViewById<RecyclerView>(R.id.rv_cart)!!
            // The rows are filled after setup, so this waits until both are drawn with text.
            TestApp.await { rows.takeIf { texts(it).isNotEmpty() && it.childCount == 2 } }
            // Kept by reference: the quantity change counts as done once cartList points to a new
            // list object, which the identity check below detects.
            val shown = screen.cartList
            rows.getChildAt(0).findViewById<View>(R.id.btn_add)!!.performClick()
            // This wait is still inside the lock, so the new quantity is in place before the token
            // reply lets the transfer go on.
            TestApp.await { screen.cartList.takeIf { it !== shown } }
        }

        val expected = listOf(milk to 2, eggs to 1)
        // Each item must appear once and at its latest quantity: had milk's old quantity 1 also
        // been sent, the list would hold three pairs and differ from expected. settle gives the
        // last read after 15 seconds, so a failure shows what the server got.
        val sent = settle(expected) {
            server.krogerCart.filter { it["upc"] == milk || it["upc"] == eggs }.map { it["upc"] to it["quantity"] }
        }
        assertEquals(expected, sent)
    }

    @Test
    fun theTransferScreenAddsBothItemsOfTheCartAndTellsTheUser() {
        freshAccount()
        // The splash starts the Appium session that the transfer screen drives
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        TestApp.await { splash.getSharedPreferences("myPrefs", 0).getString("appiumSessionId", "")!!.takeIf { it.isNotEmpty() } }
        cartOf(
            CartItem("Target", "", "Target", "Milk", "3.19", 1, "0001", "https://www.target.com/p/A-1"),
            CartItem("Target", "", "Target", "Eggs", "2.99", 1, "0002", "https://www.target.com/p/A-2")
        )
        val cart = Robolectric.buildActivity(
            CardDisplayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CardDisplayActivity::class.java).putExtra("storeName", "Target")
        ).setup().get()
        cart.findViewById<View>(R.id.self_shop_btn)!!.performClick()
        val started = shadowOf(cart).nextStartedActivity
        // This store's self-shop button opens the transfer screen instead of a browser.
        assertEquals(TransferCartActivity::class.java.name, started.component!!.className)

        val transfer = Robolectric.buildActivity(TransferCartActivity::class.java, started).setup().get()
        val coordinator = transfer.findViewById<View>(R.id.coordinator_layout)!!
        TestApp.await { texts(coordinator).takeIf { "Items successfully added to cart" in it } }
        // The web view's last address is the second item's link, so the transfer went on to the
        // cart's last item.
        assertEquals("https://www.target.com/p/A-2", shadowOf(transfer.findViewById<WebView>(R.id.webview_transfer_cart)!!).lastLoadedUrl)
    }
}
