/*
 * Declares one suspend GET for Randalls locations, with the store fixed in the path and the zip
 * code and key sent as query parameters.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiLocationServiceRandalls {


    @GET("/use/sampleuser/randalls/location/0.0.1")
    suspend fun getLocationByZipCode(
        @Query("zipcode") zipCode: String,
        @Query("wrapAPIKey") wrapAPIKey: String
    ): LocationResponse

}
