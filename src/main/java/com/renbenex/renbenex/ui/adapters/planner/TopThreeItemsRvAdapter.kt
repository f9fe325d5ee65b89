/*
 * Binds a list of store search results into rows that show an image, a shortened name and a price,
 * each with a button that hands a prepared CartItem to the host's callback. onBindViewHolder
 * checks each element's runtime type and handles two different Product classes the same way. The
 * only difference is that the second class has no rating. The list is untyped, so an element of
 * any other type leaves the row unbound. The context field is only filled once onCreateViewHolder
 * runs.
 */
package com.renbenex.renbenex.ui.adapters.planner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.wrapapi.models.stores.Product
import com.renbenex.renbenex.databinding.SingleSearchRvItemBinding
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * storeName is copied into every CartItem this adapter builds. ingredients may mix both Product
 * classes.
 */
class TopThreeItemsRvAdapter(
    private val storeName:String,
    private val ingredients: ArrayList<*>,
    private val onclickListener : AddItemToCartFromPopupDialog) : RecyclerView.Adapter<TopThreeItemsRvAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, so reading it before the first row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Implemented by the host. It receives the CartItem built for a row when that row's button is
     * tapped.
     */
    interface AddItemToCartFromPopupDialog{
        fun addItemToCart(cartItem: CartItem)
    }

    inner class ViewHolder(singleSearchRvItemBinding: SingleSearchRvItemBinding) :
        RecyclerView.ViewHolder(singleSearchRvItemBinding.root) {
        val ivIngredientImage = singleSearchRvItemBinding.ivIngredientSearch
        val tvIngredientPrice = singleSearchRvItemBinding.tvIngredientSearchAmount
        val tvIngredientName = singleSearchRvItemBinding.tvIngredientSearchName
        val btnIngredientAddToCart = singleSearchRvItemBinding.btnIngredientsSearchAddToCart

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(SingleSearchRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ingredient = ingredients[position]

        // An element that matches neither branch is skipped, so a recycled row keeps its previous
        // image, text and click listener.
        when(ingredient){
            is Product -> {
                var imgUrl:String = ""
                if (ingredient.imageUrl.contains("http")){
                    imgUrl = ingredient.imageUrl
                }else{
                    imgUrl = "http://"+ingredient.imageUrl
                }

                Picasso.get().load(imgUrl).into(holder.ivIngredientImage)

                var productName:String = ""
                // Names longer than 30 characters are cut to their first 30 and get " ..."
                // appended, so a 40-character name is shown as 34 characters.
                if (ingredient.productname.length > 30){
                    productName = ingredient.productname.subSequence(0,30).toString()
                    productName = "$productName ..."
                }else{
                    productName = ingredient.productname
                }
                holder.tvIngredientName.text = productName
                holder.tvIngredientPrice.text = "Price: $${ingredient.productprice}"
                // A null rating or price becomes "0" in the cart item only. The price label above
                // uses the raw value.
                val rating = ingredient.productrating ?: "0"
                val price = ingredient.productprice ?: "0"

                // The cart item keeps the raw imageUrl, not the prefixed one, and the shortened
                // name, with a quantity of 1.
                val cartItem = CartItem(
                    storeName,
                    ingredient.imageUrl,
                    productName,
                    rating,
                    price,
                    1
                )

                // The listener is replaced on every bind, so a recycled row always sends the item
                // it currently shows.
                holder.btnIngredientAddToCart.setOnClickListener {
                    onclickListener.addItemToCart(cartItem)
                }
            }
            is com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product -> {
                var imgUrl:String = ""
                if (ingredient.imageUrl.contains("http")){
                    imgUrl = ingredient.imageUrl
                }else{
                    imgUrl = "http://"+ingredient.imageUrl
                }

                Picasso.get().load(imgUrl).into(holder.ivIngredientImage)

                var productName:String = ""
                if (ingredient.productname.length > 30){
                    productName = ingredient.productname.subSequence(0,30).toString()
                    productName = "$productName ..."
                }else{
                    productName = ingredient.productname
                }
                holder.tvIngredientName.text = productName
                holder.tvIngredientPrice.text = "Price: $${ingredient.productprice}"
                val price = ingredient.productprice ?: "0"

                val cartItem = CartItem(
                    storeName,
                    ingredient.imageUrl,
                    productName,
                    "0",
                    price,
                    1
                )

                holder.btnIngredientAddToCart.setOnClickListener {
                    onclickListener.addItemToCart(cartItem)
                }
            }
        }



    }

    override fun getItemCount(): Int {
        return ingredients.size
    }
}
