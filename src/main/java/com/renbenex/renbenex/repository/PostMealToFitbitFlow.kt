/*
 * Posts one meal Event to the Fitbit API and reports the outcome to a DataState collector. It
 * emits Loading first, then either Success with the parsed response or Failed with the caught
 * exception.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.data.network.fitbit.models.response.FitbitResponseAfterMealPost
import com.renbenex.renbenex.data.network.services.DataState

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException

internal suspend fun Repository.postMealToFitbitFlow(
    collector: FlowCollector<DataState<FitbitResponseAfterMealPost>>,
    accessToken: String,
    eventToBeSentToFitbit: Event,
) {
    // Loading goes out before any work, so collectors see it even when the request fails.
    collector.emit(DataState.Loading)

    try {
        val bearerAccessToken = "Bearer $accessToken"
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // eventTimeStamp is read as epoch milliseconds and formatted in the device's default time
        // zone, so 0 gives 1970-01-01 under UTC.
        val foodDate: String = dateFormat.format(Date(eventToBeSentToFitbit.eventTimeStamp.toLong()))

        // The Event's title, amount, unit, meal type and nutrient values are passed to the API
        // unchanged.
        val fitbitResponseAfterMealPost: FitbitResponseAfterMealPost =
            fitBitApi.postMeal(
                auth = bearerAccessToken, foodName = eventToBeSentToFitbit.eventTitle,
                date = foodDate, amount = eventToBeSentToFitbit.foodAmount, unitId = eventToBeSentToFitbit.unitId,
                meal = eventToBeSentToFitbit.mealType,
                calories = eventToBeSentToFitbit.calories,
                protein = eventToBeSentToFitbit.protein,
                totalFat = eventToBeSentToFitbit.totalFat,
                totalCarbohydrate = eventToBeSentToFitbit.totalCarbohydrate
            )

        collector.emit(DataState.Success(fitbitResponseAfterMealPost))

    } catch (e: HttpException) {
        // Only HTTP errors, timeouts and unresolved hosts become Failed; any other exception
        // propagates to whoever collects the flow.
        collector.emit(
            DataState.Failed(e)
        )
    } catch (e: SocketTimeoutException) {
        collector.emit(
            DataState.Failed(e)
        )
    } catch (e: UnknownHostException) {
        collector.emit(
            DataState.Failed(e)
        )
    }
}
