/*
 * Retrofit turns these suspend functions into HTTP POST calls against the base URL of whichever
 * Retrofit instance creates the interface. One exchanges an OAuth2 authorization code for an
 * access token, and the other logs a food entry. Callers must pass the complete Authorization
 * header value themselves.
 */
package com.renbenex.renbenex.data.network.fitbit

import com.renbenex.renbenex.data.network.fitbit.models.FitbitAccessToken
import com.renbenex.renbenex.data.network.fitbit.models.response.FitbitResponseAfterMealPost

import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FitBitInterface {
    /**
     * Every argument goes into the query string even though the header declares a form-encoded
     * body, and Gson parses the reply into FitbitAccessToken.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("/oauth2/token")
    suspend fun getFitbitAccessToken(
        @Header("Authorization") authorization: String,
        @Query("client_id") clientId: String,
        @Query("grant_type") grantType: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("code") code: String
    ): FitbitAccessToken

    /**
     * The leading slash makes this path resolve from the host root, not from any path in the base
     * URL, and Gson decodes the reply into FitbitResponseAfterMealPost.
     */
    @Headers("Accept-language:application/json")
    @POST("/1/user/-/foods/log.json")
    suspend fun postMeal(
        @Header("Authorization") auth: String,
        @Query("foodName") foodName: String,
        @Query("date") date: String,
        @Query("amount") amount: Int,
        @Query("unitId") unitId: Int,
        @Query("mealType") meal: Int,
        @Query("calories") calories: Int,
        @Query("protein") protein: Int,
        @Query("totalFat") totalFat: Int,
        @Query("totalCarbohydrate") totalCarbohydrate: Int
    ): FitbitResponseAfterMealPost
}
