package com.renbenex.renbenex.ui.planner.dining

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.data.network.models.analyzed_steps.AnalyzedSteps
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.ui.adapters.planner.PreparationRvAdapter

class PreparationStepsObserver<T>(private val rvPreparationSteps: RecyclerView): Observer<T> {

    override fun onChanged(value: T) {
        when (value) {
            is DataState.Success<*> -> {
                // Only the first entry's steps are shown, and none for a recipe without
                // instructions; Success data that is not AnalyzedSteps makes this cast throw.
                val preparationRvAdapter = PreparationRvAdapter(
                    (value.data as AnalyzedSteps).firstOrNull()?.steps.orEmpty())

                // Each Success replaces the adapter, dropping any earlier list.
                rvPreparationSteps.adapter = preparationRvAdapter
            }
            is DataState.Failed -> {

            }
            is DataState.Loading -> {

            }
        }
    }
}
