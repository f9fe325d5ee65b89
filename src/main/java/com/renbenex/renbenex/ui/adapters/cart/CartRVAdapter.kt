/*
 * Lists cart items with image, title, price and count, each with add and subtract buttons.
 * onBindViewHolder fills the views from the CartItem at that position. The subtract button is
 * shown only when more than one unit is in the cart. Each button passes the item, the row's count
 * TextView and its subtract button to ItemOnClickListener. The listener, not the adapter, changes
 * counts and updates those views, and cartList itself is never changed here.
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

class CartRVAdapter(private val cartList: List<CartItem>, private val onClickListener: ItemOnClickListener):

    RecyclerView.Adapter<CartRVAdapter.ViewHolder>() {

    // inflate layout -------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_single_item, parent, false)
        return ViewHolder(view)
    }

    // return items size --------------------------------------
    override fun getItemCount(): Int {
        return cartList.size
    }

    // bind data to items ---------------------------------------------------
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cartItem: CartItem = cartList[position]

        // The !! throws when creator is null, so every item needs a creator; both branches use
        // creator as the title.
        if (cartItem.creator?.length!! > cartItem.description.length){
            holder.cartItemTitle.text = cartItem.creator
        } else{
            holder.cartItemTitle.text = cartItem.creator

        }

        // The first $ is a literal dollar sign and the second starts the template, so a price of
        // 4.5 shows as "price: $4.5".
        holder.cartItemCost.text = "price: $${cartItem.price}"
        holder.cartItemCount.text = "${cartItem.noOfItems}"
        val imageUrl = if (cartItem.imageUrl.contains("http")) cartItem.imageUrl else "https://${cartItem.imageUrl}"
        Picasso.get().load(imageUrl).fit().centerInside().into(holder.cartItemImage)

        // initialize invisibility of minus button
        holder.cartItemSubtractBtn.visibility = View.INVISIBLE
        // set visible if count (or number of items) is more than 1
        if (cartItem.noOfItems > 1){
            // Holders are recycled, so visibility is reset on every bind; this stops a one-unit
            // row from keeping an earlier row's visible button.
            holder.cartItemSubtractBtn.visibility = View.VISIBLE
        }

    }

    // init cart item views
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var cartItemImage: ImageView = itemView.findViewById(R.id.iv_cart_item)
        var cartItemTitle: TextView = itemView.findViewById(R.id.tv_title)
        var cartItemCost: TextView = itemView.findViewById(R.id.tv_cost)
        var cartItemQuantity: TextView = itemView.findViewById(R.id.tv_quantity)
        var cartItemCount: TextView = itemView.findViewById(R.id.tv_count)
        var cartItemAddBtn: Button = itemView.findViewById(R.id.btn_add)
        var cartItemSubtractBtn: Button = itemView.findViewById(R.id.btn_subtract)


        /**
         * The cost view is made visible once, when the holder is created, not on each bind.
         */
        init {
            // show cost view
            cartItemCost.visibility = View.VISIBLE

            cartItemAddBtn.setOnClickListener {
                val cartItem: CartItem = cartList[layoutPosition]
                // The count view and subtract button are passed along so the listener can update
                // this row directly without the adapter rebinding it.
                onClickListener.addCartItem(cartItem, cartItemCount, cartItemSubtractBtn)
            }

            cartItemSubtractBtn.setOnClickListener {
                val cartItem: CartItem = cartList[layoutPosition]
                onClickListener.subtractCartItem(cartItem, cartItemCount, cartItemSubtractBtn)
            }

        }

    }

    /**
     * The host implements both callbacks and gets the item along with the views it should update.
     */
    interface ItemOnClickListener{
        fun addCartItem(cartItem: CartItem, tvCartItemCount: TextView, cartItemSubtractBtn: Button)
        fun subtractCartItem(cartItem: CartItem, tvCartItemCount: TextView, cartItemSubtractBtn: Button)
    }
}
