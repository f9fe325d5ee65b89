package com.renbenex.renbenex.data.network.kroger

import com.renbenex.renbenex.data.network.kroger.models.KrogerApiAccessToken
import com.renbenex.renbenex.data.network.kroger.models.KrogerResponse
import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItems
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface KrogerInterface {
    /**
     * authorization is the full "Basic ..." header value of the client credentials.
     */
    @FormUrlEncoded
    @POST("v1/connect/oauth2/token")
    suspend fun getAccessToken(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): KrogerApiAccessToken

    /**
     * Exchanges the code from the authorization redirect for a customer token.
     */
    @FormUrlEncoded
    @POST("v1/connect/oauth2/token")
    suspend fun getCartAccessToken(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String
    ): KrogerApiAccessToken

    /**
     * A null locationId is left out of the query.
     */
    @GET("v1/products")
    @Headers("Accept:application/json")
    suspend fun getProducts(
        @Header("Authorization") accessToken: String,
        @Query("filter.term") term: String,
        @Query("filter.locationId") locationId: String? = null
    ): KrogerResponse

    @PUT("v1/cart/add")
    suspend fun transferToKrogerCart(
        @Header("Authorization") accessToken: String,
        @Body krogerItems: KrogerItems
    ): Response<Unit>

    /**
     * The cart answers 204 with no body when the items were added.
     */
    @PUT("v1/cart/add")
    suspend fun transferCart(
        @Header("Authorization") accessToken: String,
        @Body krogerItems: KrogerItems
    ): Response<Unit>
}
