/*
 * Receives Picasso image-load results and writes them to the debug log; on failure it logs the
 * exception's message, then prints its stack trace.
 */
package com.renbenex.renbenex.ui.stores

import android.util.Log
import com.squareup.picasso.Callback

class HomeFragmentProfileMenuCallback : Callback {
    override fun onSuccess() {
        Log.d("Picasso", "onSuccess: success ")
    }
    override fun onError(e: Exception?) {
        Log.d("Picasso", "onError: ${e?.message}")
        Log.d("Picasso", "onError: ${e?.printStackTrace()}")
    }

}
