/*
 * Builds a cold Flow that, on each collection, emits Loading and then either Success with the
 * service's response or Failed with the caught exception. The API key comes from the native
 * library that the companion loads.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceStopAndShop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryStopAndShop(private val wrapApiServiceStopAndShop: WrapApiServiceStopAndShop) {
    // Loads the native library that provides the WrapApi API key.
    companion object {
        init {
            System.loadLibrary("apikeys")
        }
    }
    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try {
            // The key is read on each collection inside try, so a failure to get it is reported as
            // Failed rather than thrown.
            val apiKey = wrapApiKey()
            val response = wrapApiServiceStopAndShop.getProducts(searchQuery, apiKey)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }
    // Native function to protect the api keys
    private external fun wrapApiKey(): String
}
