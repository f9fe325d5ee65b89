/*
 * Runs one product search inside a flow, reporting progress and outcome through DataState and
 * returning the stores response model on success.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceWholeFoods
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryWholeFoods(
    private val wrapApiServiceWholeFoods: WrapApiServiceWholeFoods
) {

    suspend fun getProductList(searchQuery : String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try{
            // The key is fetched on every collection rather than kept in a field.
            val key = wrapApiKey()
            val response = wrapApiServiceWholeFoods.getProducts(searchQuery, key)
            // Success is emitted only when getProducts returns without throwing.
            emit(DataState.Success(response))
        } catch (e : Exception) {
            // Failed carries the exception itself, so callers can inspect its type.
            emit(DataState.Failed(e))
        }

    }

    // Key is supplied by the native "apikeys" library
    private external fun wrapApiKey(): String

    companion object {
        init {
            System.loadLibrary("apikeys")
        }
    }
}
