package com.renbenex.renbenex.util.objects

import com.renbenex.renbenex.data.network.kroger.models.KrogerApiAccessToken

object KrogerAccessKey {
    var krogerAccessToken: KrogerApiAccessToken? = null // Global

    /**
     * Stores the access token. It is null until first called.
     */
    fun setAccessToken(krogerApiAccessToken: KrogerApiAccessToken ) {
        krogerAccessToken = krogerApiAccessToken
    }
}
