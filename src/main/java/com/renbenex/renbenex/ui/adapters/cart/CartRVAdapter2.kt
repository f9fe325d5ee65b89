/*
 * Shows each cart entry as a row with image, title, price and count, and passes plus and minus
 * taps to an ItemOnClickListener. Each holder sets its button listeners once and looks up the
 * row's current CartItem on every tap. The listener gets that item plus the row's count text and
 * minus button, so it can update them in place without a rebind.
 */
package com.renbenex.renbenex.ui.adapters.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.squareup.picasso.Picasso

class CartRVAdapter2(private val cartList: List<CartItem>, private val onClickListener: ItemOnClickListener) : RecyclerView.Adapter<CartRVAdapter2.ViewHolder>() {

    /**
     * Views are found once per holder. The click handlers read cartList by layoutPosition at tap
     * time, so a reused holder acts on the item at its current position.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var cartItemImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_cart_item)
        var cartItemTitle: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        var cartItemCost: TextView = itemView.findViewById<TextView>(R.id.tv_cost)
        var cartItemQuantity: TextView = itemView.findViewById<TextView>(R.id.tv_quantity)
        var cartItemCount: TextView = itemView.findViewById<TextView>(R.id.tv_count)
        var cartItemAddBtn: Button = itemView.findViewById<Button>(R.id.btn_add)
        var cartItemSubtractBtn: Button = itemView.findViewById<Button>(R.id.btn_subtract)

        init {
            cartItemCost.visibility = View.VISIBLE
            cartItemAddBtn.setOnClickListener {
                val cartItem = cartList[layoutPosition]
                onClickListener.addCartItem(cartItem, cartItemCount, cartItemSubtractBtn)
            }

            cartItemSubtractBtn.setOnClickListener {
                val cartItem = cartList[layoutPosition]
                onClickListener.subtractCartItem(cartItem, cartItemCount, cartItemSubtractBtn)
            }

        }

    }

    /**
     * Implementations get the live count TextView and minus button, so updating the count and the
     * button's visibility is their job until the next bind resets both.
     */
    interface ItemOnClickListener {
        fun addCartItem(cartItem: CartItem, tvCartItemCount: TextView, cartItemSubtractBtn: Button)
        fun subtractCartItem(cartItem: CartItem, tvCartItemCount: TextView, cartItemSubtractBtn: Button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView =
            LayoutInflater.from(parent.context).inflate(R.layout.cart_single_item, parent, false)
        return ViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        return cartList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = cartList[position]
        // creator must be non-null here; the !! throws a NullPointerException otherwise.
        if (item.creator!!.length > item.description.length) {
            holder.cartItemTitle.text = item.creator
        } else {
            holder.cartItemTitle.text = item.creator
        }
        holder.cartItemCost.text = "price: $${item.price}"
        holder.cartItemCount.text = item.noOfItems.toString()
        val imageUrl = if (item.imageUrl.contains("http")) item.imageUrl else "https://${item.imageUrl}"
        Picasso.get()
            .load(imageUrl)
            .fit()
            .centerInside()
            .into(holder.cartItemImage)
        // The button is hidden first and shown only for counts above one, because a recycled
        // holder keeps its last state: a count of 1 hides it and 2 shows it.
        holder.cartItemSubtractBtn.visibility = View.INVISIBLE
        if (item.noOfItems > 1) {
            holder.cartItemSubtractBtn.visibility = View.VISIBLE
        }

    }
}
