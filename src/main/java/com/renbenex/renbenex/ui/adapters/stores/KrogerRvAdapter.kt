/*
 * Shows Kroger Data results as rows with a description, the first item's regular price and a
 * product image. A row click reports its layout position through KrogerItemOnClickListener.
 * Binding assumes that each Data has at least one item, one image and one image size, and
 * otherwise indexing throws.
 */
package com.renbenex.renbenex.ui.adapters.stores

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.data.network.kroger.models.Data
import com.renbenex.renbenex.databinding.FoodItemBinding
import com.squareup.picasso.Picasso

class KrogerRvAdapter(val productsList: List<Data>, val listener: KrogerItemOnClickListener) : RecyclerView.Adapter<KrogerRvAdapter.ViewHolder>() {

    inner class ViewHolder(foodItemBinding: FoodItemBinding): RecyclerView.ViewHolder(foodItemBinding.root) {

        var mImageView: ImageView = foodItemBinding.ivFood
        var mTextViewCreator: TextView = foodItemBinding.ivTitle
        var mTextViewPrice: TextView = foodItemBinding.ivId

        init {
            // Set once per ViewHolder. The position is read when tapped, so recycled rows report
            // their current row.
            itemView.setOnClickListener {
                val position: Int = layoutPosition
                listener.onItemClickListener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FoodItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return productsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = productsList[position]
        holder.mTextViewCreator.text = product.description
        // Only items[0] is shown. Other items' prices are ignored.
        holder.mTextViewPrice.text = "Price: $${product.items[0].price.regular}"
        val images = product.images[0]
        // Prefer the medium-sized image, falling back to the first size
        var imageUrl = ""
        // The loop does not break, so if several sizes are "medium", the last one wins.
        for (pic in images.sizes){
            if (pic.size == "medium"){
                imageUrl = pic.url
            }
        }
        if(imageUrl.isEmpty()){
            imageUrl = images.sizes[0].url
        }
        Picasso.get().load(imageUrl).fit().centerInside().into(holder.mImageView)
    }
}
