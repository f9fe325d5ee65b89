/*
 * Retrofit service for one store's product search. The query and the API key go as query
 * parameters, and the body parses into the stores WrapApiResponse.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiServiceAlbertsons {

    @GET("use/sampleuser/albertsons/search/0.0.1")
    suspend fun getProducts(
        @Query("searchQuery") searchQuery: String,
        @Query("wrapAPIKey") key: String
    ): WrapApiResponse

}
