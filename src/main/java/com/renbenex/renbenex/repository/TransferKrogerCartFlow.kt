/*
 * Sends the given Kroger items to the cart-transfer endpoint with a bearer token and reports
 * progress to a DataState collector. It emits Loading first, then Success or Failed.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItems
import com.renbenex.renbenex.data.network.services.DataState

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException

internal suspend fun Repository.transferKrogerCartFlow(
    collector: FlowCollector<DataState<String>>,
    accessToken: String,
    krogerItems: KrogerItems
) {
    collector.emit(DataState.Loading)
    try {
        val response = krogerApi.transferCart(
            accessToken = "Bearer $accessToken",
            krogerItems = krogerItems
        )
        // Only a 204 reply emits Success; any other code returned without an exception leaves
        // Loading as the last emitted state.
        if (response.code() == 204) {
            collector.emit(DataState.Success("Success"))
        }
    } catch (e: HttpException) {
        // HTTP errors, timeouts and unresolved hosts become Failed carrying the exception; other
        // throwables propagate.
        collector.emit(
            DataState.Failed(
                e
            )
        )
    } catch (e: SocketTimeoutException) {
        collector.emit(
            DataState.Failed(
                e
            )
        )
    } catch (e: UnknownHostException) {
        collector.emit(
            DataState.Failed(
                e
            )
        )
    }
}
