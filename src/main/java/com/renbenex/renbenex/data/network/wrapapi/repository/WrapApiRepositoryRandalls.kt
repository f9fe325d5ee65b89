package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceRandalls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This repository class uses the [wrapApiServiceRandalls] variable to make an http request.
 * The api key is read from a native library.
 *
 */
class WrapApiRepositoryRandalls(private val wrapApiServiceRandalls: WrapApiServiceRandalls) {
    // Loads the native library that provides the WrapApi API key.
    companion object {
        /**
         * Runs once when the class is first initialized, so the library is loaded before any
         * wrapApiKey call. Other repositories load the same name again, and those repeat loads are
         * ignored.
         */
        init {
            System.loadLibrary("apikeys")
        }
    }

    /**
     * This function sends a http request to get the product list for a [searchQuery]
     * @param searchQuery is the name of the type of food that you want to get a list of.
     * @return a flow that emits loading, then either the wrapApiResponse from the wrapapi.com
     * server or the failure
     */
    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        // Loading is emitted before the key is read, so a collector always sees it first.
        emit(DataState.Loading)
        try {
            val apiKey = wrapApiKey()
            val response = wrapApiServiceRandalls.getProducts(searchQuery, apiKey)
            emit(DataState.Success(response))

        } catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }

    // Native function to protect the api keys
    private external fun wrapApiKey(): String
}
