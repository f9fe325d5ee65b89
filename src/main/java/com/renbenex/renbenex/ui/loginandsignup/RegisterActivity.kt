package com.renbenex.renbenex.ui.loginandsignup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.renbenex.renbenex.databinding.ActivityRegisterBinding

class RegisterActivity : AppCompatActivity() {

    private lateinit var registerBtn:Button
    private lateinit var registerActivityBinding: ActivityRegisterBinding
    private lateinit var emailTv:TextView
    private lateinit var passwordTv:TextView
    private lateinit var confirmPasswordTv:TextView
    private lateinit var mAuth:FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflate the register activity layout using binding
        registerActivityBinding = ActivityRegisterBinding.inflate(layoutInflater)
        // set the content view to the root of the inflated layout
        setContentView(registerActivityBinding.root)

        //set up the click listeners for UI components
        registerActivityBinding.llLoginToAccount.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        // flag used to hide the status bar
        window.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // get instance of FirebaseAuth to authenticate users
        mAuth = FirebaseAuth.getInstance()

        // set up the views in the activity_register_ui layout
        setupViews()
    }

    private fun setupViews(){
        // view binding is used to get reference of each layout component (views)
        registerBtn = registerActivityBinding.login
        emailTv = registerActivityBinding.username
        passwordTv = registerActivityBinding.password
        confirmPasswordTv = registerActivityBinding.tvConfirmPassword

        // attach onClickListener to the register button to check inputs when clicked
        registerBtn.setOnClickListener{
            // get the text input from the user according to the view id
            val email = emailTv.text
            val password = passwordTv.text
            val confirmPassword = confirmPasswordTv.text

            checkInputs(email, password, confirmPassword)
        }
    }

    private fun checkInputs(email: CharSequence?, password: CharSequence?, confirmPassword: CharSequence?) : Boolean {
        // check if email, password & confirm password fields are not empty
        // use the extension function isNullOrEmpty to check if the text is null or it's empty
        if(email.isNullOrEmpty() || password.isNullOrEmpty() || confirmPassword.isNullOrEmpty()) {
            // showing a message to the user to inform that empty fields are not accepted
            Toast.makeText(this, "Empty fields are not accepted", Toast.LENGTH_SHORT).show()
            return false
        }
        // check if email is not valid mail
        else if(!email.contains("@")){
            Toast.makeText(this, "This is not a valid email", Toast.LENGTH_SHORT).show()
            return false
        }
        // check if password and confirm password are same
        else if(!TextUtils.equals(password, confirmPassword)){
            Toast.makeText(this, "Password and confirm password inputs does not match", Toast.LENGTH_SHORT).show()
            return false
        }else {
            // all inputs are valid, ready to register user
            registerUser(email, password)
            return true
        }
    }

    private fun registerUser(email: CharSequence, password: CharSequence){
        // The views return their text as CharSequence, but Firebase takes Strings.
        mAuth.createUserWithEmailAndPassword(email.toString(), password.toString())
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Registration was successful, send the verification email and return to login
                    val user = mAuth.currentUser
                    Toast.makeText(this, "Verification email sent to your email", Toast.LENGTH_SHORT).show()
                    sendVerification(user)
                    // Signing out clears the session, so the login screen opens with no user
                    // signed in. The user object was already read above, because currentUser
                    // returns null after signOut.
                    mAuth.signOut()
                    navigateToLoginUi()
                } else {
                    // If registration fails, display a message to the user.
                    Toast.makeText(this, task.exception!!.message.toString(),
                        Toast.LENGTH_SHORT).show()
                }
            }
    }

    private fun navigateToLoginUi(){
        // navigate to the login page by creating an intent and passing this activity reference
        // and the activity class you want to navigate to. Then start the LoginActivity
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Expects the user captured before sign-out. A null user throws a NullPointerException at the
     * !! operator.
     */
    private fun sendVerification(user: FirebaseUser?){
        user!!.sendEmailVerification()
    }
}
