/*
 * Shows CheckableListItem entries as a list of checkboxes and keeps each entry's isChecked flag
 * matched to what the user taps. onBindViewHolder copies the name and stored state into a row.
 * Each row's click handler writes the new state back into the same mSelectionList entry, then
 * tells ItemSelectionListener. The caller's list is changed in place, so the caller sees every
 * change without asking the adapter.
 */
package com.renbenex.renbenex.ui.adapters.stores

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.CheckableListItem
import com.renbenex.renbenex.util.objects.CheckableListUtil

class SelectionPopupDialogRv(
    private val mSelectionList: ArrayList<CheckableListItem>,
    private val itemSelectionListener: ItemSelectionListener
) :
    RecyclerView.Adapter<SelectionPopupDialogRv.ViewHolder>() {

    interface ItemSelectionListener {
        fun onItemSelected(selectedItem: CheckableListItem, tvItemTitle: CheckBox)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var tvItemTitle: CheckBox = itemView.findViewById(R.id.checkbox_selection_item)

        init {
            tvItemTitle.setOnClickListener {
                val selectedItem = mSelectionList[layoutPosition]
                // CheckBox toggles itself before its click listener runs, so isChecked here is
                // already the new state, and the model is updated before the listener is notified.
                selectedItem.isChecked = tvItemTitle.isChecked
                itemSelectionListener.onItemSelected(selectedItem, tvItemTitle)
            }
        }

        //to update item selection state
        private fun notifyItemChecked() {
            val checkedPosition = layoutPosition
            val checkableListItem = mSelectionList[checkedPosition]
            checkableListItem.isChecked = tvItemTitle.isChecked
            // This uses the same index in CheckableListUtil.checkableListItems, so that list must
            // hold at least as many entries as mSelectionList.
            CheckableListUtil.checkableListItems[checkedPosition] = checkableListItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.single_select_item,
            parent,
            false
        )

        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val checkableListItem = mSelectionList[position]
        holder.itemView.apply {
            holder.tvItemTitle.text = checkableListItem.itemName
            // The checked state is set on every bind because a recycled holder keeps the state of
            // the row it showed before.
            holder.tvItemTitle.isChecked = checkableListItem.isChecked
        }

    }

    override fun getItemCount() = mSelectionList.size
}
