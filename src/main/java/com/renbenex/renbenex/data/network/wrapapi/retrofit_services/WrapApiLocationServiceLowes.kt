/*
 * Declares a single fixed-path GET that finds Lowes locations near a zip code, sending the key
 * alongside it as a query parameter.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiLocationServiceLowes {


    @GET("/use/sampleuser/lowes/location/0.0.2")
    suspend fun getLocationByZipCode(
        @Query("zipcode") zipCode: String,
        @Query("wrapAPIKey") wrapAPIKey: String
    ): LocationResponse

}
