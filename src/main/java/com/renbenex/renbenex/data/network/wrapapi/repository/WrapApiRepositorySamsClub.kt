/*
 * Requests products for a search text from the injected service and wraps the outcome as DataState
 * values in a cold Flow. Each collection repeats the key lookup and the request.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceSamsClub
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositorySamsClub(private val wrapApiServiceSamsClub: WrapApiServiceSamsClub) {
    /**
     * Runs once when the class is initialized, so the native library is loaded before wrapApiKey
     * is first called.
     */
    companion object {
        init {
            System.loadLibrary("apikeys")
        }
    }
    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try {
            val apiKey = wrapApiKey()
            val response = wrapApiServiceSamsClub.getProducts(searchQuery, apiKey)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }
    // Native function to protect the api keys
    private external fun wrapApiKey(): String
}
