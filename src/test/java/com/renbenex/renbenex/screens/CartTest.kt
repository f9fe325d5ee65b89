/*
 * Drives the cart screens against a fresh account whose cart is filled through
 * CartFeatureViewModel. The Lists tab of MainActivity shows one card per store with item count and
 * subtotal, plus combined totals. Swiping a card removes that store's items. CardDisplayActivity
 * changes quantities and removes swiped rows. Swipes are made by calling the ItemTouchHelper's
 * callback directly. The class's `cart` view model, set by `cartOf`, is used to read the table
 * after each step.
 */
package com.renbenex.renbenex.screens

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.TestApp.freshAccount
import com.renbenex.renbenex.screens.Screens.find
import com.renbenex.renbenex.screens.Screens.next
import com.renbenex.renbenex.screens.Screens.open
import com.renbenex.renbenex.slips.SlipsKit
import com.renbenex.renbenex.TestApp.texts
import com.renbenex.renbenex.ui.cart.CardDisplayActivity
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.util.objects.CartItemsFromServerCache
import com.renbenex.renbenex.util.objects.UserUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CartTest {
    /**
     * Set by `cartOf` at the start of each test and read by `storeItems` and the tests to check
     * the table.
     */
    private lateinit var cart: CartFeatureViewModel

    /** A signed-in user whose cart holds [items], put there through the app's own view model. */
    private fun cartOf(vararg items: CartItem) {
        freshAccount()
        cart = TestApp.cart(*items)
    }

    /**
     * The LiveData may still hold a previous query's list, so only a list whose items all belong
     * to the store is accepted. An empty list also passes.
     */
    private fun storeItems(store: String): List<CartItem> {
        cart.getCartItemsByStoreName(store)
        return TestApp.await(cart.cartItems) { list -> list.all { it.storeName == store } }
    }

    /** What a swipe on a row of [list] calls, as its ItemTouchHelper has it. */
    private fun swipeOf(list: RecyclerView): ItemTouchHelper.Callback = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
        .filterIsInstance<ItemTouchHelper>().single()
        .let { helper -> ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback }

    @Test
    fun theListsTabShowsEachStoresCartWithItsSubtotal() {
        cartOf(
            CartItem("Walmart", "", "Milk", "Milk", "3.00", 1, "0001", ""),
            CartItem("Kroger", "", "Eggs", "Eggs", "2.50", 1, "0002", ""),
            CartItem("Walmart", "", "Bread", "Bread", "1.25", 1, "0003", "")
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("activeFragment", "Lists")
        val main = open(MainActivity::class.java, intent)
        val lists = main.supportFragmentManager.findFragmentById(R.id.frame_layout)!!.requireView()
        val cards = lists.find<RecyclerView>(R.id.rv_cart)
        // Two texts per card, the store name and its summary, so four texts means both cards are
        // bound.
        val shown = TestApp.await { texts(cards).takeIf { it.size == 4 } }
        // Walmart's subtotal is 3.00 + 1.25 = 4.25 over 2 items. Kroger has 2.50 over 1 item.
        assertEquals(
            listOf("Walmart", "2 Items \n Subtotal \n $4.25", "Kroger", "1 Items \n Subtotal \n $2.50"),
            shown
        )
        // The combined total is 4.25 + 2.50 = 6.75, and the combined count below is 1 + 1 + 1 = 3
        // items.
        assertEquals("$6.75", lists.find<TextView>(R.id.tv_cart_items_combined_total_cost).text.toString())
        assertEquals("3", lists.find<TextView>(R.id.tv_combined_cart_items).text.toString())

        // Child 1 is the Kroger card. The started intent names the store in its "storeName" extra.
        cards.getChildAt(1).performClick()
        assertEquals("Kroger", next(main, CardDisplayActivity::class.java).getStringExtra("storeName"))
    }

    @Test
    fun aStoresCartSwipedOffTheListsTabStaysGoneAndItsTotalsGoWithIt() {
        cartOf(
            CartItem("Walmart", "", "Milk", "Milk", "3.00", 1, "0001", ""),
            CartItem("Kroger", "", "Eggs", "Eggs", "2.50", 1, "0002", "")
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("activeFragment", "Lists")
        // The controller is kept so the main screen can later be paused and stopped as if covered.
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val lists = mainScreen.get().supportFragmentManager.findFragmentById(R.id.frame_layout)!!.requireView()
        val cards = lists.find<RecyclerView>(R.id.rv_cart)
        TestApp.await { texts(cards).takeIf { it.size == 4 } }
        val swipe = swipeOf(cards)
        // Each call settles the screen and then reads the whole table again, giving the
        // descriptions left.
        fun left(): List<String> {
            SlipsKit.settleScreen()
            cart.getAllCartItems()
            return TestApp.await(cart.cartItems).map { it.description }
        }

        // The first card is Walmart's. Swiping it removes its whole cart, so only Kroger's Eggs
        // remain and the card list drops to two texts.
        swipe.onSwiped(cards.getChildViewHolder(cards.getChildAt(0)), ItemTouchHelper.LEFT)
        assertEquals(listOf("Eggs"), left())
        assertEquals(listOf("Kroger", "1 Items \n Subtotal \n $2.50"), TestApp.await { texts(cards).takeIf { it.size == 2 } })
        assertEquals("$2.50", lists.find<TextView>(R.id.tv_cart_items_combined_total_cost).text.toString())

        swipe.onSwiped(cards.getChildViewHolder(cards.getChildAt(0)), ItemTouchHelper.LEFT)
        assertEquals(emptyList<String>(), left())
        // With both stores swiped away the totals read $0.00 and 0.
        assertEquals("$0.00", lists.find<TextView>(R.id.tv_cart_items_combined_total_cost).text.toString())
        assertEquals("0", lists.find<TextView>(R.id.tv_combined_cart_items).text.toString())

        // The same store's cart filled again later is kept, here from a screen that covers the main one
        mainScreen.pause().stop()
        // With the main screen stopped, a new Walmart item is inserted. The earlier swipe must not
        // keep the store's new cart out of the table.
        TestApp.cart(CartItem("Walmart", "", "Bread", "Bread", "1.25", 1, "0003", ""))
        assertEquals(listOf("Bread"), left())
    }

    @Test
    fun aStoresCartChangesQuantitiesAndRemovesSwipedItems() {
        cartOf(
            CartItem("Walmart", "", "Milk", "Milk", "3.00", 1, "0001", ""),
            CartItem("Walmart", "", "Bread", "Bread", "1.25", 2, "0003", ""),
            CartItem("Kroger", "", "Eggs", "Eggs", "2.50", 1, "0002", "")
        )
        // Home first, as the app always starts there, then the Lists tab and Walmart's card
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Here the intent carries no "activeFragment", so the screen opens on Home.
        val main = mainScreen.get()
        val home = main.supportFragmentManager.findFragmentById(R.id.frame_layout)!!.requireView()
        // Three tabs on Home show it has loaded before the Lists tab is chosen.
        TestApp.await { home.find<TabLayout>(R.id.tab_layout).tabCount.takeIf { it == 3 } }
        main.find<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_item2
        val cards = TestApp.await {
            // The frame's fragment or its view may be missing while the switch is under way, so
            // the safe calls keep the wait going.
            main.supportFragmentManager.findFragmentById(R.id.frame_layout)?.view?.findViewById<RecyclerView>(R.id.rv_cart)
                ?.takeIf { texts(it).contains("Walmart") }
        }
        (0 until cards.childCount).map { cards.getChildAt(it) }.first { texts(it).contains("Walmart") }.performClick()
        // The cart covers the main screen, which stops, as on a device
        mainScreen.pause().stop()
        // The intent the card's click started opens the store's CardDisplayActivity.
        val screen = open(CardDisplayActivity::class.java, next(main, CardDisplayActivity::class.java))
        val rows = screen.find<RecyclerView>(R.id.rv_cart)
        val count = screen.find<TextView>(R.id.tv_cart_items)
        val total = screen.find<TextView>(R.id.tv_cart_items_total_cost)
        // Waits until both Walmart rows, Milk and Bread, are laid out.
        TestApp.await { texts(rows).takeIf { rows.childCount == 2 } }
        assertEquals("3", count.text.toString())
        // The total is 3.00 + 2 × 1.25 = 5.5, shown with no trailing zero. The count above is 1 +
        // 2 = 3.
        assertEquals("$5.5", total.text.toString())

        val milk = rows.getChildAt(0)
        // With a quantity of 1 the subtract button is hidden, and it shows again once the quantity
        // rises.
        assertEquals(View.INVISIBLE, milk.find<View>(R.id.btn_subtract).visibility)
        milk.find<View>(R.id.btn_add).performClick()
        assertEquals("2", milk.find<TextView>(R.id.tv_count).text.toString())
        assertEquals(View.VISIBLE, milk.find<View>(R.id.btn_subtract).visibility)
        assertEquals("4", count.text.toString())
        // Milk goes to 2, so the count is 2 + 2 = 4 and the total is 6.00 + 2.50 = 8.5.
        assertEquals("$8.5", total.text.toString())
        // The wait lasts until Milk's new quantity is in the table. Bread's stays 2.
        assertEquals(listOf(2, 2), TestApp.await { storeItems("Walmart").map { it.noOfItems }.takeIf { it[0] == 2 } })

        rows.getChildAt(1).find<View>(R.id.btn_subtract).performClick()
        assertEquals("3", count.text.toString())
        // Bread drops to 1, so the count is 3 and the total is 6.00 + 1.25 = 7.25.
        assertEquals("$7.25", total.text.toString())
        assertEquals(listOf(2, 1), TestApp.await { storeItems("Walmart").map { it.noOfItems }.takeIf { it[1] == 1 } })

        // A swipe removes the row's item
        val swipe = swipeOf(rows)
        swipe.onSwiped(rows.getChildViewHolder(rows.getChildAt(0)), ItemTouchHelper.LEFT)
        // Row 0 is Milk, so only Bread remains in Walmart's cart.
        assertEquals(listOf("Bread"), TestApp.await { storeItems("Walmart").map { it.description }.takeIf { it.size == 1 } })
        assertTrue(TestApp.await { texts(rows).takeIf { rows.childCount == 1 } }.contains("Bread"))

        // Removing the last item closes the cart; back on the main screen, once the main screen has
        // heard of the removal from the table and the server, only the other store's item is left
        swipe.onSwiped(rows.getChildViewHolder(rows.getChildAt(0)), ItemTouchHelper.LEFT)
        assertTrue(screen.isFinishing)
        // The main activity's own instance of the view model, not `cart`, which came from a
        // different host.
        val mainCart = ViewModelProvider(main)[CartFeatureViewModel::class.java]
        // Waits until both the main screen's list and the user's entry in CartItemsFromServerCache
        // hold one item before the main screen resumes.
        TestApp.await { mainCart.cartItems.value?.takeIf { it.size == 1 && CartItemsFromServerCache.hashMap[UserUID.uuid!!]?.size == 1 } }
        mainScreen.restart().resume()
        // The table is queried again on every round until only Kroger's Eggs are left.
        TestApp.await { cart.getAllCartItems(); cart.cartItems.value?.takeIf { list -> list.map { it.description } == listOf("Eggs") } }
    }
}
