/*
 * Checks that a store picked from the zip code search in the change-store popup is what the cart
 * screen shows when opened again. krogerCart opens the same cart screen twice, so the second
 * screen shows that the choice outlives the first.
 */
package com.renbenex.renbenex.screens

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.screens.PlannerKit.row
import com.renbenex.renbenex.screens.PlannerKit.rows
import com.renbenex.renbenex.ui.cart.CardDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreChangeTest {

    private fun krogerCart() = Screens.open(
        CardDisplayActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CardDisplayActivity::class.java).putExtra("storeName", "Kroger")
    )

    @Test
    fun theStoreChosenFromTheZipCodesListIsKeptForTheCart() {
        TestApp.freshAccount()
        TestApp.seededStores()
        val screen = krogerCart()

        screen.requireViewById<View>(R.id.btn_change_store).performClick()
        val popup = PlannerKit.dialog()
        popup.requireViewById<EditText>(R.id.et_zip_code).setText("10001")
        popup.requireViewById<View>(R.id.iv_store_search).performClick()
        val stores = popup.requireViewById<RecyclerView>(R.id.rv_stores)
        assertEquals(
            listOf("350 W 31st St,", "125 W 34th St,"),
            rows(stores, 2).map { it.first() }
        )
        row(stores, "125 W 34th St,").requireViewById<View>(R.id.btn_choose_store).performClick()

        // Opened again, the cart shows the store kept in the database
        val again = krogerCart()
        val storeName = again.requireViewById<TextView>(R.id.tv_store_name)
        // The store name arrives after the screen opens, so this waits until its first line holds
        // a street name, shown without the trailing comma the list rows carry.
        assertEquals("125 W 34th St", TestApp.await { storeName.text.toString().lines().first().takeIf { "St" in it } })
    }
}
