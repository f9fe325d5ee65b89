package com.renbenex.renbenex.ui.planner

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renbenex.renbenex.R
import com.renbenex.renbenex.util.objects.RequestCodeObject

// Receives a callback URI and extracts the request code from it
class CallBackActivity : AppCompatActivity() {
    var requestCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_call_back)

        // get data from the intent
        val uri = intent.data?.toString().orEmpty()

        // uri.length > 0: means data has information that can be used by app
        if (uri.isNotEmpty()) {
            // startIdx = uri.indexOf("=")+1 for starting at the letter after =
            // endIdx = uri.indexOf("#") as "#" does not included in the result even though we put in that we should stop at "#"
            val startIdx = 1 + uri.indexOf("=")
            val endIdx = uri.indexOf("#")
            // indexOf returns -1 when a mark is missing, so a URI without "=" gives startIdx 0 and
            // one without "#" gives endIdx -1, and both skip the assignment. For "x?code=ab#",
            // startIdx is 7, endIdx is 9 and the code is "ab".
            if (startIdx > 0 && endIdx >= startIdx) {
                RequestCodeObject.fitbitRequestCode = uri.substring(startIdx, endIdx)
            }

            // The activity closes whether or not a code was found.
            finish()
        }

        // No Scopes are chosen
        else {
            Toast.makeText(
                this,
                "You did not choose any scope therefore your request was cancelled",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
