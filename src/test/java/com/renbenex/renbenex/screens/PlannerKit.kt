package com.renbenex.renbenex.screens

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.TestApp.texts
import org.robolectric.shadows.ShadowAlertDialog

/** What the cart, store and planner screen tests share. */
object PlannerKit {
    /** Starts the screen that [from] asked for, checked to be [type]. */
    fun <A : Activity> follow(from: Activity, type: Class<A>): A = Screens.open(type, Screens.next(from, type))

    /** The dialog shown last, once it shows. */
    fun dialog(): AlertDialog = TestApp.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }

    /** The rows of [list] once it shows some, each as the texts it shows. */
    fun rows(list: RecyclerView, count: Int = 1): List<List<String>> = TestApp.await {
        texts(list)
        (0 until list.childCount).map { texts(list.getChildAt(it)) }.takeIf { it.size >= count }
    }

    /** The row of [list] that shows [text]. */
    fun row(list: RecyclerView, text: String): View = TestApp.await {
        texts(list)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    /** Runs [block] and rethrows what crashed the app's main thread meanwhile, as it would stop the app. */
    fun <T> withoutCrash(block: () -> T): T {
        val main = Looper.getMainLooper().thread
        val before = main.uncaughtExceptionHandler
        var crash: Throwable? = null
        main.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            return block().also { crash?.let { throw it } }
        } finally {
            main.uncaughtExceptionHandler = before
        }
    }
}
