/*
 * Retrofit service for the planner search endpoint. It sends the query and the API key as query
 * parameters and parses WrapApiSearchResults.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.search.WrapApiSearchResults
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiPlannerSearch {

    @GET("use/sampleuser/plannersearch/search/0.0.1")
    suspend fun getProducts(
        @Query("searchQuery") searchQuery: String,
        @Query("wrapAPIKey") apiKey: String
    ): WrapApiSearchResults

}
