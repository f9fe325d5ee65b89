package com.renbenex.renbenex.slips

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.slips.SlipsKit.freshAccount
import com.renbenex.renbenex.ui.stores.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfilePictureTest {

    @Test
    fun aPictureChosenOnTheListsTabBecomesTheProfilePicture() {
        freshAccount()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        var saved: String? = null
        FirebaseDatabase.getInstance().reference.child("profile_pictures").child(uid)
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    saved = snapshot.getValue(String::class.java)
                }

                override fun onCancelled(error: DatabaseError) {}
            })
        val lists = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("activeFragment", "Lists")
        val main = Robolectric.buildActivity(MainActivity::class.java, lists).setup().get()

        shadowOf(main).clickMenuItem(R.id.item_update_profile)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_update_profile_image)!!.performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        val picture = File.createTempFile("profile", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        assertTrue(TestApp.await { saved }.startsWith("file:"))
    }
}
