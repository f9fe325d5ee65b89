/*
 * Fetches locations for one zip code, with no store name, as a cold Flow of DataState values.
 * Collection emits Loading, reads the native key, calls the Walmart service, then emits Success or
 * Failed.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiLocationServiceWalmart
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class WrapApiLocationRepoWalmart(
    private val wrapApiLocationServiceWalmart: WrapApiLocationServiceWalmart,
) {
    companion object {
        /**
         * Loads the native library during class initialization, which must happen before the
         * external wrapApiKey can resolve.
         */
        init {
            System.loadLibrary("apikeys")
        }
    }

    fun getLocation(zipCode: String): Flow<DataState<LocationResponse>> = flow {
        emit(DataState.Loading)
        try {
            val key = wrapApiKey()
            val locations = wrapApiLocationServiceWalmart.getLocationByZipCode(
                zipCode,
                key,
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
