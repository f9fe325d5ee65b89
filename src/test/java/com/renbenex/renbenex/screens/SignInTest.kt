/*
 * Drives sign-in, registration and the first-run tips through the real screens, with signIn
 * filling and submitting the login form and Screens.next checking which screen each step starts.
 * The account's state carries across steps within a test: the first sign-in shows the tips,
 * marking them seen sends later sign-ins straight to the main screen, and a newly registered
 * account goes back to login signed out.
 */
package com.renbenex.renbenex.screens

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp.PASSWORD
import com.renbenex.renbenex.TestApp.freshAccount
import com.renbenex.renbenex.screens.Screens.next
import com.renbenex.renbenex.screens.Screens.find
import com.renbenex.renbenex.screens.Screens.open
import com.renbenex.renbenex.ui.loginandsignup.LoginActivity
import com.renbenex.renbenex.ui.loginandsignup.RegisterActivity
import com.renbenex.renbenex.ui.onboarding.OnBoardingActivity
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.util.objects.UserUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The same instance the app signs in with, so the tests read and reset who is signed in
     * through it.
     */
    private val auth = FirebaseAuth.getInstance()

    private fun signIn(email: String, password: String): LoginActivity {
        val login = open(LoginActivity::class.java)
        login.find<EditText>(R.id.et_email).setText(email)
        login.find<EditText>(R.id.et_password).setText(password)
        login.find<View>(R.id.btn_login).performClick()
        // The login result is posted to the main looper, so idling it here lets the screen react
        // before the caller checks what was started.
        ShadowLooper.idleMainLooper()
        return login
    }

    @Test
    fun signInShowsTheTipsOnTheFirstRunAndTheMainScreenAfter() {
        val email = freshAccount(signIn = false)

        val first = signIn(email, PASSWORD)
        val tips = open(OnBoardingActivity::class.java, next(first, OnBoardingActivity::class.java))
        // UserUID.uuid must match the signed-in user's uid by the time the tips screen is open.
        assertEquals(auth.currentUser!!.uid, UserUID.uuid)
        // The tips' skip button saves that they were seen
        tips.find<View>(R.id.ll_previous_tip).performClick()
        next(tips, MainActivity::class.java)

        // Signing out after the tips were marked seen shows that a second sign-in skips them.
        auth.signOut()
        next(signIn(email, PASSWORD), MainActivity::class.java)
        // Signed in already: the login screen goes straight on
        next(open(LoginActivity::class.java), MainActivity::class.java)
    }

    @Test
    fun aWrongPasswordOrAnEmptyFieldIsShownAndNobodyIsSignedIn() {
        val email = freshAccount(signIn = false)

        val wrong = signIn(email, "not-the-password")
        val error = wrong.find<TextView>(R.id.tv_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("The password is invalid or the user does not have a password.", error.text.toString())
        // nextStartedActivity is null when nothing was started, so a failed sign-in leaves the
        // user on the login screen.
        assertNull(shadowOf(wrong).nextStartedActivity)
        assertNull(auth.currentUser)

        // signIn opens a new login screen, so the error text read here belongs to this attempt
        // alone.
        val empty = signIn(email, "")
        assertEquals("Empty fields are not accepted", empty.find<TextView>(R.id.tv_error).text.toString())
        assertNull(shadowOf(empty).nextStartedActivity)
    }

    @Test
    fun registerMakesAnAccountAndReturnsToLoginSignedOut() {
        auth.signOut()
        val login = open(LoginActivity::class.java)
        login.find<View>(R.id.tv_register).performClick()
        val register = open(RegisterActivity::class.java, next(login, RegisterActivity::class.java))
        val email = "new.${System.nanoTime()}@example.com"
        register.find<TextView>(R.id.username).text = email
        register.find<TextView>(R.id.password).text = PASSWORD
        // A confirm value that differs from PASSWORD must stop registration with a toast before
        // any account is made.
        register.find<TextView>(R.id.tv_confirm_password).text = "other1"
        register.find<View>(R.id.login).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Password and confirm password inputs does not match", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(register).nextStartedActivity)

        register.find<TextView>(R.id.tv_confirm_password).text = PASSWORD
        register.find<View>(R.id.login).performClick()
        ShadowLooper.idleMainLooper()
        // Registration ends signed out, so the new account's first sign-in below still lands on
        // the tips.
        next(register, LoginActivity::class.java)
        assertNull(auth.currentUser)
        // The new account signs in
        next(signIn(email, PASSWORD), OnBoardingActivity::class.java)
    }

    @Test
    fun theTipsGoForwardAndBackAndTheLastOneLeadsToTheMainScreen() {
        freshAccount()
        val tips = open(OnBoardingActivity::class.java)
        val pager = tips.find<ViewPager2>(R.id.view_pager_onboardng)
        val nextTip = tips.find<View>(R.id.ll_next_tip)
        assertEquals(5, pager.adapter!!.itemCount)
        // The pager counts from 0, so four clicks from the first of five tips reach index 4, the
        // last, whose button reads GOT IT.
        repeat(4) { nextTip.performClick(); ShadowLooper.idleMainLooper() }
        assertEquals(4, pager.currentItem)
        assertEquals("GOT IT", tips.find<TextView>(R.id.tv_next_tip).text.toString())
        pager.setCurrentItem(3, false)
        ShadowLooper.idleMainLooper()
        // Stepping back from the last tip must not start any screen.
        assertNull(shadowOf(tips).nextStartedActivity)

        // This click is made at index 3, after the step back, and still opens the main screen.
        nextTip.performClick()
        next(tips, MainActivity::class.java)
        // Mode 0 is MODE_PRIVATE; the default of false keeps a missing flag from passing.
        assertEquals(true, tips.getSharedPreferences("myPrefs", 0).getBoolean("isOnBoardingScreenOpened", false))
    }
}
