/*
 * Looks up store locations for a zip code and store name as a cold Flow of DataState values.
 * Collecting the flow emits Loading, reads a key from a native method, passes it to the Retrofit
 * service, then emits Success with the response.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiLocationService
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class WrapApiLocationRepo(
    private val wrapApiLocationService: WrapApiLocationService,
) {
    companion object {
        /**
         * Runs when the class is initialized, so the native library is loaded before wrapApiKey is
         * first called.
         */
        init {
            System.loadLibrary("apikeys")
        }
    }

    /**
     * Nothing runs until collection, and each collection repeats the key lookup and request.
     */
    fun getLocation(zipCode: String, storeName: String): Flow<DataState<LocationResponse>> =
        flow {
            emit(DataState.Loading)
            try {
                val creds = wrapApiKey()
                val locations = wrapApiLocationService.getLocationByZipCode(
                    storeName,
                    zipCode,
                    creds,
                )
                emit(DataState.Success(locations))
            } catch (e: IOException) {
                emit(DataState.Failed(e))
            } catch (e: HttpException) {
                emit(DataState.Failed(e))
            }
        }

    // API key provided by the native "apikeys" library
    private external fun wrapApiKey(): String
}
