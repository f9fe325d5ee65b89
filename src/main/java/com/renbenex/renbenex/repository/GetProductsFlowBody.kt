/*
 * Runs one Kroger product search for a fixed token and term, reporting Loading, then Success with
 * the response or Failed with the exception.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.kroger.models.KrogerResponse
import com.renbenex.renbenex.data.network.services.DataState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal class GetProductsFlowBody(
    private val accessToken:String,
    private val term : String,
    private val  repository: Repository
) {
   suspend operator fun invoke(collector: FlowCollector<DataState<KrogerResponse>>) {
        // Loading goes out before the request, so collectors see it first.
        collector.emit(DataState.Loading)
        try {
            // accessToken must be the bare token, since the "Bearer " prefix is added here.
            val response = repository.krogerApi.getProducts(
                "Bearer $accessToken",
                term,
                "01400943"
            )
            collector.emit(DataState.Success(response))
        } catch (e: HttpException) {
            collector.emit(DataState.Failed(e))
        }
        catch (e: SocketTimeoutException){
            collector.emit(DataState.Failed(e))
        }
        catch (e: UnknownHostException){
            collector.emit(DataState.Failed(e))
        }
    }
}
