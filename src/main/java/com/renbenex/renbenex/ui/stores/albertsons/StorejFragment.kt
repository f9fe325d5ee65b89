/*
 * Shows one store's product search results in a list, fetched through StoreJViewModel and kept in
 * CacheStoreSearchedData so a recreated view can reuse them. onCreateView either shows this
 * store's cached list or starts a search through checkState. searchDataFromTheApi records the
 * query in SearchString and the cache object, asks the view model to fetch, and raises the cache
 * flag. The wrapApiResponse observer switches between loading, list and error views; the first
 * successful response after a fetch fills the cache, shows a shuffled list and reports the lowest
 * price to SelectionStoreViewModel. productsList is the state shared by the adapter, item clicks
 * and onResume.
 */
package com.renbenex.renbenex.ui.stores.albertsons

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.StoreCost
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.Product
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.models.stores.toCartItem
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapter
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.checkIfDataHandled
import com.renbenex.renbenex.util.createErrorPopupMessage1
import com.renbenex.renbenex.util.getLowestPrice
import com.renbenex.renbenex.util.handleExceptionOnFailedNetworkRequest
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.CacheStoreSearchedData
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

/**
 * Hilt entry point for this fragment. It implements the adapter's click listener, so every adapter
 * built here is given the fragment itself.
 */
@AndroidEntryPoint(Fragment::class)
class StorejFragment : Hilt_StorejFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {

    /**
     * Scoped to this fragment through by viewModels(), unlike the two activity-scoped view models
     * obtained in onCreateView.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    /**
     * Backs the adapter and item clicks. It is reassigned rather than cleared in several places,
     * so an adapter built earlier may still hold the previous list.
     */
    private var productsList = arrayListOf<Product>()
    /**
     * Set only by the searchString observer and read only to build the no-results message.
     */
    private var searchQuery = ""

    lateinit var searchViewModel: SearchViewModel
    lateinit var storeJViewModel: StoreJViewModel
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    private lateinit var mRecyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView
    var searchView: SearchView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.storej_fragment, null)

        /** Object of the storej text string*/
        val storeName = this.getString(R.string.text_storej)

        // Both view models come from the activity's ViewModelProvider, so they outlive this view
        // and are shared with anything else in the same activity.
        this.searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        this.storeJViewModel = ViewModelProvider(requireActivity()).get(StoreJViewModel::class.java)
        this.progressBar = view.findViewById(R.id.progressBar)
        this.mRecyclerView = view.findViewById(R.id.recycler_view)
        this.btnRefresh = view.findViewById(R.id.btn_refresh)
        this.tvErrorMessage = view.findViewById(R.id.tv_error_message)

        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // This local is the same view as the tvErrorMessage field, since both are found by the
        // same id.
        val tvErrorMessage: TextView = view.findViewById(R.id.tv_error_message)
        val btnRetry: LinearLayout = view.findViewById(R.id.btn_retry)
        val layoutError: LinearLayout = view.findViewById(R.id.layout_popup_error)

        this.searchView = view.findViewById(R.id.search)

        /** Below code checks if we have cache data to use */
        if (CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)) {
            this.productsList = arrayListOf()
            val cacheData =
                CacheStoreSearchedData.cacheProductsFromWrapApi[storeName]!!
            cacheData.forEach { this.productsList.add(it) }
            setUpRecyclerViewAdapter()

            // The lowest price is computed from the cached list and sent to the selection view
            // model, so that model gets a cost without a network call.
            val storeLeastCost = getLowestPrice(productsList)
            //Need to pass store name and least cost
            val storeCost = StoreCost(storeName, storeLeastCost.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)

        } else {
            /** No cached data: search the API with the saved query, or the default one. */
            checkState(" ")

        }

        //On Refresh button click
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        // Observed with viewLifecycleOwner. LiveData gives a new observer its latest value, so a
        // recreated view sees the last response again.
        storeJViewModel.wrapApiResponse.observe(viewLifecycleOwner, { dataState ->

            when (dataState) {
                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    layoutError.visibility = View.GONE
                }
                is DataState.Success<WrapApiResponse> -> {
                    progressBar.visibility = View.GONE
                    // Stops here once the fragment has no activity; the progress bar has already
                    // been hidden.
                    if (activity == null) return@observe

                    //code to check if the data returned from api is isSuccessful or not
                    if (dataState.data.success) {

                        //When there is a valid response from the search
                        mRecyclerView.visibility = View.VISIBLE

                        // While the cache flag is true, a successful response replaces the cached
                        // list and the displayed list. Otherwise the new list is handed to
                        // checkIfDataHandled together with the current one.
                        if (CacheStoreSearchedData.storeJCacheStatus) {
                            CacheStoreSearchedData.updateWrapApiData(
                                storeName,
                                dataState.data.data.productList as ArrayList<Product>
                            )
                            this.productsList = arrayListOf()
                            this.productsList.addAll(dataState.data.data.productList)
                            // Only this fragment's copy is shuffled. The list passed to
                            // updateWrapApiData keeps the API's order.
                            Collections.shuffle(productsList)

                            setUpRecyclerViewAdapter()

                            val storeLeastCost = getLowestPrice(productsList)
                            //Need to pass store name and least cost
                            val storeCost =
                                StoreCost(storeName, storeLeastCost.toString())
                            selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)

                            // Clearing the flag sends later emissions of the same response, such
                            // as the redelivery to a new observer, to checkIfDataHandled. Without
                            // this they would overwrite the cache and reshuffle the list again.
                            CacheStoreSearchedData.storeJCacheStatus = false
                        } else {
                            checkIfDataHandled(
                                productsList,
                                dataState.data.data.productList as ArrayList<Product>
                            )
                        }
                    } else {

                        layoutError.visibility = View.VISIBLE
                        mRecyclerView.visibility = View.GONE

                        /** This method handles the error state layout and functionality  */
                        val errorMessage = " Ooops Couldn't find any result for" + " \"" + this.searchQuery + "\" in this store please try and search for something else or use a different keyword..."
                        // checkState is passed as the retry action. It re-runs the saved query
                        // with the refresh string.
                        createErrorPopupMessage1(errorMessage, ::checkState, tvErrorMessage, btnRetry)

                    }

                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    layoutError.visibility = View.VISIBLE

                    // Failures share the same error layout and retry wiring as an empty result.
                    handleExceptionOnFailedNetworkRequest(layoutError, dataState, tvErrorMessage, btnRetry, ::checkState)
                }
            }
        })


        this.searchViewModel.storeJQueryResults.observe(viewLifecycleOwner, { dataStateString ->
            // onItemClick reads productsList, so it holds the list shown.
            this.productsList = ArrayList(dataStateString)
            // The adapter is built over the emitted list, while productsList holds a separate copy
            // with the same items, so positions still line up.
            this.wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(dataStateString, this) }!!
            this.mRecyclerView.adapter = this.wrapApiRvAdapter

        })

        this.searchViewModel.searchString.observe(viewLifecycleOwner, { query ->
            if (TextUtils.equals(query, CacheStoreSearchedData.searchQueryStringStoreJ)) {
                return@observe
            }

            this.searchQuery = query
            // A single space is passed, not the refresh string. The call therefore also returns
            // early if the query matches SearchString.searchStringJ.
            searchDataFromTheApi(query, " ")
        })

        return view
    }

    /**
     * The adapter wraps productsList itself, so a click position maps straight onto the list that
     * onItemClick reads.
     */
    private fun setUpRecyclerViewAdapter() {
        this.wrapApiRvAdapter = WrapApiRvAdapter(productsList, this)
        mRecyclerView.adapter = this.wrapApiRvAdapter
    }

    /**
     * With no saved query, this searches the current search, or "water" before any. Otherwise it
     * repeats the saved query and passes the refresh string, so the early return in
     * searchDataFromTheApi does not block it.
     */
    private fun checkState(refreshState: String) {
        /** The code below searches the current search, or "water" as the default search value
         * before any, when the search string is still empty
         */
        if (SearchString.searchStringJ.isEmpty()) {
            // With no saved query and no value in the shared search string, the search is "water".
            this.searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")

        } else this.searchDataFromTheApi(SearchString.searchStringJ, getString(R.string.refresh))
    }

    /**
     * Example: if the saved query is "milk", calling with "milk" and " " returns at once, while
     * "milk" with the refresh string fetches again. Any other query always fetches.
     */
    private fun searchDataFromTheApi(query: String, refreshState: String) {
        if (query == SearchString.searchStringJ && refreshState != getString(R.string.refresh)) {
            return
        }

        // The query is saved before the fetch, so a repeat call with the same query returns at the
        // check above until refresh is passed.
        SearchString.updateSearchQueryJ(query)
        this.storeJViewModel.getProductListFromWrapApi(query)
        CacheStoreSearchedData.searchQueryStringStoreJ = query
        // Raising the flag marks the next successful response as a fresh result that should
        // replace the cache.
        CacheStoreSearchedData.storeJCacheStatus = true

    }

    /**
     * The position indexes productsList, so it must match the list the current adapter shows.
     */
    override fun onItemClick(position: Int) {

        val product = this.productsList[position]
        val storeName = this.getString(R.string.text_storej)

        // The product becomes a cart item tagged with this store's name before the detail screen
        // is opened.
        val listItem = product.toCartItem(storeName)

        navigateToDetailActivity(
            listItem
        )
    }

    override fun onResume() {
        super.onResume()

        // The adapter is rebuilt from productsList on every resume. The list then shows whatever
        // productsList holds at that point.
        val adapter = WrapApiRvAdapter(productsList, this)

        mRecyclerView.adapter = adapter
        // The activity's options menu is rebuilt each time this fragment resumes.
        requireActivity().invalidateOptionsMenu()
    }

}
