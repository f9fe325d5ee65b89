package com.renbenex.renbenex.slips

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.database.RenbeNexDatabase
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the tests of the mended slips share. */
object SlipsKit {
    /** Signs out whoever is signed in and signs in a fresh account. */
    fun freshAccount() {
        TestApp.server
        // Robolectric starts no content providers; Picasso takes its context from its own one.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        auth.createUserWithEmailAndPassword("slips.${System.nanoTime()}@example.com", "secret1")
    }

    /** The stores the app seeds on first use, as the store tabs and carts read them. */
    fun seededStores(): SelectionStoreViewModel {
        val selection = TestApp.viewModel<SelectionStoreViewModel>()
        selection.getAllStores()
        TestApp.await(selection.allStores) { it.size == 19 }
        return selection
    }

    /** Lets the screen on show finish its start-up work (each store tab seeds the store list). */
    fun settleScreen() {
        repeat(75) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** How many rows [table] of the app's database holds, read beside the app's own connection. */
    fun rows(table: String): Long =
        RuntimeEnvironment.getApplication().openOrCreateDatabase(RenbeNexDatabase.DATABASE_NAME, Context.MODE_PRIVATE, null).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM $table", null).use { cursor -> cursor.moveToFirst(); cursor.getLong(0) }
        }

    /** What [read] gives once it equals [expected], or what it gives after [timeoutMillis]. */
    fun <T> settle(expected: T, timeoutMillis: Long = 15000, read: () -> T): T =
        runCatching { TestApp.await(timeoutMillis) { read().takeIf { it == expected } } }.getOrElse { read() }
}
