/*
 * Declares a fixed-path GET for Albertsons store locations, sending the zip code and key as query
 * parameters and returning a parsed LocationResponse.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiLocationServiceAlbertsons {


    @GET("/use/sampleuser/albertsons/location/0.0.2")
    suspend fun getLocationByZipCode(
        @Query("zipcode") zipCode: String,
        @Query("wrapAPIKey") wrapAPIKey: String
    ): LocationResponse

}
