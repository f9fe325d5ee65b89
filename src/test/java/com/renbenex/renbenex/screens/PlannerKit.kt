package com.renbenex.renbenex.screens

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.TestApp.texts
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** What the cart, store and planner screen tests share. */
object PlannerKit {
    /** Signs out whoever is signed in and signs in a fresh account. */
    fun signIn() {
        TestApp.server
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        auth.createUserWithEmailAndPassword("planner.${System.nanoTime()}@example.com", "secret1")
    }

    /** Puts [items] in the app's cart, as the product screen does. */
    fun cart(vararg items: CartItem) {
        val cart = TestApp.viewModel<CartFeatureViewModel>()
        items.forEachIndexed { i, item ->
            cart.insert(item)
            TestApp.await(cart.cartItemId) { it > i }
        }
    }

    /** The stores the app seeds when the home screen first opens. */
    fun seedStores() {
        val stores = TestApp.viewModel<SelectionStoreViewModel>()
        stores.getAllSelectedStores()
        TestApp.await(stores.allSelectedStores) { it.isNotEmpty() }
    }

    /** Starts the screen that [from] asked for, checked to be [type]. */
    fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "no screen was started" }
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get()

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
