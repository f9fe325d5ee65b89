/*
 * Lists stores as rows of address, city and store number, each with a choose button. Holders are
 * built from the view binding. The button listener, set once per holder, looks up the Storelist at
 * the holder's layout position when tapped and hands it to the ChangeStoreOnClickListener.
 */
package com.renbenex.renbenex.ui.adapters.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.Storelist
import com.renbenex.renbenex.databinding.SingleStoreItemBinding

import java.util.ArrayList

class LocationRvAdapter(
    val storeList: ArrayList<Storelist>,
    val onClickListener: ChangeStoreOnClickListener
) : RecyclerView.Adapter<LocationRvAdapter.ViewHolder>() {

    interface ChangeStoreOnClickListener{
        fun itemChosenOnclickListener(storeList: Storelist)
    }
    inner class ViewHolder(private val singleStoreBinding: SingleStoreItemBinding) :
        RecyclerView.ViewHolder(singleStoreBinding.root) {
        val tvStoreAddress: TextView = singleStoreBinding.tvStoreAddress
        val tvStoreCity: TextView = singleStoreBinding.tvStoreCity
        val tvStoreNumber: TextView = singleStoreBinding.tvStoreNumber
        private val btnChooseStore: Button = singleStoreBinding.btnChooseStore

        init {
            btnChooseStore.setOnClickListener {
                // The store is looked up at tap time, so a recycled holder reports the store it
                // currently shows.
                val singleStoreItem = storeList[layoutPosition]
                onClickListener.itemChosenOnclickListener(singleStoreItem)
            }
        }
    }

    /**
     * It is set from the parent in onCreateViewHolder; since it is lateinit, reading it before the
     * first holder is created throws.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view =
            SingleStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val singleStoreItem = storeList[position]
        // Address and city each end with a comma, and a storenumber of 12 shows as "Store number:
        // 12".
        holder.tvStoreAddress.text = "${singleStoreItem.storeaddress},"
        holder.tvStoreCity.text = "${singleStoreItem.storecity},"
        holder.tvStoreNumber.text = "Store number: ${singleStoreItem.storenumber}"
    }

    override fun getItemCount(): Int {
        return storeList.size
    }

}
