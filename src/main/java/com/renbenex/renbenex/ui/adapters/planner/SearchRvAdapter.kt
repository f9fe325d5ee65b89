/*
 * Lists SearchRvObject results with image, title and calories, plus a heart icon that shows
 * whether the item is in FavoritesFeatureUtil.favoriteFoodList. Click handlers are attached once
 * per holder and find their item from adapterPosition at tap time. They send either a row tap or a
 * heart tap to the SearchRvAdapterOnItemClickedListener, and the heart tap also passes the heart
 * ImageView.
 */
package com.renbenex.renbenex.ui.adapters.planner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.SearchRvObject
import com.renbenex.renbenex.databinding.SearchItemBinding
import com.renbenex.renbenex.util.objects.FavoritesFeatureUtil
import com.squareup.picasso.Picasso

class SearchRvAdapter(
    private val mSearchList: ArrayList<SearchRvObject>,
    private val listener: SearchRvAdapterOnItemClickedListener
) : RecyclerView.Adapter<SearchRvAdapter.ViewHolder>() {

    interface SearchRvAdapterOnItemClickedListener {
        fun searchRvAdapterOnItemClicked(searchRvObject: SearchRvObject)
        fun searchRvAdapterFavoriteFeatureClicked(searchRvObject: SearchRvObject, ivFavorite: ImageView)
    }

    inner class ViewHolder(searchItemBinding: SearchItemBinding) :
        RecyclerView.ViewHolder(searchItemBinding.root) {
        var ivFood: ImageView = searchItemBinding.searchItemImage
        var tvFoodTitle: TextView = searchItemBinding.searchItemTitle
        var tvFoodId: TextView = searchItemBinding.searchItemId
        var ivFavorite: ImageView = searchItemBinding.ivFavoriteFoodItem

        init {
            // Set in init rather than in onBindViewHolder, so each holder creates its listeners
            // once and reads the position only when tapped.
            ivFavorite.setOnClickListener {
                val index = adapterPosition
                // A row being removed or rebound has no position, and the tap is dropped.
                val searchObject = mSearchList.getOrNull(index) ?: return@setOnClickListener
                listener.searchRvAdapterFavoriteFeatureClicked(searchObject, ivFavorite)
            }

            itemView.setOnClickListener {
                val index = adapterPosition
                val searchObject = mSearchList.getOrNull(index) ?: return@setOnClickListener
                listener.searchRvAdapterOnItemClicked(searchObject)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SearchItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SearchRvAdapter.ViewHolder, position: Int) {
        val searchObject = mSearchList[position]

        val url = searchObject.imageUrl
        val title = searchObject.productname
        holder.tvFoodTitle.text = title
        holder.tvFoodId.text = "Calories: ${searchObject.calories}"
        Picasso.get().load(url).fit().into(holder.ivFood)

        // Holders are recycled, so the outline heart is loaded first; without it, a row could keep
        // the red heart left from a favorite it showed earlier.
        Picasso.get().load(R.drawable.outline_heart).into(holder.ivFavorite)

        // Show a filled heart when the item is among the favorites
        for (element in FavoritesFeatureUtil.favoriteFoodList) {
            // Uses ==, so membership depends on SearchRvObject's equals; with several matches the
            // red heart is just loaded again.
            if (element == searchObject) {
                Picasso.get().load(R.drawable.red_heart).into(holder.ivFavorite)
            }
        }
    }

    override fun getItemCount(): Int {
        return mSearchList.size

    }

}
