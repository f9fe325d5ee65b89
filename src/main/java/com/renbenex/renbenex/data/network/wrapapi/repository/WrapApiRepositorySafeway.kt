/*
 * Turns a search text into a Flow of DataState by calling the injected service with a key from
 * native code. Nothing runs until the flow is collected.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceSafeway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositorySafeway(private val wrapApiServiceSafeway: WrapApiServiceSafeway) {
    // Loads the native library that provides the WrapApi API key.
    companion object {
        init {
            System.loadLibrary("apikeys")
        }
    }
    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        // The key lookup and the request share this try, so an Exception from either reaches the
        // collector as Failed, after Loading.
        try {
            val apiKey = wrapApiKey()
            val response = wrapApiServiceSafeway.getProducts(searchQuery, apiKey)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }
    // Native function to protect the api keys
    private external fun wrapApiKey(): String
}
