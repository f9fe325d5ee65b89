/*
 * Checks the store tabs on the home screen: which stores get a tab, that tabs follow new searches,
 * and what they show after a closed screen or a server error. choose ticks the stores before
 * openHome builds the main screen, and search and storeList then act on that screen; all tests but
 * the error test take the screen down at the end. Some state lives in shared objects such as the
 * product caches and the access token, so the tests clear or reset it themselves.
 */
package com.renbenex.renbenex.slips

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.StoreSelection
import com.renbenex.renbenex.data.network.kroger.models.KrogerApiAccessToken
import com.renbenex.renbenex.TestApp.freshAccount
import com.renbenex.renbenex.TestApp.seededStores
import com.renbenex.renbenex.slips.SlipsKit.settleScreen
import com.renbenex.renbenex.ui.stores.HomeFragment
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.ui.stores.giantfood.StorekFragment
import com.renbenex.renbenex.ui.stores.homedepot.StoremFragment
import com.renbenex.renbenex.ui.stores.kroger.StoreaFragment
import com.renbenex.renbenex.ui.stores.lowes.StorenFragment
import com.renbenex.renbenex.ui.stores.publix.StorecFragment
import com.renbenex.renbenex.ui.stores.stopandshop.StorerFragment
import com.renbenex.renbenex.ui.stores.wholefoods.StoredFragment
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.util.objects.CacheStoreSearchedData
import com.renbenex.renbenex.util.objects.KrogerAccessKey
import com.renbenex.renbenex.util.objects.SearchString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class StoreTabsTest {

    /**
     * Set by openHome and used by search and by the teardown calls, so openHome must come first.
     */
    private lateinit var screen: ActivityController<MainActivity>

    private fun openHome(): HomeFragment {
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The cast fails if the main screen opens on any other fragment.
        return screen.get().supportFragmentManager.findFragmentById(R.id.frame_layout) as HomeFragment
    }

    /** Ticks exactly [stores] as tabs, as the tab chooser stores them. */
    private fun choose(vararg stores: String) {
        // seededStores returns the selection view model whose allStores list decides which tabs
        // the home screen makes.
        val selection = seededStores()
        selection.allStores.value!!.forEach {
            // Every store is written, not only the chosen ones, so a store ticked by an earlier
            // call is unticked; copying id makes the update hit that store's existing row.
            selection.updateStoreSelectionStatus(StoreSelection(it.storeName, it.storeName in stores).apply { id = it.id })
        }
        // The writes land later, so this waits on allStores until the ticked names equal the
        // wanted set, in any order.
        TestApp.await(selection.allStores) { list -> list.filter { it.selectionStatus }.map { it.storeName }.toSet() == stores.toSet() }
    }

    @Test
    fun eachOfTheSixStoresWithoutATabBeforeGetsItsOwnTab() {
        freshAccount()
        val groups = listOf(
            listOf("Publix" to StorecFragment::class, "Whole Foods" to StoredFragment::class, "Giant Food" to StorekFragment::class),
            listOf("Home Depot" to StoremFragment::class, "Lowes" to StorenFragment::class, "Stop and Shop" to StorerFragment::class)
        )
        for (group in groups) {
            // The second group's call unticks the first group, so each opening shows just three
            // tabs.
            choose(*group.map { it.first }.toTypedArray())
            val home = openHome()
            val pager = home.requireView().findViewById<ViewPager>(R.id.pager)!!
            val tabs = home.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
            // The tabs appear only after the selection is read, so this waits for exactly three
            // and reads their titles by position.
            val shown = TestApp.await {
                tabs.takeIf { it.tabCount == 3 }?.let { t -> (0 until 3).map { t.getTabAt(it)!!.text.toString() } }
            }
            assertEquals(group.map { it.first }, shown)
            val adapter = pager.adapter as androidx.fragment.app.FragmentStatePagerAdapter
            // Each position must hold its store's own fragment class, in the same order as the
            // titles.
            assertEquals(group.map { it.second }, (0 until 3).map { adapter.getItem(it)::class })
            // Left as a person leaves it, so that its tabs' searches and prices end with it
            screen.pause().stop().destroy()
        }
    }

    /** The list of [home]'s store tab at [page], shown, once it lists [product]. */
    private fun storeList(home: HomeFragment, page: Int, product: String): View = TestApp.await {
        // Each try moves the pager to page before looking, so the tab is brought back even if
        // something moved the pager between tries.
        home.requireView().findViewById<ViewPager>(R.id.pager)!!.currentItem = page
        // The resumed child fragment is taken as the one on show; its list is returned only once
        // some text in it contains product.
        home.childFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.findViewById<View>(R.id.recycler_view)
            ?.takeIf { list -> TestApp.texts(list).any { it.contains(product) } }
    }

    /**
     * Provided through the activity, this is the SearchViewModel the tabs share, so setting the
     * string starts a search on each tab.
     */
    private fun search(query: String) = ViewModelProvider(screen.get())[SearchViewModel::class.java].setSearchString(query)

    @Test
    fun publixAndHomeDepotTabsShowEachNewSearch() {
        freshAccount()
        choose("Publix", "Home Depot", "Lowes")
        val home = openHome()
        // Waits for the start-up search to fill the first tab before the new searches begin.
        storeList(home, 0, "Water")
        // The second search's products include some of the first's
        for ((query, product) in listOf("nonna" to "Extra Virgin Olive Oil 16.9 oz", "pantry" to "Black Beans 15 oz Can")) {
            search(query)
            storeList(home, 0, product)
            storeList(home, 1, product)
        }
        screen.pause().stop().destroy()
    }

    @Test
    fun theAmazonTabMadeAgainShowsTheNewSearch() {
        freshAccount()
        choose("Kroger", "Walmart", "Amazon")
        val home = openHome()
        for ((query, product) in listOf("rice" to "Long Grain White Rice 2 lb", "chicken" to "Boneless Chicken Breast 1 lb")) {
            // Searched from the first tab, which lets the Amazon tab's view go, then each tab looked at
            storeList(home, 0, "$")
            settleScreen()
            search(query)
            // All three tabs are checked, the one made again after its view went included.
            for (page in 0 until 3) storeList(home, page, product)
        }
        screen.pause().stop().destroy()
    }

    @Test
    fun eachTabListsProductsInTheNextMainScreenWhenTheLastClosedBeforeItsReply() {
        freshAccount()
        choose("Kroger", "Walmart", "Bjs Wholesale")
        openHome()
        // Waits for the token, so the screen is closed only after start-up has got that far.
        TestApp.await { KrogerAccessKey.krogerAccessToken }
        // Closed as a person closes it, before the tabs' products came and were kept
        screen.pause().stop().destroy()
        // Removing each tab's cache entry makes the next screen ask again instead of showing kept
        // products.
        CacheStoreSearchedData.cachedProducts.remove("Kroger")
        CacheStoreSearchedData.cacheProductsFromWalmart.remove("Walmart")
        CacheStoreSearchedData.cacheProductsFromWrapApi.remove("Bjs Wholesale")
        val home = openHome()
        for (page in 0 until 3) storeList(home, page, "$")
        screen.pause().stop().destroy()
    }

    @Test
    fun aKrogerNetworkErrorShowsTheRetryPopup() {
        freshAccount()
        // A token the server no longer knows, so the Kroger search fails on the server
        KrogerAccessKey.krogerAccessToken = KrogerApiAccessToken("expired-token", 1800, "bearer")
        CacheStoreSearchedData.cachedProducts.remove("Kroger")
        SearchString.searchStringA = ""
        try {
            val home = openHome()
            // Lets start-up work finish before the search string is set.
            settleScreen()
            ViewModelProvider(home.requireActivity())[SearchViewModel::class.java].setSearchString("milk")

            val kroger = TestApp.await {
                home.childFragmentManager.fragments.filterIsInstance<StoreaFragment>().lastOrNull()?.view
                    ?.takeIf { it.findViewById<TextView>(R.id.tv_error_message)!!.text.isNotEmpty() }
            }
            assertEquals(
                "Oops an error occurred on the server please retry to see whether the issue has been resolved.",
                kroger.findViewById<TextView>(R.id.tv_error_message)!!.text.toString()
            )
            assertEquals(View.VISIBLE, kroger.findViewById<View>(R.id.layout_popup_error)!!.visibility)
            // The retry button only needs a listener here; it is not clicked.
            assertTrue(kroger.findViewById<View>(R.id.btn_retry)!!.hasOnClickListeners())
        } finally {
            // The token and search string live in shared objects, so they are reset even when an
            // assertion fails, keeping this test's values from later tests.
            KrogerAccessKey.krogerAccessToken = null
            SearchString.searchStringA = ""
        }
    }
}
