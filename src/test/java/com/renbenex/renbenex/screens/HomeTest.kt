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
import com.renbenex.renbenex.ui.loginandsignup.LoginActivity
import com.renbenex.renbenex.ui.stores.DetailActivity
import com.renbenex.renbenex.ui.stores.HomeFragment
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.ui.stores.walmart.StorebFragment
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
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment

    private fun openHome(): String {
        val email = freshAccount()
        main = open(MainActivity::class.java)
        home = main.supportFragmentManager.findFragmentById(R.id.frame_layout) as HomeFragment
        return email
    }

    private fun tabs(): TabLayout = home.requireView().find(R.id.tab_layout)

    private fun tabNames(count: Int): List<String> = TestApp.await {
        tabs().takeIf { it.tabCount == count }?.let { t -> (0 until count).map { t.getTabAt(it)!!.text.toString() } }
    }

    /** Each store tab's list, once every tab has shown a product whose name has [product]. */
    private fun storeListsShowing(product: String): Map<String, List<String>> {
        val pager = home.requireView().find<ViewPager>(R.id.pager)
        val names = tabNames(pager.adapter!!.count)
        return names.indices.associate { page ->
            pager.currentItem = page
            names[page] to TestApp.await {
                val shown = home.childFragmentManager.fragments.filter { it.isResumed }
                    .mapNotNull { it.view?.find<RecyclerView>(R.id.recycler_view) }
                    .flatMap { texts(it) }
                shown.takeIf { list -> list.any { it.contains(product) } }
            }
        }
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
        val searchView = TestApp.await { runCatching { home.searchView }.getOrNull() }
        searchView.setQuery("milk", true)

        val lists = storeListsShowing("Whole Milk 1 gal")
        assertEquals(listOf("Kroger", "Walmart", "Bjs Wholesale"), lists.keys.toList())
        // Only what the query names: no product of an earlier or empty search
        assertTrue(lists.values.none { list -> list.any { it.contains("Bananas") } })
    }

    @Test
    fun aSpokenQueryIsSearched() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openHome()
        TestApp.await { runCatching { home.searchView }.getOrNull() }
        val mic = main.find<View>(R.id.imageView)
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertNotNull(recognizer.lastRecognizerIntent)

        recognizer.triggerOnResults(Bundle().apply {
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
        fun box(store: String): CheckBox = TestApp.await {
            texts(list)
            (0 until list.childCount).map { list.getChildAt(it).find<CheckBox>(R.id.checkbox_selection_item) }
                .firstOrNull { it.text.toString() == store }
        }

        box("Target").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Only three items can be selected at a time", ShadowToast.getTextOfLatestToast())
        assertEquals(false, box("Target").isChecked)
        list.adapter!!.notifyDataSetChanged()
        assertEquals("still unticked when the list shows it again", false, box("Target").isChecked)
        assertEquals(listOf("Kroger", "Walmart", "Bjs Wholesale"), tabNames(3))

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
        TestApp.await { runCatching { home.searchView }.getOrNull() }.setQuery("bread", true)
        home.requireView().find<ViewPager>(R.id.pager).currentItem = 1
        val row = TestApp.await {
            val list = home.childFragmentManager.fragments.filterIsInstance<StorebFragment>().firstOrNull()
                ?.view?.find<RecyclerView>(R.id.recycler_view) ?: return@await null
            texts(list)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains("Whole Wheat Bread") } }
        }
        row.performClick()

        val detail = open(DetailActivity::class.java, next(main, DetailActivity::class.java))
        assertEquals("Walmart", detail.find<TextView>(R.id.tv_store_name).text.toString())
        assertTrue(texts(detail.window.decorView).any { it.contains("Whole Wheat Bread") })
        detail.find<View>(R.id.btn_add_to_cart).performClick()

        val cart = TestApp.viewModel<CartFeatureViewModel>()
        cart.getAllCartItems()
        val saved = TestApp.await(cart.cartItems) { it.isNotEmpty() }.single()
        assertEquals("Walmart", saved.storeName)
        assertTrue(saved.description.contains("Whole Wheat Bread"))
    }

    @Test
    fun theProfileUpdatesTheEmailPasswordAndAddress() {
        val email = openHome()
        val auth = FirebaseAuth.getInstance()
        val uid = auth.currentUser!!.uid
        fun profile(): android.app.Dialog {
            shadowOf(main).clickMenuItem(R.id.item_update_profile)
            return ShadowDialog.getLatestDialog()
        }

        val first = profile()
        val newEmail = "moved.${System.nanoTime()}@example.com"
        first.find<EditText>(R.id.et_email).setText(newEmail)
        first.find<EditText>(R.id.et_password).setText("secret2")
        first.find<EditText>(R.id.et_confirm_password).setText("secret3")
        first.find<View>(R.id.btn_update_acc).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("a mismatched confirmation changes nothing", email, auth.currentUser!!.email)
        first.find<EditText>(R.id.et_confirm_password).setText("secret2")
        first.find<View>(R.id.btn_update_acc).performClick()
        first.find<EditText>(R.id.et_update_address).setText("1 Main St")
        first.find<View>(R.id.btn_update_address).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(newEmail, auth.currentUser!!.email)

        // The address comes back from the database the next time the profile opens
        first.dismiss()
        assertEquals("1 Main St", profile().find<EditText>(R.id.et_update_address).text.toString())

        auth.signOut()
        assertTrue(auth.signInWithEmailAndPassword(newEmail, "secret2").isSuccessful)
        assertEquals(uid, auth.currentUser!!.uid)
        assertTrue(!auth.signInWithEmailAndPassword(newEmail, PASSWORD).isSuccessful)
    }
}
