/*
 * Takes a collector of Kroger access token states and a caught Throwable, the shape a Flow catch
 * block receives.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.kroger.models.KrogerApiAccessToken
import com.renbenex.renbenex.data.network.services.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class GetKrogerAccessTokenCatch {
    /**
     * Neither argument is read and the Throwable is not rethrown.
     */
    suspend operator fun invoke(
        collector: FlowCollector<DataState<KrogerApiAccessToken>>,
        e: Throwable
    ) {
        // The error is swallowed; nothing is emitted.
    }
}
