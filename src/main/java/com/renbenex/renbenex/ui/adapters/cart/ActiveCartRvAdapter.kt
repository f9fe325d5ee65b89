/*
 * Shows one row per store with its item count and subtotal, and reports the store's name when a
 * row is tapped. The context is captured from the parent in onCreateViewHolder. Binding reads
 * storesList by position. The click listener reads the same list at the holder's layout position
 * and passes only storeName to the ActiveCartRvAdapterOnClick callback.
 */
package com.renbenex.renbenex.ui.adapters.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.databinding.SingleListItemBinding
import com.renbenex.renbenex.util.model.StoreNameItemsTotalCost

class ActiveCartRvAdapter(val storesList: ArrayList<StoreNameItemsTotalCost>,
                               private val itemClickedListener: ActiveCartRvAdapterOnClick):

    RecyclerView.Adapter<ActiveCartRvAdapter.ActiveCartRvViewHolder>() {

    /**
     * This is assigned in onCreateViewHolder, so reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveCartRvViewHolder {
        context = parent.context
        val binding = SingleListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ActiveCartRvViewHolder(binding)
    }

    override fun getItemCount(): Int = storesList.size

    override fun onBindViewHolder(holder: ActiveCartRvViewHolder, position: Int) {
        val storeTotal = storesList[position]
        // "%.2f" rounds to two decimals in the default locale, so 12.5 becomes "12.50".
        val subTotalFormatted = String.format("%.2f", storeTotal.subTotal)
        holder.tvStoreName.text = storeTotal.storeName
        // With items 3 and subtotal 12.5, the row reads "3 Items", " Subtotal" and " $12.50" on
        // three lines.
        holder.tvSubtotals.text = storeTotal.items.toString() + " Items \n Subtotal \n $" + subTotalFormatted

    }

    inner class ActiveCartRvViewHolder(activeCartItemBinding: SingleListItemBinding): RecyclerView.ViewHolder(activeCartItemBinding.root){
        val tvStoreName: TextView = activeCartItemBinding.tvStoreName
        val tvSubtotals: TextView = activeCartItemBinding.tvSubtotals
        init {
            itemView.setOnClickListener {
                // layoutPosition is the row's position as last drawn, which is also the index into
                // storesList.
                val storeIndex = layoutPosition
                val storeTotal = storesList[storeIndex]
                itemClickedListener.activeCartRvAdapterOnItemClicked(storeTotal.storeName)
            }
        }
    }

    /**
     * The host implements this callback and receives only the store name, not the row index.
     */
    interface ActiveCartRvAdapterOnClick{
        fun activeCartRvAdapterOnItemClicked(storeName: String)
    }
}
