package com.renbenex.renbenex.slips

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.database.RenbeNexDatabase
import org.robolectric.Shadows.shadowOf

/** What the tests of the mended slips share. */
object SlipsKit {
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
