/*
 * Searches Walmart products as a cold flow of DataState: Loading first, then Success with the
 * results or Failed. Each request reads the consumer ID and private key from native functions. It
 * signs them with the current time through SignatureGenerator and sends the ID, time and signature
 * with the query.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.models.walmart.WalmartResults
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.walmart.WalmartService
import com.renbenex.renbenex.util.objects.SignatureGenerator
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class WalmartRepo @Inject constructor(
    private val walmartService: WalmartService
) {
    companion object {
        init {
            // Native library that supplies the API keys
            System.loadLibrary("apikeys")
        }
    }

    suspend fun getProducts(query: String): Flow<DataState<WalmartResults>> = flow {
        emit(DataState.Loading)
        try {
            val walmartSec = walmartPrivateKey()
            val walmartId = walmartConsumerId()
            // The same millis value is both signed and sent as the timestamp, so both must come
            // from this one clock read.
            val millis = System.currentTimeMillis()
            val signature = SignatureGenerator.main(millis, walmartSec, walmartId)
            walmartService.getProducts("1", walmartId, millis.toString(), signature, query)
                .also {
                    emit(DataState.Success(it))
                }
        } catch (ex: HttpException) {
            // Only HTTP, unresolved-host and timeout errors become Failed; any other exception
            // propagates to the collector.
            emit(DataState.Failed(ex))
        } catch (ex: UnknownHostException) {
            emit(DataState.Failed(ex))
        } catch (ex: SocketTimeoutException) {
            emit(DataState.Failed(ex))
        }
    }

    private external fun walmartConsumerId(): String
    private external fun walmartPrivateKey(): String
}
