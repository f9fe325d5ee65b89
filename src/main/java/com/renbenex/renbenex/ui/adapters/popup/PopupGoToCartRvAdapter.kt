/*
 * Shows one button per store name, labelled "Go to <name> Cart". Tapping a button passes that
 * exact name to the listener, which decides which cart to open. The list is read by position and
 * is never changed here.
 */
package com.renbenex.renbenex.ui.adapters.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.databinding.PopupChooseStoreListItemBinding

import java.util.ArrayList

class PopupGoToCartRvAdapter(private val storeNames: ArrayList<String>, private val itemClickedListener: PopupGoToCartRvAdapterClickListener) :
    RecyclerView.Adapter<PopupGoToCartRvAdapter.ViewHolder>() {

    interface PopupGoToCartRvAdapterClickListener{
        fun popupGoToCartRvAdapterClickListener(storeName:String)
    }

    inner class ViewHolder(popupChooseStoreListItemBinding: PopupChooseStoreListItemBinding) :
        RecyclerView.ViewHolder(popupChooseStoreListItemBinding.root){
        val btnChooseStore: Button = popupChooseStoreListItemBinding.btnChooseStore

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            PopupChooseStoreListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The name is captured by the click lambda below, so each bind ties the button to its
        // current row's store.
        val storeName = storeNames[position]
        holder.btnChooseStore.text = "Go to $storeName Cart"

        // The listener is reset on every bind so that recycled buttons never report a store from a
        // previous row.
        holder.btnChooseStore.setOnClickListener{
            itemClickedListener.popupGoToCartRvAdapterClickListener(storeName)
        }
    }

    override fun getItemCount(): Int {
        return  storeNames.size
    }
}
