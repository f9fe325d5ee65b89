/*
 * Declares one GET that looks up stores near a zip code for any chain, with storeName filling the
 * path segment. The leading slash resolves the path from the host root.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WrapApiLocationService {


    @GET("/use/sampleuser/{storeName}/location/0.0.1")
    suspend fun getLocationByZipCode(
        @Path("storeName") storeName: String,
        @Query("zipcode") zipCode: String,
        @Query("wrapAPIKey") wrapAPIKey: String
    ): LocationResponse

}
