/*
 * Declares a private suspend extension on Repository that takes a Fitbit meal-post collector and a
 * throwable; its body is empty.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.fitbit.models.response.FitbitResponseAfterMealPost
import com.renbenex.renbenex.data.network.services.DataState

import kotlinx.coroutines.flow.FlowCollector

private suspend fun Repository.postMealToFitbitCatch(
    collector: FlowCollector<DataState<FitbitResponseAfterMealPost>>,
    e: Throwable
) {
}
