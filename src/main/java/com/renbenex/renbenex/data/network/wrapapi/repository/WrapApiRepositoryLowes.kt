/*
 * Fetches product results from a third store service as a Flow of DataState, emitting Loading
 * before the single outcome.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceLowes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryLowes constructor (
    private val wrapApiServiceLowes: WrapApiServiceLowes
){

    // API key supplied by the native "apikeys" library
    private external fun wrapApiKey(): String

    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit((DataState.Loading))
        try{
            // The key is read inside the try on every collection, so a failed native lookup also
            // becomes a Failed state.
            val key = wrapApiKey()
            val response = wrapApiServiceLowes.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        }
        catch (e: Exception){
            emit(DataState.Failed(e))
        }
    }

    /**
     * Its initializer loads the native library once, when the class is initialized.
     */
    companion object {
        init {

            System.loadLibrary("apikeys")
        }
    }
}
