/*
 * Shows WrapApi stores Product entries as FoodItemBinding rows with name, price and image, and
 * passes each tapped row's layout position to WrapApiOnItemClickListener. It differs from
 * WrapApiRvAdapter only in how it builds the image address, adding the https scheme before
 * loading.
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

class WrapApiRvAdapter2(private val productList : List<Product>, private val listener : WrapApiOnItemClickListener) : RecyclerView.Adapter<WrapApiRvAdapter2.ViewHolder>() {

    interface WrapApiOnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(foodItemBinding: FoodItemBinding) : RecyclerView.ViewHolder(foodItemBinding.root) {
        var mImageView: ImageView = foodItemBinding.ivFood
        var mTextViewCreator : TextView = foodItemBinding.ivTitle
        var mTextViewPrice : TextView = foodItemBinding.ivId

        init {
            itemView.setOnClickListener {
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
        val imageUrl = "https://${product.imageUrl}"
        val productName = product.productname
        // A null price becomes 0, so the label shows "Price : $0"; any other value is printed
        // after the literal dollar sign.
        val productPrice = product.productprice?: 0
        holder.mTextViewCreator.text = productName
        holder.mTextViewPrice.text = "Price : $$productPrice"
        // fit() defers loading until the ImageView has a size, and centerInside scales the image
        // down so all of it is visible.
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
