/*
 * Declares a Lidl location lookup by zip code as one suspend GET on a fixed path, passing the key
 * as a query parameter too.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WrapApiLocationServiceLidl {


    @GET("/use/sampleuser/lidl/location/0.0.1")
    suspend fun getLocationByZipCode(
        @Query("zipcode") zipCode: String,
        @Query("wrapAPIKey") wrapAPIKey: String
    ): LocationResponse

}
