/*
 * Gives collectors a Loading, then Success or Failed, sequence for one product search. Nothing
 * runs until the flow is collected, and the request key comes from a native method linked to the
 * library loaded in the companion.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceHannaford
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryHannaford(
    private val wrapApiServiceHannaford: WrapApiServiceHannaford
) {

    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try {
            val key = wrapApiKey()
            val response = wrapApiServiceHannaford.getProducts(searchQuery, key)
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

    /**
     * Its body is in the native library loaded by the companion init. Kotlin sees only the
     * returned string, which is passed unchanged as the service key.
     */
    private external fun wrapApiKey(): String
}
