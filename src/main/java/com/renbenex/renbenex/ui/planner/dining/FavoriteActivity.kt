/*
 * Shows the shared favorites list in a vertical RecyclerView, or a "no favorites" text when the
 * list is empty. The activity is the adapter's click listener and passes each row click and
 * favorite toggle to imported helper functions. Whether the text or the list is visible is decided
 * only once, in onCreate.
 */
package com.renbenex.renbenex.ui.planner.dining

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.renbenex.renbenex.data.local.models.SearchRvObject
import com.renbenex.renbenex.databinding.ActivityFavoriteBinding
import com.renbenex.renbenex.ui.adapters.planner.FoodAdapter
import com.renbenex.renbenex.util.objects.FavoritesFeatureUtil
import com.renbenex.renbenex.util.setFoodAdapterFavoriteFeatureClicked
import com.renbenex.renbenex.util.setFoodAdapterOnItemClicked

@Suppress("DEPRECATION")
class FavoriteActivity : AppCompatActivity(), FoodAdapter.FoodAdapterOnItemClickedListener {

    lateinit var favoriteActivityBinding: ActivityFavoriteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        favoriteActivityBinding = ActivityFavoriteBinding.inflate(layoutInflater)

        setContentView(favoriteActivityBinding.root)

        favoriteActivityBinding.apply {

            rvFavorites.layoutManager = LinearLayoutManager(
                this@FavoriteActivity, LinearLayoutManager.VERTICAL, false
            )

            // The adapter gets this same list object, not a copy, so it shows whatever the shared
            // object holds.
            val foodList = FavoritesFeatureUtil.favoriteFoodList

            // Empty list: the text is shown and the RecyclerView is GONE. Otherwise the text is
            // hidden and the list is shown.
            if (foodList.isEmpty()) {
                tvNoCurrentFavorite.visibility = View.VISIBLE
                rvFavorites.visibility = View.GONE
            } else {
                tvNoCurrentFavorite.visibility = View.GONE
                rvFavorites.visibility = View.VISIBLE
            }

            // The adapter is attached in both cases, so the RecyclerView has one even when it
            // starts out hidden.
            rvFavorites.adapter = FoodAdapter(foodList, this@FavoriteActivity)
        }
    }

    override fun foodAdapterOnItemClicked(searchRvObject: SearchRvObject) {

        setFoodAdapterOnItemClicked(searchRvObject)

    }

    /**
     * The row's ImageView is passed along so the helper can change that exact view.
     */
    override fun foodAdapterFavoriteFeatureClicked(
        searchRvObject: SearchRvObject, ivFavorite: ImageView
    ) {

        setFoodAdapterFavoriteFeatureClicked(searchRvObject, ivFavorite)

    }

}
