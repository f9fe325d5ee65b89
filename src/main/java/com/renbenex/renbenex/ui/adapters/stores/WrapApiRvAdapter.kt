/*
 * Shows WrapApi stores Product entries as FoodItemBinding rows with name, price and image. A tap
 * is passed to WrapApiOnItemClickListener only as a layout position. The caller resolves that
 * position against its own copy of the product list, so both lists must keep the same order.
 */
package com.renbenex.renbenex.ui.adapters.stores

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.data.network.wrapapi.models.stores.Product
import com.renbenex.renbenex.databinding.FoodItemBinding
import com.squareup.picasso.Picasso

class WrapApiRvAdapter(private val productList : List<Product>, private val listener : WrapApiOnItemClickListener) : RecyclerView.Adapter<WrapApiRvAdapter.ViewHolder>() {

    interface WrapApiOnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(foodItemBinding: FoodItemBinding) : RecyclerView.ViewHolder(foodItemBinding.root) {
        var mImageView: ImageView = foodItemBinding.ivFood
        var mTextViewCreator : TextView = foodItemBinding.ivTitle
        var mTextViewPrice : TextView = foodItemBinding.ivId

        init {
            itemView.setOnClickListener {
                // The position is the row's place in the current layout, and it matches the index
                // into productList while the list is unchanged.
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
        // A missing price becomes 0, so the row reads "Price : $0" instead of showing null.
        val productPrice = product.productprice?: 0
        holder.mTextViewCreator.text = productName
        holder.mTextViewPrice.text = "Price : $$productPrice"
        // imageUrl is passed to Picasso unchanged, and fit() with centerInside() scales the image
        // to sit entirely inside the measured ImageView.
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
