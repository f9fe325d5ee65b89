/*
 * Receives Picasso image-load results and writes each success or failure to the debug log, holding
 * no state.
 */
package com.renbenex.renbenex.ui.stores

import android.util.Log
import com.squareup.picasso.Callback

class HomeFragmentOnActivityResultCallback :Callback {
    override fun onSuccess() {
        Log.d("picasso","onSuccess: success")
    }
    override fun onError(e: Exception?) {
        Log.d("Picasso", "onError: ${e?.printStackTrace()}")
    }
}
