/*
 * Turns one product search into a cold Flow of DataState values: it emits Loading, then calls the
 * planner search service with the query and the key from wrapApiKey, and emits Success with the
 * results or Failed.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.search.WrapApiSearchResults
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiPlannerSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WrapApiSearchRepo constructor(
    private val wrapApiPlannerSearchService: WrapApiPlannerSearch
) {

    companion object {
        /**
         * Runs once when the class is first initialized, so the native library behind wrapApiKey
         * is loaded before any call to it.
         */
        init {
            System.loadLibrary("apikeys")
        }
    }

    suspend fun getProductList(
        searchQuery: String
    ): Flow<DataState<WrapApiSearchResults>> = flow {
        // uses data state to keep track of the loading updates
        emit(DataState.Loading)
        try {

            var apiKey = wrapApiKey()

            val searchSuccess = wrapApiPlannerSearchService.getProducts(
                searchQuery,
                apiKey
            )
            emit(DataState.Success(searchSuccess))
        }
        catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }

    private external fun wrapApiKey(): String

}
