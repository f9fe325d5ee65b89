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
        TestApp.server
        FirebaseAuth.getInstance().signOut()
        var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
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
        while (shadowOf(app).peekNextStartedActivity() == null) {
            screen.findViewById<View>(R.id.ll_next_tip).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        screen = next("Main", screen)
        val navigation = screen.findViewById<BottomNavigationView>(R.id.navigation)
        for ((item, name) in listOf(R.id.action_item1 to "Home", R.id.action_item2 to "Lists", R.id.action_item3 to "Planner")) {
            navigation.selectedItemId = item
            TestApp.await(3000) { Unit }
            show("$name tab", screen)
        }
    }

    private fun open(intent: Intent): Activity {
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        TestApp.await(3000) { Unit }
        show(screen.javaClass.simpleName, screen)
        return screen
    }

    private fun next(expected: String, from: Activity): Activity {
        val intent = TestApp.await { shadowOf(app).nextStartedActivity }
        assertEquals(expected + "Activity", intent.component!!.shortClassName.substringAfterLast('.').replace("Activity", "") + "Activity")
        return open(intent)
    }

    private fun show(title: String, screen: Activity) {
        println("== $title")
        print(screen.window.decorView, "  ")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""
        when {
            view is TextView && (view.text.isNotBlank() || view.hint != null) ->
                println("$indent$name: ${view.text.ifBlank { "[${view.hint}]" }}")
            view is RecyclerView -> println("$indent$name: ${view.adapter?.itemCount ?: 0} items")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
