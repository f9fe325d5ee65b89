/*
 * Lists CartItem entries as rows with an image, a creator text and a price. A tap on a whole row
 * reports its position to the listener, which can index back into productList. The click handler
 * is set once per ViewHolder in init, while text and image are refreshed on every bind.
 */
package com.renbenex.renbenex.ui.adapters.stores

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.databinding.FoodItemBinding
import com.squareup.picasso.Picasso

class AmazonRvAdapter(private val productList: List<CartItem>, private val listener: OnItemClickListener): RecyclerView.Adapter<AmazonRvAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(foodItemBinding: FoodItemBinding): RecyclerView.ViewHolder(foodItemBinding.root) {
        var mImageView: ImageView = foodItemBinding.ivFood
        var mTextViewCreator: TextView = foodItemBinding.ivTitle
        var mTextViewPrice: TextView = foodItemBinding.ivId

        /**
         * It is set up once at creation rather than per bind. The position is read at tap time, so
         * it stays correct after recycling.
         */
        init {
            itemView.setOnClickListener {
                val position: Int = layoutPosition
                listener.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FoodItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product: CartItem = productList[position]
        val imageUrl: String = product.imageUrl
        val creator: String? = product.creator
        // A null price is shown as 0, for example "Price : $0".
        val price = product.price ?: 0

        holder.mTextViewCreator.text = creator
        holder.mTextViewPrice.text = "Price : $$price"
        // fit() scales the image to the ImageView's measured size, and centerInside() keeps it
        // whole within those bounds.
        Picasso.get().load(imageUrl).fit().centerInside().into(holder.mImageView)
    }

    override fun getItemCount(): Int {
        return productList.size
    }
}
