package com.renbenex.renbenex.ui.adapters.planner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.SearchRvObject
import com.renbenex.renbenex.databinding.FoodItemWithFavoriteIconBinding
import com.renbenex.renbenex.util.objects.FavoritesFeatureUtil
import com.squareup.picasso.Picasso

class FoodAdapter(
   private val mSearchResults: ArrayList<SearchRvObject>,
   private val itemCLickedListener: FoodAdapterOnItemClickedListener
): RecyclerView.Adapter<FoodAdapter.ViewHolder>() {

    interface FoodAdapterOnItemClickedListener {
        fun foodAdapterOnItemClicked(searchRvObject: SearchRvObject)
        fun foodAdapterFavoriteFeatureClicked(searchRvObject: SearchRvObject, ivFavorite: ImageView)
    }


    inner class ViewHolder(foodItemBinding: FoodItemWithFavoriteIconBinding) :
        RecyclerView.ViewHolder(foodItemBinding.root) {
        var ivFood: ImageView = foodItemBinding.ivFood
        var tvFoodTitle = foodItemBinding.ivTitle
        var tvFoodId = foodItemBinding.ivId
        var ivFavorite: ImageView = foodItemBinding.ivFavoriteFoodItem

        init {
            ivFavorite.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is read at click time, so the holder reports the row it shows
                // now, not the one it was created for. A row being removed or rebound has none.
                val searchResult = mSearchResults.getOrNull(position) ?: return@setOnClickListener
                itemCLickedListener.foodAdapterFavoriteFeatureClicked(searchResult, ivFavorite)
            }
            itemView.setOnClickListener {
                val position = adapterPosition
                val searchResult = mSearchResults.getOrNull(position) ?: return@setOnClickListener
                itemCLickedListener.foodAdapterOnItemClicked(searchResult)
            }
        }
    }

    /**
     * foodItemBinding contains values that can be changed from the xml dynamically. We dont do that here
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val foodItemBinding =
            FoodItemWithFavoriteIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(foodItemBinding)
    }

    /**
     * setting data for imageView from Picasso and data for TextViews from their respective Result data
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchResult = mSearchResults[position]
        val imageUrl = searchResult.imageUrl
        val title = searchResult.productname
        holder.tvFoodTitle.text = title
        // Both branches set visibility so a recycled holder never keeps the previous item's
        // calories line; null calories hide the line.
        if (searchResult.calories == null) {
            holder.tvFoodId.visibility = View.GONE
        } else {
            holder.tvFoodId.visibility = View.VISIBLE
            holder.tvFoodId.text = "Calories: ${searchResult.calories}"
        }
        // fit() scales the image to the ImageView's measured size, so loading waits until the view
        // is laid out.
        Picasso.get().load(imageUrl).fit().into(holder.ivFood)
        // The outline heart is loaded on every bind so a recycled holder that was red for an
        // earlier favourite is reset before the check below.
        Picasso.get().load(R.drawable.outline_heart).into(holder.ivFavorite)
        // check if the item is in favorites and paint the heart if it is
        for (favoriteItems in FavoritesFeatureUtil.favoriteFoodList) {
            // == calls equals on SearchRvObject, so whether a favourite is recognised depends on
            // how that class defines equality.
            if (favoriteItems == searchResult) {
                Picasso.get().load(R.drawable.red_heart).into(holder.ivFavorite)
            }
        }
    }

    override fun getItemCount() = mSearchResults.size
}
