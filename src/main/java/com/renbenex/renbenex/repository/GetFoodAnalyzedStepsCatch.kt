/*
 * Takes a collector of analyzed steps states and a caught Throwable, the shape a Flow catch block
 * receives.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.network.models.analyzed_steps.AnalyzedSteps
import com.renbenex.renbenex.data.network.services.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class GetFoodAnalyzedStepsCatch {
   /**
    * Neither argument is read and the Throwable is not rethrown.
    */
   suspend operator fun invoke(
        collector: FlowCollector<DataState<AnalyzedSteps>>,
        e: Throwable
    ) {
        // The error is swallowed; nothing is emitted.
    }

}
