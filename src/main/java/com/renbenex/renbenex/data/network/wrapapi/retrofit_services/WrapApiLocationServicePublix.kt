/*
 * Declares a Publix store lookup: a suspend GET on a fixed path that takes the zip code and key as
 * queries and returns LocationResponse.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiLocationServicePublix {


    @GET("/use/sampleuser/publix/location/0.0.2")
    suspend fun getLocationByZipCode(
        @Query("zipcode") zipCode: String,
        @Query("wrapAPIKey") wrapAPIKey: String
    ): LocationResponse

}
