/*
 * Searches products by query as a Flow of DataState values. Collection emits Loading, reads the
 * native key, calls the Albertsons service with it as the key argument, then emits Success with
 * the response or Failed.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceAlbertsons
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryAlbertsons(
    private val wrapApiServiceAlbertsons: WrapApiServiceAlbertsons,
) {
    companion object {
        init {
            System.loadLibrary("apikeys")
        }
    }

    /**
     * Marked suspend, so callers need a coroutine, yet the request only runs when the returned
     * flow is collected.
     */
    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> =
        flow {
            emit(DataState.Loading)
            try {
                val creds = wrapApiKey()
                val response = wrapApiServiceAlbertsons.getProducts(
                    searchQuery,
                    key = creds,
                )
                emit(DataState.Success(response))
            } catch (e: Exception) {
                emit(DataState.Failed(e))
            }
        }

    // API key provided by the native "apikeys" library
    private external fun wrapApiKey(): String
}
