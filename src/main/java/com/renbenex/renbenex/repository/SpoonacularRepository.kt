/*
 * Fetches food trivia and jokes from the Spoonacular service as cold flows of DataState: Loading
 * first, then Success or Failed. The request string comes from a native function backed by the
 * library that the companion initializer loads once.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.models.JokesTrivia
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.services.SpoonacularRetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class SpoonacularRepository @Inject constructor(
    private val spoonacularApi: SpoonacularRetrofitService
) {
    companion object {
        init {
            // Native library that supplies the API keys
            System.loadLibrary("apikeys")
        }
    }

    suspend fun getTrivia(): Flow<DataState<JokesTrivia>> = flow {
        emit(DataState.Loading)
        try {
            // spoonacularApi() here resolves to the private native function, not the constructor's
            // service property.
            spoonacularApi.getFoodTrivia(spoonacularApi()).also {
                emit(DataState.Success(it))
            }
        } catch (e: HttpException) {
            // Only HttpException becomes Failed; other errors reach the collector, unlike
            // getJokes, which catches any Exception.
            emit(DataState.Failed(e))
        }
    }

    suspend fun getJokes(): Flow<DataState<JokesTrivia>> = flow {
        emit(DataState.Loading)
        try {
            spoonacularApi.getFoodJokes(spoonacularApi()).also {
                emit(DataState.Success(it))
            }
        } catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }

    private external fun spoonacularApi(): String
}
