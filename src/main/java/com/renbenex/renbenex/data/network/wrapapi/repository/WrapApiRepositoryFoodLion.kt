/*
 * Wraps a single search call in a cold flow. Loading is emitted first, then either Success with
 * the response or Failed with the exception. The key argument comes from a native method whose
 * library the companion loads.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceFoodLion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryFoodLion(
    private val wrapApiServiceFoodLion: WrapApiServiceFoodLion
) {

    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try {
            // The key is read again on every collection and inside the try, so an exception from
            // this call is emitted as Failed instead of being thrown to the collector.
            val key = wrapApiKey()
            val response = wrapApiServiceFoodLion.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        } catch (e: Exception) {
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
