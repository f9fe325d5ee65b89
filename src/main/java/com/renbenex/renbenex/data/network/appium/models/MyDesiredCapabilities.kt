/*
 * Wraps one MyDesired so that Gson writes it as the object under the desiredCapabilities key.
 */
package com.renbenex.renbenex.data.network.appium.models

import com.google.gson.annotations.SerializedName

class MyDesiredCapabilities (
    @SerializedName("desiredCapabilities")
    val desired: MyDesired
)
