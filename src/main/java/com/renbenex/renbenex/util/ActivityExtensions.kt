/*
 * Extension functions on AppCompatActivity for secondary screens. One configures the bottom
 * navigation bar and routes its taps back to MainActivity, one builds a browser intent for Fitbit
 * OAuth authorization, and the rest read and write values in the "myPrefs" shared preferences. The
 * Appium helpers share keys: the session id lives under "appiumSessionId", and the lock state
 * lives under "appiumLock" as "locked" or "unlocked".
 */
package com.renbenex.renbenex.util

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renbenex.renbenex.R
import com.renbenex.renbenex.ui.stores.MainActivity

import java.lang.reflect.Field

fun AppCompatActivity.setUpBottomNavInSecondaryActivities() {
    //remove shift view
    val navigation = findViewById<BottomNavigationView>(R.id.navigation)
    val menuView = navigation.getChildAt(0) as BottomNavigationMenuView
    try {
        // Reflection reaches the private "mShiftingMode" field; if it is missing or inaccessible,
        // the exception is caught and logged, the item loop is skipped, and the listener below is
        // still installed.
        val shiftingMode: Field = menuView.javaClass.getDeclaredField("mShiftingMode")
        shiftingMode.setAccessible(true)
        shiftingMode.setBoolean(menuView, false)
        shiftingMode.setAccessible(false)
        var j = 0
        val childCount: Int = menuView.childCount
        while (j < childCount) {
            val item = menuView.getChildAt(j) as BottomNavigationItemView
            item.setShifting(false)
            // Each item view takes its checked state from its menu item, so the current selection
            // stays marked after shifting is turned off.
            item.setChecked(item.itemData!!.isChecked)
            j++
        }
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    } catch (e: SecurityException) {
        e.printStackTrace()
    }
    //listen for navigation events in secondary activities and open main activity on respective fragments
    navigation.setOnNavigationItemSelectedListener {
        // The three known items each open MainActivity with an "activeFragment" extra naming the
        // tab to show, "Home", "Lists" or "Planner"; any other id does nothing.
        when (it.itemId) {
            R.id.action_item1 -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("activeFragment", "Home")
                startActivity(intent)
            }
            R.id.action_item2 -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("activeFragment", "Lists")
                startActivity(intent)
            }
            R.id.action_item3 -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("activeFragment", "Planner")
                startActivity(intent)
            }
            else -> {

            }
        }

        // Returning true marks the tapped item as selected for every id, including ones that open
        // nothing.
        true
    }
}

fun AppCompatActivity.postMealToFitBit(): Intent {

    // Only builds the intent; the caller must start it to send the user to Fitbit's authorization
    // page requesting a code for the listed scopes.
    return Intent(
        Intent.ACTION_VIEW,
        Uri.parse(
            "https://www.fitbit.com/oauth2/authorize?response_type=code&client_id=YOUR_FITBIT_CLIENT_ID&redirect_uri=https://www.app-callback.example/handlecallback&scope=activity%20nutrition%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight"
        )
    )
}

fun AppCompatActivity.saveOnBoardingPreference(isOnBoardingScreenOpened: Boolean) {
    // Mode 0 is private to the app, and apply writes to disk asynchronously without reporting
    // failure.
    val prefs = applicationContext.getSharedPreferences("myPrefs", 0)
    val editor = prefs.edit()
    editor.putBoolean("isOnBoardingScreenOpened", isOnBoardingScreenOpened)
    editor.apply()
}

/**
 * saves the appium session id
 */
fun AppCompatActivity.saveAppiumSessionId(string: String) {
    val prefs = applicationContext.getSharedPreferences("myPrefs", 0)
    val editor = prefs.edit()
    editor.putString("appiumSessionId", string)
    editor.apply()
}

/**
 * marks appium as locked
 */
fun AppCompatActivity.lockAppium() {
    val prefs = applicationContext.getSharedPreferences("myPrefs", 0)
    val editor = prefs.edit()
    editor.putString("appiumLock", "locked")
    editor.apply()
}

/**
 * marks appium as unlocked
 */
fun AppCompatActivity.unlockAppium() {
    val prefs = applicationContext.getSharedPreferences("myPrefs", 0)
    val editor = prefs.edit()
    editor.putString("appiumLock", "unlocked")
    editor.apply()
}

/**
 * reads the saved appium session id
 */
fun AppCompatActivity.readAppiumSessionId(): String {
    val prefs = getSharedPreferences("myPrefs", 0)
    // When the key has never been written, the empty default is returned.
    return prefs.getString("appiumSessionId", "")!!
}

/**
 * reads the saved appium lock status
 */
fun AppCompatActivity.readLockStatusForAppium(): String {
    val prefs = getSharedPreferences("myPrefs", 0)
    // Returns an empty string when neither lockAppium nor unlockAppium has ever run.
    return prefs.getString("appiumLock", "")!!
}
