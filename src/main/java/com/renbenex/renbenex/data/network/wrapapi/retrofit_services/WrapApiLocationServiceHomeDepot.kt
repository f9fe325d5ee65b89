/*
 * Declares a single suspend GET for Home Depot locations, with its path fixed to that store,
 * taking the zip code and key as query parameters.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiLocationServiceHomeDepot {


    @GET("/use/sampleuser/homedepot/location/0.0.2")
    suspend fun getLocationByZipCode(
        @Query("zipcode") zipCode: String,
        @Query("wrapAPIKey") wrapAPIKey: String
    ): LocationResponse

}
