package com.renbenex.renbenex.ui.loginandsignup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.renbenex.renbenex.databinding.ActivityLoginBinding
import com.renbenex.renbenex.ui.onboarding.OnBoardingActivity
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.util.objects.UserUID
import dagger.hilt.android.AndroidEntryPoint

// Signs the user in with e-mail and password, or sends them to register
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var loginActivityBinding: ActivityLoginBinding
    private lateinit var mAuth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginActivityBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(loginActivityBinding.root)

        mAuth = FirebaseAuth.getInstance()
        // An account already signed in goes straight on
        if (mAuth.currentUser != null) {
            navigateToNextScreen()
            return
        }

        loginActivityBinding.tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        loginActivityBinding.btnLogin.setOnClickListener {
            val email = loginActivityBinding.etEmail.text.toString()
            val password = loginActivityBinding.etPassword.text.toString()
            if (email.isEmpty() || password.isEmpty()) {
                showError("Empty fields are not accepted")
            } else {
                signIn(email, password)
            }
        }
    }

    private fun signIn(email: String, password: String) {
        loginActivityBinding.tvError.visibility = View.GONE
        loginActivityBinding.progressBar.visibility = View.VISIBLE
        mAuth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener(this) { task ->
                loginActivityBinding.progressBar.visibility = View.GONE
                if (task.isSuccessful) {
                    navigateToNextScreen()
                } else {
                    // e.g. a wrong password or an unknown e-mail
                    showError(task.exception!!.message.toString())
                }
            }
    }

    private fun showError(message: String) {
        loginActivityBinding.tvError.text = message
        loginActivityBinding.tvError.visibility = View.VISIBLE
    }

    // Keeps the uid for the other screens, then shows the tips on the first run and the main screen after
    private fun navigateToNextScreen() {
        UserUID.updateUUID(mAuth.currentUser!!.uid)
        // Same file and key that saveOnBoardingPreference writes when the tips are done
        val isOnBoardingScreenOpened = getSharedPreferences("myPrefs", MODE_PRIVATE)
            .getBoolean("isOnBoardingScreenOpened", false)
        if (isOnBoardingScreenOpened) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, OnBoardingActivity::class.java))
        }
        finish()
    }
}
