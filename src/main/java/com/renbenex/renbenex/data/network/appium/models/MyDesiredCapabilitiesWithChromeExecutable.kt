/*
 * Same wrapper shape as MyDesiredCapabilities, but it carries MyDesiredWithChromeExecutable under
 * the desiredCapabilities key.
 */
package com.renbenex.renbenex.data.network.appium.models

import com.google.gson.annotations.SerializedName

class MyDesiredCapabilitiesWithChromeExecutable (
    @SerializedName("desiredCapabilities")
    val desired: MyDesiredWithChromeExecutable
)
