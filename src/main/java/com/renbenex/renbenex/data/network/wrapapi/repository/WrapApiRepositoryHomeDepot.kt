/*
 * Turns a product search into a cold Flow of DataState values: Loading first, then Success
 * carrying the service response or Failed carrying any exception thrown while fetching the key or
 * calling the service.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceHomeDepot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryHomeDepot constructor (
    private val wrapApiServiceHomeDepot: WrapApiServiceHomeDepot
){

    // API key supplied by the native "apikeys" library
    private external fun wrapApiKey(): String

    /**
     * Nothing runs until the flow is collected, and each collection repeats both the key lookup
     * and the request.
     */
    suspend fun getProductList(searchQuery: String): Flow<DataState<WrapApiResponse>> = flow {
        emit((DataState.Loading))
        try{
            val key = wrapApiKey()
            val response = wrapApiServiceHomeDepot.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        }
        catch (e: Exception){
            emit(DataState.Failed(e))
        }
    }

    companion object {
        init {

            System.loadLibrary("apikeys")
        }
    }
}
