/*
 * Shows updatedata Product entries as FoodItemBinding rows with name, price and image. A tap is
 * passed to WrapApiOnItemClickListener only as a layout position. Because this adapter uses the
 * updatedata model rather than the stores model, it takes a differently typed list while binding
 * the same three fields in the same way.
 */
package com.renbenex.renbenex.ui.adapters.stores

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product
import com.renbenex.renbenex.databinding.FoodItemBinding
import com.squareup.picasso.Picasso

class WrapApiRvAdapterUpdated(private val productList : List<Product>, private val listener : WrapApiOnItemClickListener) : RecyclerView.Adapter<WrapApiRvAdapterUpdated.ViewHolder>() {

    interface WrapApiOnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(foodItemBinding: FoodItemBinding) : RecyclerView.ViewHolder(foodItemBinding.root) {
        var mImageView: ImageView = foodItemBinding.ivFood
        var mTextViewCreator : TextView = foodItemBinding.ivTitle
        var mTextViewPrice : TextView = foodItemBinding.ivId

        init {
            itemView.setOnClickListener {
                // The listener gets only the index, so it must read from a list in the same order
                // as productList.
                listener.onItemClick(layoutPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FoodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = productList[position]
        val imageUrl = product.imageUrl
        val productName = product.productname
        // If productprice is null the label shows "Price : $0"; otherwise the value follows the
        // literal dollar sign.
        val productPrice = product.productprice?: 0
        holder.mTextViewCreator.text = productName
        holder.mTextViewPrice.text = "Price : $$productPrice"
        // The image address is used as given, and fit() with centerInside() makes the whole image
        // fit the measured ImageView.
        Picasso.get()
            .load(imageUrl)
            .fit()
            .centerInside()
            .into(holder.mImageView)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

}
