/*
 * Calls the Walmart product search, with the signing headers supplied on each call and the search
 * options given defaults.
 */
package com.renbenex.renbenex.data.network.walmart

import com.renbenex.renbenex.data.network.models.walmart.WalmartResults
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface WalmartService {
    /**
     * The caller must compute the timestamp and signature for each request. Kotlin fills in any
     * omitted defaults before Retrofit sees the call, so a plain search for a term asks for 25
     * items sorted by price ascending, starting at 1.
     */
    @GET("/api-proxy/service/affil/product/v2/search")
    @Headers("Accept:application/json")
    suspend fun getProducts(
        @Header("WM_SEC.KEY_VERSION") version: String,
        @Header("WM_CONSUMER.ID") consumerId: String,
        @Header("WM_CONSUMER.INTIMESTAMP") timeStamp: String,
        @Header("WM_SEC.AUTH_SIGNATURE") authSignature: String,
        @Query("query") query: String,
        @Query("responseGroup") responseGroup: String = "full",
        @Query("numItems") numItems: Int = 25,
        @Query("order") order: String = "ascending",
        @Query("sort") sort: String = "price",
        @Query("publisherId") publisherId: Int = 3167937,
        @Query("start") start: Int = 1
    ): WalmartResults
}
