/*
 * Retrofit service that looks up store locations by zip code. The zip and the API key go as query
 * parameters, and the body parses into LocationResponse.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiLocationServiceWalmart {

    @GET("use/sampleuser/walmart/location/0.0.1")
    suspend fun getLocationByZipCode(
        @Query("zipcode") zipCode: String,
        @Query("wrapAPIKey") key: String
    ): LocationResponse

}
