package com.renbenex.renbenex.util.objects

import com.renbenex.renbenex.data.network.kroger.models.KrogerApiAccessToken

object KrogerAccessKey {
    var krogerAccessToken: KrogerApiAccessToken? = null // Global

    /**
     * Stores the access token despite its name. It is null until first called.
     */
    fun setRequestCode(krogerApiAccessToken: KrogerApiAccessToken ) {
        krogerAccessToken = krogerApiAccessToken
    }
}
