package com.renbenex.renbenex.screens

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.TestApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the screen tests share: a fresh account, following started screens, finding views. */
object Screens {
    private var accounts = 0

    /** Signs out whoever is signed in, then makes a fresh account and signs it in; returns its e-mail. */
    fun freshAccount(signIn: Boolean = true): String {
        TestApp.server
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        val email = "user${++accounts}.${System.nanoTime()}@example.com"
        auth.createUserWithEmailAndPassword(email, PASSWORD)
        if (!signIn) auth.signOut()
        return email
    }

    const val PASSWORD = "secret1"

    /** The next screen [from] started, checked to be [type]. */
    fun <A : Activity> next(from: Activity, type: Class<A>): Intent {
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
