/*
 * Takes a collector of Fitbit access token states and a caught Throwable, the shape a Flow catch
 * block receives.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.fitbit.models.FitbitAccessToken
import com.renbenex.renbenex.data.network.services.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class GetFitbitAccessTokenCatch {
    /**
     * Neither argument is read and the Throwable is not rethrown.
     */
    suspend operator fun invoke(
        collector: FlowCollector<DataState<FitbitAccessToken>>,
        e: Throwable
    ) {
        // The error is swallowed; nothing is emitted.
    }
}
