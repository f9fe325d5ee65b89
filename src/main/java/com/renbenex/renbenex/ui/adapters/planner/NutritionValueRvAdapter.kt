/*
 * Shows a fixed list of Nutrient entries as rows of name and amount. Each holder looks up its two
 * TextViews once from the view binding when it is created. Each bind then refills them with the
 * entry at that position.
 */
package com.renbenex.renbenex.ui.adapters.planner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.data.network.models.nutritional_value.Nutrient
import com.renbenex.renbenex.databinding.NutrientsSingleItemBinding

class NutritionValueRvAdapter(private val nutrients: ArrayList<Nutrient>) :
    RecyclerView.Adapter<NutritionValueRvAdapter.ViewHolder>() {

    inner class ViewHolder(nutrientsSingleItemBinding: NutrientsSingleItemBinding) :
        RecyclerView.ViewHolder(nutrientsSingleItemBinding.root) {

        val tvNutritionValueName: TextView = nutrientsSingleItemBinding.tvNutrientName
        var tvNutritionalValueAmount: TextView = nutrientsSingleItemBinding.tvNutrientAmount

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            NutrientsSingleItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return nutrients.size
    }

    /**
     * A holder keeps no state besides these two texts, so binding fully overwrites whatever a
     * recycled holder showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nutrient = nutrients[position]


        holder.tvNutritionValueName.text = nutrient.name
        holder.tvNutritionalValueAmount.text = nutrient.amount

    }
}
