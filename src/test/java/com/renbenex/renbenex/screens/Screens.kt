/*
 * Gives the screen tests three helpers: checking which screen an activity started next, finding
 * views by id with a throw instead of a null, and building a screen through its whole start-up.
 */
package com.renbenex.renbenex.screens

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.renbenex.renbenex.TestApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the screen tests share: following started screens, finding views. */
object Screens {
    /** The next screen [from] started, checked to be [type]. */
    fun <A : Activity> next(from: Activity, type: Class<A>): Intent {
        // Robolectric takes this intent off the started queue, so a second call checks the screen
        // started after it.
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "no screen was started" }
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return intent
    }

    fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
    fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
    fun <T : View> Dialog.find(id: Int): T = findViewById<T>(id)!!

    fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A {
        TestApp.server
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
