/*
 * Streams search results from a fourth store service as Loading followed by one Success or Failed
 * value, in the same way as the other repositories.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServicePublix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryPublix constructor (
    private val wrapApiServicePublix: WrapApiServicePublix
){
    // API key supplied by the native "apikeys" library
    private external fun wrapApiKey(): String

    /**
     * searchQuery is passed to the service unchanged; no trimming or empty check happens here.
     */
    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit((DataState.Loading))
        try{
            val key = wrapApiKey()
            val response = wrapApiServicePublix.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        }
        catch (e: Exception){
            emit(DataState.Failed(e))
        }
    }

    companion object {
        /**
         * Loading the library here binds the external key function before the first flow body
         * runs.
         */
        init {

            System.loadLibrary("apikeys")
        }
    }
}
