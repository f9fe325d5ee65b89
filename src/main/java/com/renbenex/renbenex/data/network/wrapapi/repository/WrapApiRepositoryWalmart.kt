/*
 * Emits Loading, then the result of one search made with a key from the native library, as Success
 * with the updatedata model or as Failed.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceWalmart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryWalmart(
    private val wrapApiServiceWalmart: WrapApiServiceWalmart
) {

    /**
     * Returning the flow does no work; the network call waits for a collector.
     */
    suspend fun getProductList(searchQuery : String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try{
            val key = wrapApiKey()
            val response = wrapApiServiceWalmart.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        } catch (e : Exception) {
            emit(DataState.Failed(e))
        }

    }

    // Key is supplied by the native "apikeys" library
    private external fun wrapApiKey(): String

    companion object {
        /**
         * Must come before wrapApiKey is called, since an external function binds only once its
         * library is loaded.
         */
        init {
            System.loadLibrary("apikeys")
        }
    }
}
