/*
 * Holds the token reply that Gson fills from JSON, and each SerializedName maps a snake_case key
 * such as access_token to its camelCase property.
 */
package com.renbenex.renbenex.data.network.fitbit.models

import com.google.gson.annotations.SerializedName

data class FitbitAccessToken(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("expires_in")
    var expiresIn: Int,
    @SerializedName("refresh_token")
    var refreshToken: String,
    @SerializedName("scope")
    var scope: String,
    @SerializedName("token_type")
    var tokenType: String,
    @SerializedName("user_id")
    var userId: String
)
