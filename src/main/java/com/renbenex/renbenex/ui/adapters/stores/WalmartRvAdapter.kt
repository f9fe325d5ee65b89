/*
 * Shows Walmart Item entries as FoodItemBinding rows, each with the product name, sale price and
 * large image. A tap is passed to WalmartRvAdapterOnClickListener only as a layout position. The
 * caller must look the product up in the same list it gave this adapter, in the same order.
 */
package com.renbenex.renbenex.ui.adapters.stores

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.data.network.models.walmart.Item
import com.renbenex.renbenex.databinding.FoodItemBinding
import com.squareup.picasso.Picasso

class WalmartRvAdapter(private val productList : List<Item>, private val listener : WalmartRvAdapterOnClickListener) : RecyclerView.Adapter<WalmartRvAdapter.ViewHolder>() {

    interface WalmartRvAdapterOnClickListener {
        fun onWalmartOnItemClicked(position: Int)
    }

    inner class ViewHolder(foodItemBinding: FoodItemBinding) : RecyclerView.ViewHolder(foodItemBinding.root) {
        var mImageView: ImageView = foodItemBinding.ivFood
        var mTextViewCreator : TextView = foodItemBinding.ivTitle
        var mTextViewPrice : TextView = foodItemBinding.ivId

        init {
            itemView.setOnClickListener {
                // layoutPosition is the row's position in the current layout, which is the index
                // into productList while the list is unchanged.
                listener.onWalmartOnItemClicked(layoutPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FoodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = productList[position]
        val imageUrl = product.largeImage
        val productName = product.name
        val productPrice = product.salePrice
        holder.mTextViewCreator.text = productName
        // The first $ is a literal character and the second starts interpolation, so a salePrice
        // of 4.98 shows as "Price : $4.98".
        holder.mTextViewPrice.text = "Price : $$productPrice"
        // fit() waits until the ImageView has been measured and then scales to its size, and
        // centerInside keeps the whole image visible without cropping.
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
