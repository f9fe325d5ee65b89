/*
 * Takes a collector of JokesTrivia states and a caught Throwable, matching a Flow catch block.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.models.JokesTrivia
import com.renbenex.renbenex.data.network.services.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class GetFoodTriviaCatch {
    /**
     * Neither argument is read and the Throwable is not rethrown.
     */
    suspend operator fun invoke(
        collector: FlowCollector<DataState<JokesTrivia>>,
        e: Throwable
    ) {
        // The error is swallowed; nothing is emitted.
    }
}
