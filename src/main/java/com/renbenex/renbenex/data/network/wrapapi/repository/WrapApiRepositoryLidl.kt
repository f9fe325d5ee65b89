/*
 * Follows the same pattern for a second store service: the returned Flow emits Loading, then
 * either Success with the response or Failed with the exception.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceLidl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryLidl constructor (
    private val wrapApiServiceLidl: WrapApiServiceLidl
){

    // API key supplied by the native "apikeys" library
    private external fun wrapApiKey(): String

    /**
     * Because the exception is caught and emitted, a failed request ends the flow normally rather
     * than throwing to the collector.
     */
    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit((DataState.Loading))
        try{
            val key = wrapApiKey()
            val response = wrapApiServiceLidl.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        }
        catch (e: Exception){
            emit(DataState.Failed(e))
        }
    }

    companion object {
        init {

            // This runs in the companion initializer, so the library loads before any flow can
            // call the native key function.
            System.loadLibrary("apikeys")
        }
    }
}
