package com.renbenex.renbenex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.ui.splashscreen.SplashScreen
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.squareup.picasso.PicassoProvider
import com.renbenex.stubs.server.LocalApiServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the tests share: the local server the app is pointed at, a fresh account, waiting for the app's work. */
object TestApp {
    /** Started once for the whole run, with what the device would have started with the app. */
    val server: LocalApiServer by lazy {
        // Robolectric creates no content provider of the manifest by itself; Picasso's keeps the
        // app's context for Picasso.get().
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        LocalApiServer.start().also { it.setAppSettings() }
    }

    private var accounts = 0

    const val PASSWORD = "secret1"

    /** Signs out whoever is signed in, then makes a fresh account and signs it in; returns its e-mail. */
    fun freshAccount(signIn: Boolean = true): String {
        server
        // Robolectric starts no content providers; Picasso takes this test's context from its own one.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        val email = "user${++accounts}.${System.nanoTime()}@example.com"
        auth.createUserWithEmailAndPassword(email, PASSWORD)
        if (!signIn) auth.signOut()
        return email
    }

    /** The stores the app seeds on first use, as the store tabs, carts and store searches read them. */
    fun seededStores(): SelectionStoreViewModel {
        val selection = viewModel<SelectionStoreViewModel>()
        selection.getAllStores()
        await(selection.allStores) { it.size == 19 }
        return selection
    }

    /** Puts [items] in the signed-in user's cart through the app's own view model, as the product screen does; gives that view model. */
    fun cart(vararg items: CartItem): CartFeatureViewModel {
        val cart = viewModel<CartFeatureViewModel>()
        items.forEach { item ->
            cart.insert(item)
            await(cart.cartItemId) { it > 0 && item.id > 0 }
        }
        return cart
    }

    /** Runs the main looper until [read] gives a value, while the app's background work goes on. */
    fun <T> await(timeoutMillis: Long = 45000, read: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing came within $timeoutMillis ms" }
            Thread.sleep(20)
        }
    }

    fun <T> await(liveData: LiveData<T>, accept: (T) -> Boolean = { true }): T =
        await { liveData.value?.takeIf(accept) }

    /** The data of the first Success that [accept] takes; a Failed ends the wait with its exception. */
    fun <T> awaitSuccess(liveData: LiveData<out DataState<T>>, accept: (T) -> Boolean = { true }): T {
        val state = await { liveData.value?.takeIf { it is DataState.Failed || it is DataState.Success && accept(it.data) } }
        if (state is DataState.Failed) throw AssertionError("the request failed", state.exception)
        return (state as DataState.Success).data
    }

    /** A Hilt activity of the app, to get view models through the app's own component. */
    fun host(): ComponentActivity {
        server
        return Robolectric.buildActivity(SplashScreen::class.java).setup().get()
    }

    inline fun <reified V : ViewModel> viewModel(host: ComponentActivity = host()): V =
        ViewModelProvider(host)[V::class.java]

    /** Lays [view] out on a phone-sized screen (a list lays out its own rows) and gives every text it shows, depth first. */
    fun texts(view: View): List<String> {
        if (view.parent !is RecyclerView) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val found = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) found.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return found
    }
}
