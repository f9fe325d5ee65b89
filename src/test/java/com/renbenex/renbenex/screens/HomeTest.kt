/*
 * Drives the home screen of MainActivity under Robolectric with a freshly created account. It
 * covers sign-out, product search across the store tabs, the not-found popup, each tab's
 * cheapest-price title, voice search, choosing favourite tabs, and opening a product detail to add
 * it to the cart. It also covers the Lists tab totals and profile updates. Every test starts with
 * openHome, which fills the main and home fields that all other helpers read. Those helpers switch
 * the pager page, take the resumed child fragment's RecyclerView, and hand a block to
 * TestApp.await that returns null until the expected texts appear.
 */
package com.renbenex.renbenex.screens

import android.Manifest
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.TestApp.PASSWORD
import com.renbenex.renbenex.TestApp.freshAccount
import com.renbenex.renbenex.screens.Screens.find
import com.renbenex.renbenex.screens.Screens.next
import com.renbenex.renbenex.screens.Screens.open
import com.renbenex.renbenex.TestApp.texts
import com.renbenex.renbenex.ui.cart.CardDisplayActivity
import com.renbenex.renbenex.ui.cart.ListsFragment
import com.renbenex.renbenex.ui.loginandsignup.LoginActivity
import com.renbenex.renbenex.ui.stores.DetailActivity
import com.renbenex.renbenex.ui.stores.HomeFragment
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Set by openHome; being lateinit, any helper called before it throws instead of reading a
     * stale screen.
     */
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment

    /**
     * Creates the account before MainActivity opens, so the screen starts under that user. Returns
     * its email for the goodbye toast and profile checks. The cast throws if frame_layout holds
     * another fragment.
     */
    private fun openHome(): String {
        val email = freshAccount()
        main = open(MainActivity::class.java)
        home = main.supportFragmentManager.findFragmentById(R.id.frame_layout) as HomeFragment
        return email
    }

    private fun tabs(): TabLayout = home.requireView().find(R.id.tab_layout)

    /**
     * The block gives null while the tab count differs from count, so the wait ends only on
     * exactly that many tabs. After unticking Walmart, for example, tabNames(2) holds out until
     * the rebuild leaves two tabs.
     */
    private fun tabNames(count: Int): List<String> = TestApp.await {
        tabs().takeIf { it.tabCount == count }?.let { t -> (0 until count).map { t.getTabAt(it)!!.text.toString() } }
    }

    /** Each store tab's list, once every tab has shown a product whose name has [product]. */
    private fun storeListsShowing(product: String): Map<String, List<String>> {
        // The page count comes from the pager's adapter rather than a fixed three. associate keeps
        // tab order, so the keys can be compared as a list, but two tabs with the same name would
        // collapse into one entry.
        val names = tabNames(pager().adapter!!.count)
        return names.indices.associate { page ->
            names[page] to texts(storeList(page) { list -> list.any { it.contains(product) } })
        }
    }

    private fun pager(): ViewPager = home.requireView().find(R.id.pager)

    /** The list of the store tab at [page], shown, once its texts are what [accept] takes. */
    private fun storeList(page: Int, accept: (List<String>) -> Boolean = { it.isNotEmpty() }): RecyclerView = TestApp.await {
        // The page is set again on every try, and the first resumed child fragment is taken as the
        // page on screen.
        pager().currentItem = page
        home.childFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.find<RecyclerView>(R.id.recycler_view)
            ?.takeIf { accept(texts(it)) }
    }

    /** Shows each of the three store tabs until it lists its first products, as a person looks around before searching. */
    private fun lookAtEachTab() {
        for (page in tabNames(3).indices) storeList(page)
    }

    private fun search(query: String) = TestApp.await { runCatching { home.searchView }.getOrNull() }.setQuery(query, true)

    /** Searches [query], opens the row of [product] on the store tab at [page] and gives the detail screen it starts. */
    private fun openDetail(query: String, page: Int, product: String): DetailActivity {
        // The tabs are loaded before searching, so the list awaited next reflects the search and
        // not the first load.
        lookAtEachTab()
        search(query)
        val list = storeList(page) { shown -> shown.any { it.contains(product) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { r -> texts(r).any { it.contains(product) } }.performClick()
        // next checks that the click started DetailActivity, and open starts that intent.
        return open(DetailActivity::class.java, next(main, DetailActivity::class.java))
    }

    @Test
    fun signOutFromTheMenuLeadsToLogin() {
        val email = openHome()
        shadowOf(main).clickMenuItem(R.id.item_sign_out)
        assertEquals("GoodBye ${email.substringBefore('@')}", ShadowToast.getTextOfLatestToast())
        next(main, LoginActivity::class.java)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aSearchShowsTheServersProductsInEachSelectedStoreTab() {
        openHome()
        assertEquals(listOf("Kroger", "Walmart", "Bjs Wholesale"), tabNames(3))
        search("milk")

        // Every tab must show the milk product before its list is read.
        val lists = storeListsShowing("Whole Milk 1 gal")
        assertEquals(listOf("Kroger", "Walmart", "Bjs Wholesale"), lists.keys.toList())
        // Only what the query names: no product of an earlier or empty search
        assertTrue(lists.values.none { list -> list.any { it.contains("Bananas") } })
    }

    @Test
    fun aTabThePagerMakesOnlyAfterASearchListsThatSearch() {
        openHome()
        tabNames(3)
        // Only page 0 is shown before searching, so the fragment for page 2 is first built after
        // the search.
        storeList(0)
        search("rice")
        // The wait accepts rice or water, so it ends on whichever list arrives. The assertion then
        // tells the searched list from a stale one.
        val shown = texts(storeList(2) { list -> list.any { it.contains("Rice") || it.contains("Water") } })
        assertTrue(shown.toString(), shown.any { it.contains("Long Grain White Rice 2 lb") } && shown.none { it.contains("Water") })
        assertTrue(shown.toString(), "Price : $1.97" in shown)
    }

    @Test
    fun aSearchAStoreHasNothingForIsShownAsNotFound() {
        openHome()
        lookAtEachTab()
        search("zzzz")
        val walmart = TestApp.await {
            pager().currentItem = 1
            // The whole page view is read, not its list, because the not-found message sits
            // outside the RecyclerView.
            home.childFragmentManager.fragments.firstOrNull { it.isResumed }?.view
                ?.takeIf { view -> texts(view).any { it.contains("Couldn't find any result for \"zzzz\"") } }
        }
        assertEquals(View.VISIBLE, walmart.find<View>(R.id.layout_popup_error).visibility)
        // A search that finds something shows it again
        search("milk")
        // Waits until every tab lists milk again after the empty result.
        storeListsShowing("Whole Milk 1 gal")
    }

    @Test
    fun eachTabsTitleShowsItsStoresCheapestPriceForTheLatestSearch() {
        openHome()
        lookAtEachTab()
        // The second search's products include the first's
        for ((query, product) in listOf("nonna" to "Extra Virgin Olive Oil 16.9 oz", "pantry" to "Black Beans 15 oz Can")) {
            // Page 0 is shown before each search, so every page is revisited after it.
            pager().currentItem = 0
            search(query)
            for (page in 0 until 3) {
                val shown = texts(storeList(page) { list -> list.any { it.contains(product) } })
                // Collects every "$number" in the page's texts and keeps the smallest. For
                // example, "Price : $1.97" and "$2.50" give 1.97.
                val cheapest = shown.flatMap { text -> Regex("""\$([0-9.]+)""").findAll(text).map { it.groupValues[1].toFloat() } }.min()
                TestApp.await {
                    val title = tabs().getTabAt(page)!!.customView?.find<TextView>(R.id.text)?.text.toString()
                    // The block returns null until the tab title's "From: $x" parses to the same
                    // float as the cheapest listed price.
                    title.takeIf { Regex("From: \\$([0-9.]+)").find(it)?.groupValues?.get(1)?.toFloat() == cheapest }
                }
            }
        }
    }

    @Test
    fun aSpokenQueryIsSearched() {
        // Granted before openHome, so the permission already holds when the home screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openHome()
        TestApp.await { runCatching { home.searchView }.getOrNull() }
        val mic = main.find<View>(R.id.imageView)
        // A single ACTION_DOWN on the mic view is the touch that starts listening. A non-null
        // recognizer intent below shows that it did.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertNotNull(recognizer.lastRecognizerIntent)

        recognizer.triggerOnResults(Bundle().apply {
            // Two candidates are given, and the first, "eggs", is expected to become the search
            // string.
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("eggs", "legs"))
        })
        val searched = ViewModelProvider(main)[SearchViewModel::class.java].searchString
        assertEquals("eggs", TestApp.await(searched))
        storeListsShowing("Large Brown Eggs 12 ct")
    }

    @Test
    fun choosingTabsKeepsAtMostThreeAndRebuildsTheTabs() {
        openHome()
        tabNames(3)
        shadowOf(main).clickMenuItem(R.id.item_choose_favorite_tabs)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.find<RecyclerView>(R.id.rv_selection)
        // Finds the checkbox labelled store among the dialog list's laid-out rows, waiting until
        // that row exists.
        fun box(store: String): CheckBox = TestApp.await {
            texts(list)
            (0 until list.childCount).map { list.getChildAt(it).find<CheckBox>(R.id.checkbox_selection_item) }
                .firstOrNull { it.text.toString() == store }
        }

        // Three stores are already ticked, so ticking a fourth is refused with a toast and the box
        // stays unticked.
        box("Target").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Only three items can be selected at a time", ShadowToast.getTextOfLatestToast())
        assertEquals(false, box("Target").isChecked)
        // Rebinding the rows checks that the refusal is kept in the data, not only in the recycled
        // view.
        list.adapter!!.notifyDataSetChanged()
        assertEquals("still unticked when the list shows it again", false, box("Target").isChecked)
        assertEquals(listOf("Kroger", "Walmart", "Bjs Wholesale"), tabNames(3))

        // Unticking removes that tab at once, and ticking Target then appends it last.
        box("Walmart").performClick()
        assertEquals(listOf("Kroger", "Bjs Wholesale"), tabNames(2))
        box("Target").performClick()
        assertEquals(listOf("Kroger", "Bjs Wholesale", "Target"), tabNames(3))
        dialog.find<View>(R.id.btn_selection_popup_done).performClick()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aStoreItemOpensItsDetailAndTheDetailAddsItToTheCart() {
        openHome()
        // Page 1 is the Walmart tab, matching the store name asserted on the detail screen.
        val detail = openDetail("bread", 1, "Whole Wheat Bread")
        assertEquals("Walmart", detail.find<TextView>(R.id.tv_store_name).text.toString())
        assertTrue(texts(detail.window.decorView).any { it.contains("Whole Wheat Bread") })
        detail.find<View>(R.id.btn_add_to_cart).performClick()

        val cart = TestApp.viewModel<CartFeatureViewModel>()
        cart.getAllCartItems()
        // single asserts that exactly one cart item was saved.
        val saved = TestApp.await(cart.cartItems) { it.isNotEmpty() }.single()
        assertEquals("Walmart", saved.storeName)
        assertTrue(saved.description.contains("Whole Wheat Bread"))
    }

    @Test
    fun aWrapApiProductsPriceShowsOneSignAndIsTotalledInItsCartAndTheListsTab() {
        openHome()
        // Bjs Wholesale's products come from WrapAPI
        val detail = openDetail("pasta", 2, "Spaghetti Pasta 16 oz")
        assertEquals("Bjs Wholesale", detail.find<TextView>(R.id.tv_store_name).text.toString())
        // A single "$" in the text shows the price sign is not doubled.
        assertEquals("Price : $1.34", detail.find<TextView>(R.id.text_view_like_detail).text.toString())
        detail.find<View>(R.id.btn_add_to_cart).performClick()

        // action_item2 is the Lists tab, which shows one card per store with its item count and
        // subtotal.
        main.find<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_item2
        val lists = TestApp.await { main.supportFragmentManager.findFragmentById(R.id.frame_layout) as? ListsFragment }.requireView()
        val cards = lists.find<RecyclerView>(R.id.rv_cart)
        // Waits for exactly two texts: the store name and the card's count-and-subtotal text.
        assertEquals(listOf("Bjs Wholesale", "1 Items \n Subtotal \n $1.34"), TestApp.await { texts(cards).takeIf { it.size == 2 } })
        assertEquals("$1.34", lists.find<TextView>(R.id.tv_cart_items_combined_total_cost).text.toString())

        // Tapping the store card opens CardDisplayActivity with that store's cart rows and totals.
        cards.getChildAt(0).performClick()
        val cart = open(CardDisplayActivity::class.java, next(main, CardDisplayActivity::class.java))
        val rows = cart.find<RecyclerView>(R.id.rv_cart)
        val row = TestApp.await { texts(rows).takeIf { rows.childCount == 1 } }
        assertTrue(row.toString(), row.any { it.contains("Spaghetti Pasta 16 oz") } && "price: $1.34" in row)
        assertEquals("1", cart.find<TextView>(R.id.tv_cart_items).text.toString())
        assertEquals("$1.34", cart.find<TextView>(R.id.tv_cart_items_total_cost).text.toString())
    }

    @Test
    fun theProfileUpdatesTheEmailPasswordAndAddress() {
        val email = openHome()
        val auth = FirebaseAuth.getInstance()
        val uid = auth.currentUser!!.uid
        // Each call opens a new profile dialog through the menu and returns the latest one.
        fun profile(): android.app.Dialog {
            shadowOf(main).clickMenuItem(R.id.item_update_profile)
            return ShadowDialog.getLatestDialog()
        }

        val first = profile()
        // nanoTime makes the new address unique across runs.
        val newEmail = "moved.${System.nanoTime()}@example.com"
        first.find<EditText>(R.id.et_email).setText(newEmail)
        first.find<EditText>(R.id.et_password).setText("secret2")
        // The confirmation differs from the password, so the first update must leave the email as
        // it was.
        first.find<EditText>(R.id.et_confirm_password).setText("secret3")
        first.find<View>(R.id.btn_update_acc).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("a mismatched confirmation changes nothing", email, auth.currentUser!!.email)
        first.find<EditText>(R.id.et_confirm_password).setText("secret2")
        // The same dialog is submitted again after the confirmation is corrected to match.
        first.find<View>(R.id.btn_update_acc).performClick()
        first.find<EditText>(R.id.et_update_address).setText("1 Main St")
        first.find<View>(R.id.btn_update_address).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(newEmail, auth.currentUser!!.email)

        // The address comes back from the database the next time the profile opens
        first.dismiss()
        assertEquals("1 Main St", profile().find<EditText>(R.id.et_update_address).text.toString())

        auth.signOut()
        // The new password signs in to the same uid, and the old PASSWORD no longer does.
        assertTrue(auth.signInWithEmailAndPassword(newEmail, "secret2").isSuccessful)
        assertEquals(uid, auth.currentUser!!.uid)
        assertTrue(!auth.signInWithEmailAndPassword(newEmail, PASSWORD).isSuccessful)
    }
}
