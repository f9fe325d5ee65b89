/*
 * Turns one search request into a flow of states. A collector first sees Loading, then exactly one
 * of Success with the service response or Failed with the exception. The key passed with the query
 * comes from native code.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceGiantFood
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryGiantFood(
    private val wrapApiServiceGiantFood: WrapApiServiceGiantFood
) {

    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try {
            val key = wrapApiKey()
            val response = wrapApiServiceGiantFood.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            // The flow ends after Loading and Failed. Nothing here retries, so a new search needs
            // a new collection.
            emit(DataState.Failed(e))
        }
    }

    companion object {
        init {
            System.loadLibrary("apikeys")
        }
    }

    private external fun wrapApiKey(): String
}
