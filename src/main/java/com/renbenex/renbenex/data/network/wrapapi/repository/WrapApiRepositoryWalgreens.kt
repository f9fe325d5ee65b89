/*
 * Same Loading-then-Success-or-Failed flow as the sibling repositories, but the Success payload is
 * the stores response model, so callers need that type.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiServiceWalgreens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiRepositoryWalgreens(
    private val wrapApiServiceWalgreens: WrapApiServiceWalgreens
) {

    /**
     * The builder body runs per collection, so each collector performs its own key lookup and
     * request.
     */
    suspend fun getProductList(searchQuery : String): Flow<DataState<WrapApiResponse>> = flow {
        emit(DataState.Loading)
        try{
            val key = wrapApiKey()
            val response = wrapApiServiceWalgreens.getProducts(searchQuery, key)
            emit(DataState.Success(response))
        } catch (e : Exception) {
            // A failed request still ends the flow normally, after Loading and Failed.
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
