/*
 * Plays a sliding splash animation and, while it runs, records the signed-in user's uid and
 * requests an Appium session whose id is stored once the view model reports it. onCreate binds the
 * layout first because animate reads the bound constraintLayout, then wires the session observer
 * before starting the request. When the animation ends, control passes to LoginActivity and this
 * screen closes.
 */
package com.renbenex.renbenex.ui.splashscreen

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.databinding.ActivitySplashScreenBinding
import com.renbenex.renbenex.ui.loginandsignup.LoginActivity
import com.renbenex.renbenex.ui.viewmodels.AppiumViewModel
import com.renbenex.renbenex.util.objects.UserUID
import com.renbenex.renbenex.util.saveAppiumSessionId
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class SplashScreen : Hilt_SplashScreen() {

    /**
     * The viewModels delegate resolves this lazily on first access and keeps the same instance
     * across configuration changes of this activity.
     */
    private val appiumViewModel: AppiumViewModel by viewModels()

    var cartItemsFromServer = ArrayList<CartItem>()

    lateinit var splashScreenBinding: ActivitySplashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashScreenBinding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(splashScreenBinding.root)
        supportActionBar?.hide()
        WebView.setWebContentsDebuggingEnabled(true)
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        // With no signed-in user, UserUID is left untouched here.
        if (user != null)
            UserUID.updateUUID(user.uid)
        // The Appium session that the cart transfer screen drives
        appiumViewModel.appiumSessionResponse.observe(this) { saveAppiumSessionId(it.sessionId) }
        appiumViewModel.createSession()


        animate()
    }




    // Slides the splash content in, then moves on to the login screen
    private fun animate() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left)
        splashScreenBinding.constraintLayout.animation = animation
        animation.start()
        animation.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
               // Calling finish() right after startActivity drops the splash from the back stack,
               // so pressing back on the login screen does not return here.
               startActivity(Intent(this@SplashScreen,LoginActivity::class.java) )
                finish()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }
}
