/*
 * Renders a list of Step objects as numbered preparation rows, one row per step in list order.
 * Holders cache the title and description TextViews from the binding. Each bind writes the step's
 * number as a heading and its text as the description.
 */
package com.renbenex.renbenex.ui.adapters.planner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.data.network.models.analyzed_steps.Step
import com.renbenex.renbenex.databinding.PreparationSingleItemBinding

class PreparationRvAdapter(private val analyzedSteps: List<Step>) :
    RecyclerView.Adapter<PreparationRvAdapter.ViewHolder>() {

    inner class ViewHolder(preparationSingleItemBinding: PreparationSingleItemBinding) :
        RecyclerView.ViewHolder(preparationSingleItemBinding.root) {
        val tvPreparationTitle: TextView = preparationSingleItemBinding.tvStepTitle
        val tvPreparationDescription: TextView = preparationSingleItemBinding.tvStepDescription
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            PreparationSingleItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return analyzedSteps.size
    }

    override fun onBindViewHolder(holder: PreparationRvAdapter.ViewHolder, position: Int) {
        val analyzedStep = analyzedSteps[position]

        // The heading comes from the step's own number field, not from the adapter position, so a
        // step numbered 3 shows "Step 3" even when it sits at position 0.
        holder.tvPreparationTitle.text = StringBuilder().append("Step ${analyzedStep.number}")
        holder.tvPreparationDescription.text = analyzedStep.step
    }
}
