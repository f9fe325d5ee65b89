/*
 * Runs one product search as a cold flow: every collection emits Loading, then Success with the
 * service response or Failed with the caught exception. The query key comes from a native method.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceBjsWholesale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryBjsWholesale(
    private val wrapApiServiceBjsWholesale: WrapApiServiceBjsWholesale
) {

    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try {
            val key = wrapApiKey()
            val response = wrapApiServiceBjsWholesale.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }

    companion object {
        /**
         * Runs once, when the class is initialized, so the native library is loaded before
         * wrapApiKey is first called.
         */
        init {
            System.loadLibrary("apikeys")
        }
    }

    private external fun wrapApiKey(): String
}
