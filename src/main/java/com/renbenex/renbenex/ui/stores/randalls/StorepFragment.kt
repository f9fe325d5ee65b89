package com.renbenex.renbenex.ui.stores.randalls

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.StoreCost
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.Product
import com.renbenex.renbenex.data.network.wrapapi.models.stores.toCartItem
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapter
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.createErrorPopupMessage1
import com.renbenex.renbenex.util.getLowestPrice
import com.renbenex.renbenex.util.handleExceptionOnFailedNetworkRequest
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.CacheStoreSearchedData
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

/**
 * `@AndroidEntryPoint` annotation sets up dependency injection
 * for fragment
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class StorepFragment:
    Hilt_StorepFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {
    lateinit var storePViewModel: StorePViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var progressBar: ProgressBar
    lateinit var tvErrorMessage: TextView
    lateinit var btnRefresh: Button
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    private var productsList: ArrayList<Product> = ArrayList()
    private var searchQuery = ""
    var searchView: SearchView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //Inflate `storep_fragment.xml`
        val view = inflater.inflate(R.layout.storep_fragment, null)
        // The same string is the cache key and the store identifier for the lowest cost.
        val storeName = requireContext().getString(R.string.text_storep)
        //Initialize `SearchViewModel` shared with the activity
        searchViewModel = ViewModelProvider(this.requireActivity())[SearchViewModel::class.java]
        //Initialize `StorePViewModel` to access the wrap API
        //responses for this store
        storePViewModel = ViewModelProvider(this.requireActivity())[StorePViewModel::class.java]

        //bind view to variables
        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutPopupError = view.findViewById<LinearLayout>(R.id.layout_popup_error)
        searchView = view.findViewById(R.id.search)


        // Uses cached results from an earlier successful fetch. They are copied into a new list,
        // so later changes to productsList leave the cache untouched.
        if ( CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)) {
            productsList = ArrayList()
            for ( product in CacheStoreSearchedData.cacheProductsFromWrapApi[storeName]!!){
                productsList.add(product)
            }
            setUpRecyclerViewAdapter()
            // Update user's `selectTheStore` screen to display the lowest
            // cost for the specified store.
            val leastCost = getLowestPrice(
                productsList
            )
            val storeCost = StoreCost(
                storeName,
                leastCost.toString()
            )
            // Shows the lowest price on the selection screen without a network request.
            selectionStoreViewModel.updateStoreLeastCost(
                storeName,
                storeCost.leastCost
            )
        }else {
            //Search with the default or the saved search query.
            checkState(" ")
        }

        //Clicking the `Refresh` button to refresh the data based on the
        //user's search query or if there is no internet connection.
        btnRefresh.setOnClickListener {
            checkState(requireContext().getString(R.string.refresh))
        }

        /**
         * `observe` wraps API request state.
         */
        storePViewModel.wrapApiResponse.observe(viewLifecycleOwner) { dataState ->
            if (dataState is DataState.Loading) {
                progressBar.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
                tvErrorMessage.visibility = View.GONE
                btnRefresh.visibility = View.GONE
                layoutPopupError.visibility = View.GONE
            } else if (dataState is DataState.Success) {
                progressBar.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
                layoutPopupError.visibility = View.GONE
                // Returns before any requireContext() call below, which throws when the fragment
                // is detached.
                if (activity == null) {
                    return@observe
                } else if (dataState.data.success) {
                    // Only a response for a fetch started by searchDataFromTheApi is cached and
                    // shown; otherwise the current list is left as it is.
                    if (CacheStoreSearchedData.storePCacheStatus) {
                        // The store name string is the cache key, so a later onCreateView for this
                        // store takes the cached branch and makes no network call.
                        CacheStoreSearchedData.updateWrapApiData(storeName ,(dataState.data.data.productList as ArrayList<Product>))
                        // The list is replaced rather than appended to, so results from earlier
                        // queries never mix with new ones.
                        productsList = ArrayList()
                        if (productsList.isEmpty()) {
                            productsList.addAll(dataState.data.data.productList)
                            // Only the new copy is shuffled, so the list handed to the cache keeps
                            // its response order. The lowest price does not depend on order.
                            Collections.shuffle(productsList)
                            setUpRecyclerViewAdapter()
                            // Update user's `selectTheStore` screen to display the lowest
                            // cost for the specified store.
                            val storeCost = StoreCost(
                                requireContext().getString(R.string.text_storep),
                                getLowestPrice(
                                    productsList
                                ).toString()
                            )
                            selectionStoreViewModel.updateStoreLeastCost(
                                requireContext().getString(R.string.text_storep),
                                storeCost.leastCost
                            )
                            CacheStoreSearchedData.storePCacheStatus = false
                        }
                    }
                } else {
                    // The message quotes searchQuery, which only changes when a new string arrives
                    // from the shared search observer.
                    layoutPopupError.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    createErrorPopupMessage1(
                        " Ooops Couldn't find any result for \"${searchQuery}\" in this store please try and search for something else or use a different keyword..."
                        , ::checkState
                        , tvErrorMessage
                        , btnRetry
                    )
                }
            } else if (dataState is DataState.Failed) {
                // Handle exception on failed network request
                progressBar.visibility = View.GONE
                mRecyclerView.visibility = View.GONE
                layoutPopupError.visibility = View.VISIBLE
                handleExceptionOnFailedNetworkRequest(
                    layoutPopupError,
                    dataState,
                    tvErrorMessage,
                    btnRetry,
                    ::checkState
                )
            }
        }

        // observe the search results for this store.
        searchViewModel.storePQueryResults
            .observe(viewLifecycleOwner) { results ->
                // onItemClick reads productsList, so it holds the list shown.
                productsList = ArrayList(results)
                wrapApiRvAdapter = if (activity == null) {
                    // When detached, the previous adapter stays in place.
                    return@observe
                } else {
                    WrapApiRvAdapter(results, this)
                }
                mRecyclerView.adapter = wrapApiRvAdapter
            }
        searchViewModel.searchString.observe(viewLifecycleOwner) { searchStr ->
            if (TextUtils.equals(searchStr, CacheStoreSearchedData.searchQueryStringStoreP)) {
                return@observe
            } else {
                searchQuery = searchStr
            }
            //fetch new data for `RecyclerView`
            searchDataFromTheApi(searchStr, " ")
        }
        return view

    }

    /**
     * Method to bind data from wrap API to RecyclerView Adapter.
     */
    private fun setUpRecyclerViewAdapter() {
        // setup new `RecyclerView.Adapter` each time `RecyclerView`
        // is refreshed with new results
        wrapApiRvAdapter = if (activity == null) {
            return
        } else {
            WrapApiRvAdapter(productsList, this)
        }
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    /**
     * Method to start a search: a default query when no search string
     * is set, otherwise a refresh of the saved search query.
     */
    private fun checkState(refreshState: String) {
        // With no saved query, falls back to the current search, or "water" before any. Passing " "
        // there means the default is fetched only if it differs from the saved query. Otherwise the
        // refresh string forces a request even for an unchanged query.
        if (SearchString.searchStringP.isEmpty()) {
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        } else {
            searchDataFromTheApi(
                SearchString.searchStringP,
                requireContext().getString(R.string.refresh)
            )
        }
    }

    /**
     *Method to set search query string and fetch data from wrap-api.
     */
    private fun searchDataFromTheApi(searchStr: String, refreshState: String) {
        // A request goes out only when the query differs from the saved one or the refresh string
        // is passed; passing " " with an unchanged query does nothing.
        if (searchStr != SearchString.searchStringP || refreshState == getString(R.string.refresh)) {
            //set search query string
            SearchString.updateSearchQueryP(searchStr)

            //fetch new data for `RecyclerView`
            storePViewModel.getProductListFromWrapApi(searchStr)

            //update cache search query
            CacheStoreSearchedData.searchQueryStringStoreP = searchStr
            CacheStoreSearchedData.storePCacheStatus = true
        }
    }

    /**
     * Method show the `DetailsActivity` when any of the `Recycler View` items
     * is clicked.
     */
    override fun onItemClick(position: Int) {
        // Throws IndexOutOfBoundsException if position is outside productsList.
        val product = productsList[position]
        val cartItem = product.toCartItem(requireContext().getString(R.string.text_storep))
        navigateToDetailActivity(cartItem)
    }

    // Refresh recycler's adapter data each time shop store fragment is resumed.
    override fun onResume() {
        super.onResume()
        // Rebuilds the adapter on resume from productsList, which holds the rows last shown,
        // storePQueryResults included.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)
        requireActivity().invalidateOptionsMenu()
    }
}
