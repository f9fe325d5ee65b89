/*
 * Takes a collector of Results states and a caught Throwable, the shape a Flow catch block
 * receives.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.models.Results
import com.renbenex.renbenex.data.network.services.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class GetFoodFromSpoonAcularApiWithMaxReadyTimeCatch {
   /**
    * Neither argument is read and the Throwable is not rethrown.
    */
   suspend operator fun invoke(
        collector: FlowCollector<DataState<Results>>,
        e: Throwable
    ) {
        // The error is swallowed; nothing is emitted.
    }
}
