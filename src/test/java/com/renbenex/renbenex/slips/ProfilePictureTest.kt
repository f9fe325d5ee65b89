/*
 * Checks choosing a profile picture from the profile popup: a small file's link is written to the
 * user's profile_pictures entry, while a file over the limit is refused with a message. choose
 * registers a listener on that entry before the main screen opens, then feeds the picker's result
 * back as if the user had chosen the file.
 */
package com.renbenex.renbenex.slips

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.TestApp.texts
import com.renbenex.renbenex.TestApp.freshAccount
import com.renbenex.renbenex.ui.stores.MainActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfilePictureTest {

    /**
     * Last value seen at the user's profile_pictures entry; it stays null until something is
     * written there, and JUnit makes a new instance per test, so each test starts from null.
     */
    private var saved: String? = null

    /** Chooses [picture] in the profile of the main screen's [tab], while the saved picture link is followed; gives the profile. */
    private fun choose(tab: String, picture: File): Dialog {
        freshAccount()
        // The listener is added after freshAccount, so it watches the new account's uid.
        FirebaseDatabase.getInstance().reference.child("profile_pictures").child(FirebaseAuth.getInstance().currentUser!!.uid)
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    saved = snapshot.getValue(String::class.java)
                }

                override fun onCancelled(error: DatabaseError) {}
            })
        // activeFragment picks the tab the main screen opens on, so each test reaches the popup
        // from its own tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("activeFragment", tab)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        shadowOf(main).clickMenuItem(R.id.item_update_profile)
        val profile = ShadowDialog.getLatestDialog()
        profile.findViewById<View>(R.id.btn_update_profile_image)!!.performClick()
        // The picker is started for a result, so its request intent is what the reply must carry.
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        return profile
    }

    @Test
    fun aPictureChosenOnTheListsTabBecomesTheProfilePicture() {
        choose("Lists", File.createTempFile("profile", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        // Waits until the listener sees a value; a file: URI means the chosen file's own link was
        // saved.
        assertTrue(TestApp.await { saved }.startsWith("file:"))
    }

    @Test
    fun aPictureOverFiveMegabytesIsRefused() {
        // 6 × 1024 × 1024 is 6,291,456 bytes, over five megabytes.
        val profile = choose("Home", File.createTempFile("profile", ".jpg").apply { writeBytes(ByteArray(6 * 1024 * 1024)) })
        // A snackbar that an earlier test left up is shown first; the clock moves on so that it goes
        assertTrue(TestApp.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            texts(profile.window!!.decorView).takeIf { "Image size is too large" in it }
        }.isNotEmpty())
        // Checked once, right after the message shows.
        assertNull(saved)
    }
}
