/*
 * Checks that deleting the account from the profile popup signs the user out and empties the four
 * local tables. Rows go in through the main screen's view models, their counts are read straight
 * from the database file, and the screen is taken down its lifecycle before the final counts.
 */
package com.renbenex.renbenex.slips

import android.content.DialogInterface
import android.os.Looper
import android.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.data.local.room.entities.StoreLocation
import com.renbenex.renbenex.TestApp.freshAccount
import com.renbenex.renbenex.slips.SlipsKit.rows
import com.renbenex.renbenex.slips.SlipsKit.settle
import com.renbenex.renbenex.slips.SlipsKit.settleScreen
import com.renbenex.renbenex.ui.planner.dining.CalendarEventsViewModel
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.StoreLocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    /**
     * The order here matches the counts compared below.
     */
    private val tables = listOf("cart_items", "store_selection", "store_location", "calendar_events")

    @Test
    fun deletingTheAccountClearsAllFourTables() {
        freshAccount()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        TestApp.viewModel<CartFeatureViewModel>(main).insert(CartItem("Kroger", "", "Kroger", "Milk", "3.49", 1, "0001", ""))
        TestApp.viewModel<StoreLocationViewModel>(main).insert(StoreLocation(1, "1 Main St", "Springfield", 1.5, "01001", "IL", "62701"))
        TestApp.viewModel<CalendarEventsViewModel>(main)
            .insert(Event("Tacos", "1700000000000", "", 1, "Dinner", 304, 1, 3, 500, 20, 15, 60))
        // store_selection's 19 rows come from none of the inserts above; settle retries the counts
        // for up to 15 seconds, since the inserts are not awaited.
        assertEquals(listOf(1L, 19L, 1L, 1L), settle(listOf(1L, 19L, 1L, 1L)) { tables.map { rows(it) } })

        // Lets the screen's start-up work finish before the menu is used.
        settleScreen()
        shadowOf(main).clickMenuItem(R.id.item_update_profile)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_delete_acc)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The finished screen goes away as the system takes it down
        val looper = shadowOf(Looper.getMainLooper())
        // At most 1000 rounds, each running one queued task or sleeping 5 ms when the looper is
        // idle, so the wait for finishing spends no more than five seconds asleep.
        repeat(1000) { if (!main.isFinishing) { if (looper.isIdle) Thread.sleep(5) else looper.runOneTask() } }
        assertTrue(main.isFinishing)
        // Destroying the screen runs its teardown before the tables are counted.
        screen.pause().stop().destroy()
        assertNull(FirebaseAuth.getInstance().currentUser)

        // Every table must reach zero, store_selection included, though it held 19 rows before.
        assertEquals(listOf(0L, 0L, 0L, 0L), settle(listOf(0L, 0L, 0L, 0L)) { tables.map { rows(it) } })
    }
}
