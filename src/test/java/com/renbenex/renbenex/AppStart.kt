/*
 * Walks the app from its launcher activity the way a person would, under Robolectric: splash,
 * Login, Register, Login again, OnBoarding, then each bottom tab of Main and the screens reached
 * from them. Each started activity is checked by class name, opened, and its visible texts and
 * list sizes are printed. `open` builds an activity from an intent, lets the main looper settle
 * and prints it. `next` takes the next intent the app started, checks it and opens it. `tab` and
 * `firstItem` act on the Main screen, which stays open underneath Detail, CardDisplay, Mexican and
 * Favorite.
 */
package com.renbenex.renbenex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The app's start: the manifest's launcher activity, with the local server running and the
 * settings pointed at it, walked as a person would from the splash to each tab; prints what each
 * screen shows. `mvn -q verify -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startsAtTheSplashAndReachesEachTab() {
        // Reading the lazy property starts the local server and writes the app settings before the
        // first screen reads them.
        TestApp.server
        // Nobody is signed in at the start, since the walk expects the splash to hand over to
        // Login.
        FirebaseAuth.getInstance().signOut()
        var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Runs five seconds of main-looper time so that work the splash posts with a delay gets to
        // start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        screen = next("Login", screen)
        screen.findViewById<View>(R.id.tv_register).performClick()
        screen = next("Register", screen)
        screen.findViewById<TextView>(R.id.username).text = "start@renbenex.example"
        screen.findViewById<TextView>(R.id.password).text = "secret1"
        screen.findViewById<TextView>(R.id.tv_confirm_password).text = "secret1"
        screen.findViewById<View>(R.id.login).performClick()
        screen = next("Login", screen)
        screen.findViewById<TextView>(R.id.et_email).text = "start@renbenex.example"
        screen.findViewById<TextView>(R.id.et_password).text = "secret1"
        screen.findViewById<View>(R.id.btn_login).performClick()
        screen = next("OnBoarding", screen)
        // Clicks the tip button once per page, with a second of looper time after each click,
        // until OnBoarding starts an activity. The peek leaves that intent queued for `next` to
        // take.
        while (shadowOf(app).peekNextStartedActivity() == null) {
            screen.findViewById<View>(R.id.ll_next_tip).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        screen = next("Main", screen)
        // Kept because the later screens are started from this activity, and its tabs and buttons
        // are used again after each one.
        val main = screen
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)
        tab(navigation, R.id.action_item1, "Home")
        firstItem(main.findViewById(R.id.recycler_view))
        screen = next("Detail", main)
        screen.findViewById<View>(R.id.btn_add_to_cart).performClick()
        tab(navigation, R.id.action_item2, "Lists")
        // Waits until the Lists tab's cart holds exactly the one item added on Detail before
        // clicking its row.
        firstItem(TestApp.await { main.findViewById<RecyclerView>(R.id.rv_cart).takeIf { it.adapter?.itemCount == 1 } })
        next("CardDisplay", main)
        tab(navigation, R.id.action_item3, "Planner")
        main.findViewById<View>(R.id.italian_btn).performClick()
        screen = next("Mexican", main)
        // `?:` binds tighter than `>`, so this reads `(itemCount ?: 0) > 0`: a list with no
        // adapter yet counts as empty and the wait goes on.
        firstItem(TestApp.await { screen.findViewById<RecyclerView>(R.id.rv_food).takeIf { it.adapter?.itemCount ?: 0 > 0 } })
        next("IngredientsAndInstructions", screen)
        main.findViewById<View>(R.id.favorite_btn).performClick()
        next("Favorite", main)
    }

    /**
     * Setting `selectedItemId` runs the navigation's listener as a tap would. `settle` gives the
     * tab's content time to load before the screen is printed under "<name> tab".
     */
    private fun tab(navigation: BottomNavigationView, item: Int, name: String) {
        navigation.selectedItemId = item
        settle()
        show("$name tab", navigation.context as Activity)
    }

    /**
     * A list may have no child views until it is laid out. A zero measure spec is UNSPECIFIED, and
     * the 1080×1920 layout makes it bind the row at position 0. The `!!` fails the test if the
     * list has no rows.
     */
    private fun firstItem(list: RecyclerView) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** Lets the screen take what the local server sends. */
    private fun settle() = repeat(50) {
        // Each of the 50 rounds runs the queued main-thread work and then sleeps 40 ms, about two
        // seconds in all, so replies from background threads can post back.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(40)
    }

    private fun open(intent: Intent): Activity {
        // The class comes from the intent's component, so any activity the app starts can be
        // opened this way. `setup()` takes it through create, start and resume.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle()
        show(screen.javaClass.simpleName, screen)
        return screen
    }

    private fun next(expected: String, from: Activity): Activity {
        // `nextStartedActivity` removes the intent from the queue, so each started activity is
        // checked only once.
        val intent = TestApp.await { shadowOf(app).nextStartedActivity }
        // Both sides end in "Activity": the last segment of the short class name has every
        // "Activity" removed and one appended. For example ".ui.stores.MainActivity" becomes
        // "Main", then "MainActivity", which matches the expected "Main" plus "Activity".
        assertEquals(expected + "Activity", intent.component!!.shortClassName.substringAfterLast('.').replace("Activity", "") + "Activity")
        return open(intent)
    }

    private fun show(title: String, screen: Activity) {
        println("== $title")
        print(screen.window.decorView, "  ")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // Only ids whose top byte is 0x7f, the app's own resources, are looked up. Framework ids
        // and NO_ID (-1 shifts to 0xff) get an empty name.
        val name = if (view.id ushr 24 == 0x7f) view.resources.getResourceEntryName(view.id) else ""
        when {
            // A blank text is printed as its hint in brackets. A blank TextView with no hint
            // prints nothing.
            view is TextView && (view.text.isNotBlank() || view.hint != null) ->
                println("$indent$name: ${view.text.ifBlank { "[${view.hint}]" }}")
            view is RecyclerView -> println("$indent$name: ${view.adapter?.itemCount ?: 0} items")
        }
        // Children are visited even inside a RecyclerView, so its rows are printed too. A view
        // that is not VISIBLE was already skipped with its whole subtree.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
