/*
 * Lists stores, where each row shows a store name above a nested horizontal list of that store's
 * top three items. The shared AddItemToCartFromPopupDialog listener and the store name are handed
 * to every nested TopThreeItemsRvAdapter. The adapter stores the context in onCreateViewHolder and
 * uses it in onBindViewHolder.
 */
package com.renbenex.renbenex.ui.adapters.planner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.data.local.models.RvCartItemInPlannerFragment
import com.renbenex.renbenex.databinding.SingleIngredientsSearchItemBinding

class IngredientsSearchRvAdapter(private val items: ArrayList<RvCartItemInPlannerFragment>, val onClickListener: TopThreeItemsRvAdapter.AddItemToCartFromPopupDialog) : RecyclerView.Adapter<IngredientsSearchRvAdapter.ViewHolder>() {

    inner class ViewHolder(singleIngredientsSearchItemBinding: SingleIngredientsSearchItemBinding) :
        RecyclerView.ViewHolder(singleIngredientsSearchItemBinding.root) {
            val tvStoreName = singleIngredientsSearchItemBinding.tvIngredientSearchStoreName
            val rvTopThreeSearchItems = singleIngredientsSearchItemBinding.rvIngredientsSearchTopThreeItems
        }
    /**
     * The context is set when a holder is created. RecyclerView creates a holder before binding
     * it, so this is initialized by the time onBindViewHolder reads it.
     */
    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val singleIngredientsSearchItemBinding = SingleIngredientsSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return ViewHolder(singleIngredientsSearchItemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val singleItem = items[position]
        holder.tvStoreName.text = singleItem.storeName
        // A fresh nested adapter and layout manager are built on every bind, so a recycled row
        // fully replaces the store list it showed before.
        val adapter = TopThreeItemsRvAdapter(singleItem.storeName, singleItem.topThreeItems, onClickListener)
        holder.rvTopThreeSearchItems.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.rvTopThreeSearchItems.adapter = adapter
    }

    override fun getItemCount(): Int {
       return items.size
    }
}
