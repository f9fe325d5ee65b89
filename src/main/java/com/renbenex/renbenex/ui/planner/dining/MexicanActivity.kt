/*
 * Shows a paged list of recipes fetched through SpoonacularViewModel, picking one of three queries
 * from the intent extras: cuisine, max ready time or diet. onCreate issues the first request at
 * offset 0, attaches a scroll listener that calls fetchMoreData near the list end, and observes
 * both foodByCuisine and foodByDiet. Both observers append mapped results to arrayListResult,
 * building the adapter on the first page and notifying inserts on later ones. offset is shared
 * state: observers read it to tell a first page from a later one, so fetchMoreData must raise it
 * before it requests. Item and favorite clicks go to util helpers.
 */
package com.renbenex.renbenex.ui.planner.dining

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.SearchRvObject
import com.renbenex.renbenex.data.network.models.Results
import com.renbenex.renbenex.data.network.models.toSearchRvObject
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.ui.adapters.planner.CustomLinearLayoutManager
import com.renbenex.renbenex.ui.adapters.planner.FoodAdapter
import com.renbenex.renbenex.ui.viewmodels.SpoonacularViewModel
import com.renbenex.renbenex.util.setUpBottomNavInSecondaryActivities
import com.renbenex.renbenex.util.setFoodAdapterOnItemClicked
import com.renbenex.renbenex.util.setFoodAdapterFavoriteFeatureClicked

import java.util.Collections

/**
 * Declared at file level rather than in the class; onCreate assigns it and every use goes through
 * a safe call or !!.
 */
var rvFood: RecyclerView? = null

class MexicanActivity : AppCompatActivity(),
    FoodAdapter.FoodAdapterOnItemClickedListener {
    /**
     * Backing list handed to FoodAdapter; later pages are added to this same list in place, so the
     * adapter only needs an insert notification.
     */
    var arrayListResult = arrayListOf<SearchRvObject>()
    var isLoading: Boolean = false
    /**
     * Item count seen when the last page arrived; the scroll listener clears isLoading once the
     * count grows past it.
     */
    var previousTotal = 0
    /**
     * How many items from the end of the list a scroll must reach before another page is
     * requested.
     */
    var visibleThreshold = 5
    lateinit var lm: LinearLayoutManager
    /**
     * Counts threshold hits for fetchMoreData, which only loads when it reaches 2.
     */
    var thresholdHits = 0
    /**
     * Paging offset sent to the API; 0 marks the first page, and the observers branch on it.
     */
    var offset = 0
    lateinit var spoonacularViewModel: SpoonacularViewModel
    lateinit var loadingProgressBar: ProgressBar
    lateinit var tvError: TextView
    lateinit var foodAdapter: FoodAdapter
    lateinit var cuisineType: String
    var diet: String? = null
    var maxReadyTime = 0
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mexican)
        setUpBottomNavInSecondaryActivities()

        // init google ad
        MobileAds.initialize(this) { }
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        spoonacularViewModel = ViewModelProvider(this)[SpoonacularViewModel::class.java]


        // The cuisine extra must be present because of !!; an empty string means the search is not
        // by cuisine.
        cuisineType = intent.getStringExtra("cuisine")!!
        maxReadyTime = intent.getIntExtra("maxReadyTime", 0)
        diet = intent.getStringExtra("diet")

        // The order of checks picks the query: an empty cuisine with a positive ready time
        // searches by time, a non-empty cuisine by cuisine, and anything else by diet, which then
        // needs a non-null diet extra.
        if (cuisineType.isEmpty() && maxReadyTime > 0) {
            title = "Max Ready Time $maxReadyTime"
            spoonacularViewModel.getFoodFromSpoonAcularApiWithMaxReadyTime(maxReadyTime, offset)
        } else if (cuisineType.isNotEmpty()) {
            title = cuisineType
            spoonacularViewModel.getFoodFromSpoonAcularApi(
                cuisineType, offset
            )

        } else {
            title = "Diet: $diet"
            spoonacularViewModel.getFoodDietFromSpoonAcularApiWithDiet(diet!!, offset)

        }

        // These reset the paging fields to their starting values after the first request has gone
        // out at offset 0.
        arrayListResult = arrayListOf()
        isLoading = false
        previousTotal = 0
        visibleThreshold = 5
        thresholdHits = 0
        offset = 0
        rvFood = findViewById(R.id.rv_food)
        lm = CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false)

        rvFood?.layoutManager = lm
        tvError = findViewById(R.id.tv_error)
        rvFood?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //check for scroll down
                val visibleItemCount = lm.childCount
                val totalItemCount = lm.itemCount
                val firstVisibleItemPosition: Int = lm.findFirstVisibleItemPosition()
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    // A pending load counts as finished once the adapter holds more items than
                    // when loading began.
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false
                            previousTotal = totalItemCount
                        }
                    }
                    // Example: 20 items, 8 visible, first visible at 7 gives 20 - 8 = 12 <= 7 + 5
                    // = 12, so the threshold is hit.
                    if (!isLoading && totalItemCount - visibleItemCount
                        <= firstVisibleItemPosition + visibleThreshold
                    ) {
                        thresholdHits += 1
                        fetchMoreData()
                        // Set after the call so further scroll events do not count again until the
                        // item count grows.
                        isLoading = true
                    }

                }
            }
        })

        loadingProgressBar = findViewById(R.id.loading_layout)

        // Success with no items shows a toast on later pages but the error text on the first;
        // Loading shows the spinner.
        spoonacularViewModel.foodByCuisine.observe(this, { dataState: DataState<Results> ->
            if (dataState is DataState.Success) {
                tvError.visibility = View.INVISIBLE
                loadingProgressBar.visibility = View.INVISIBLE
                if (dataState.data.foodResults.isEmpty()) {
                    if (offset > 0) {
                        Toast.makeText(
                            this,
                            "There is no more data in the $cuisineType category ",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        tvError.visibility = View.VISIBLE
                        tvError.text = "There is no data in the $cuisineType category "
                    }
                } else {
                    // The first page is shuffled and gets a new adapter over arrayListResult;
                    // later pages are appended without shuffling.
                    if (offset == 0) {
                        val listItems = dataState.data.foodResults.map {
                            it.toSearchRvObject()
                        }
                        arrayListResult.addAll(listItems)
                        Collections.shuffle(arrayListResult)
                        foodAdapter = FoodAdapter(arrayListResult, this)
                        rvFood?.adapter = foodAdapter

                    } else {
                        // Captured before addAll so the range starts at the old end, e.g. 20 held
                        // plus 20 new notifies (20, 20).
                        val prevCount = arrayListResult.size
                        val listItems = dataState.data.foodResults.map {
                            it.toSearchRvObject()
                        }
                        arrayListResult.addAll(listItems)
                        rvFood?.adapter!!.notifyItemRangeInserted(prevCount, listItems.size)

                    }
                }
            } else if (dataState is DataState.Failed) {
                // On failure the first page shows the error text, while a later page only shows a
                // toast and keeps the existing list.
                loadingProgressBar.visibility = View.INVISIBLE
                tvError.text = dataState.exception.message
                if (offset > 0) {
                    Toast.makeText(
                        this,
                        "There is no more data in the $cuisineType category ",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    tvError.visibility = View.VISIBLE
                    tvError.text = "There is no data in the $cuisineType category "
                }
            } else if (dataState is DataState.Loading) {
                loadingProgressBar.visibility = View.VISIBLE
                tvError.visibility = View.INVISIBLE
            }
        })
        // Mirrors the cuisine observer, but its messages name the diet instead of the cuisine.
        spoonacularViewModel.foodByDiet.observe(this, { dataState: DataState<Results> ->
            if (dataState is DataState.Success) {
                tvError.visibility = View.INVISIBLE
                loadingProgressBar.visibility = View.INVISIBLE
                if (dataState.data.foodResults.isEmpty()) {
                    if (offset > 0) {
                        Toast.makeText(
                            this,
                            "There is no more data in the $diet category ",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        tvError.visibility = View.VISIBLE
                        tvError.text = "There is no data in the $diet category "
                    }
                } else {
                    if (offset == 0) {
                        val listItems = dataState.data.foodResults.map {
                            it.toSearchRvObject()
                        }
                        arrayListResult.addAll(listItems)
                        Collections.shuffle(arrayListResult)
                        foodAdapter = FoodAdapter(arrayListResult, this)
                        rvFood?.adapter = foodAdapter

                    } else {
                        val prevCount = arrayListResult.size
                        val listItems = dataState.data.foodResults.map {
                            it.toSearchRvObject()
                        }
                        arrayListResult.addAll(listItems)
                        rvFood?.adapter!!.notifyItemRangeInserted(prevCount, listItems.size)

                    }
                }
            } else if (dataState is DataState.Failed) {
                loadingProgressBar.visibility = View.INVISIBLE
                tvError.text = dataState.exception.message
                if (offset > 0) {
                    Toast.makeText(
                        this,
                        "There is no more data in the $diet category ",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    tvError.visibility = View.VISIBLE
                    tvError.text = "There is no data in the $diet category "
                }
            } else if (dataState is DataState.Loading) {
                loadingProgressBar.visibility = View.VISIBLE
                tvError.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Called by the scroll listener right after it increments thresholdHits.
     */
    fun fetchMoreData() {
        // The first threshold hit only moves thresholdHits from 0 to 1 and fetches nothing. Every
        // later hit finds it at 2, resets it to 1 and loads the next page. Each page moves offset
        // by 20.
        if (thresholdHits == 2) {
            thresholdHits = 1
            offset += 20
            // Only loads that really fetch show this toast.
            Toast.makeText(this, "fetching more data...", Toast.LENGTH_SHORT).show()
            // Uses the same query choice as onCreate, now with the advanced offset.
            if (cuisineType.isEmpty() && maxReadyTime > 0)
                spoonacularViewModel.getFoodFromSpoonAcularApiWithMaxReadyTime(maxReadyTime, offset)
            else if (cuisineType.isNotEmpty()) spoonacularViewModel.getFoodFromSpoonAcularApi(
                cuisine = cuisineType, newOffset = offset
            )
            else spoonacularViewModel.getFoodDietFromSpoonAcularApiWithDiet(diet!!, offset)

        }
    }

    /**
     * Item taps are passed unchanged to the shared util handler.
     */
    override fun foodAdapterOnItemClicked(searchRvObject: SearchRvObject) {
        setFoodAdapterOnItemClicked(searchRvObject)
    }

    override fun foodAdapterFavoriteFeatureClicked(
        searchRvObject: SearchRvObject,
        ivFavorite: ImageView
    ) {
        // The heart ImageView is passed along so the util handler can update the icon of the
        // tapped row.
        setFoodAdapterFavoriteFeatureClicked(searchRvObject, ivFavorite)
    }
}
