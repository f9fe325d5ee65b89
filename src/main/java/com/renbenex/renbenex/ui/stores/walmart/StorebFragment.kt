/*
 * Shows store B's product search results from the shared Walmart view model, caches them per store
 * name, and reports the store's lowest price to SelectionStoreViewModel. On creation, onCreateView
 * either rebuilds the list from CacheStoreSearchedData or asks checkState to run a search. After
 * that, requests start from the shared search text, the refresh button or a retry.
 * searchDataFromTheApi records the query in SearchString and CacheStoreSearchedData and raises
 * storeBCacheStatus before calling walmartViewModel.getProduct. The products observer then turns
 * Loading, Success or Failed into visibility changes, and a Success is cached only while that flag
 * is still raised. Each new result list gets a new WalmartRvAdapter, and item clicks index the
 * same list the adapter was built from.
 */
package com.renbenex.renbenex.ui.stores.walmart

import android.os.Bundle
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.StoreCost
import com.renbenex.renbenex.data.network.models.walmart.Item
import com.renbenex.renbenex.data.network.models.walmart.toCartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.toCartItem
import com.renbenex.renbenex.ui.adapters.stores.WalmartRvAdapter
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapterUpdated
import com.renbenex.renbenex.ui.viewmodels.CostViewModel
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.ui.viewmodels.WalmartViewModel
import com.renbenex.renbenex.util.createErrorPopupMessage1
import com.renbenex.renbenex.util.getLowestPriceUpdate
import com.renbenex.renbenex.util.getWalmartLowestPrice
import com.renbenex.renbenex.util.handleExceptionOnFailedNetworkRequest
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.CacheStoreSearchedData
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment through the generated base class; the fragment also acts as the click
 * listener for both adapters, which report clicks by position.
 */
@AndroidEntryPoint(Fragment::class)
class StorebFragment : Hilt_StorebFragment(),
    WrapApiRvAdapterUpdated.WrapApiOnItemClickListener,
    WalmartRvAdapter.WalmartRvAdapterOnClickListener {
    // ui
    lateinit var tvErrorMessage: TextView
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    var searchView: SearchView? = null
    private lateinit var wrapApiRvAdapterUpdated: WrapApiRvAdapterUpdated
    private lateinit var walmartRvAdapter: WalmartRvAdapter
    /**
     * Shows one adapter at a time; setUpWalmartRecyclerView replaces the adapter whenever the
     * result list changes.
     */
    private lateinit var mRecyclerView: RecyclerView

    // view model scoped to this fragment
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    // using the activity view model to allow multiple fragments share same instance
    lateinit var searchViewModel: SearchViewModel
    lateinit var costViewModel: CostViewModel
    lateinit var walmartViewModel: WalmartViewModel

    // global variables that store the data that comes form rest api call
    private var productsList = ArrayList<Product>()
    /**
     * Holds the rows given to WalmartRvAdapter and used by onWalmartOnItemClicked. It is replaced
     * rather than cleared when results change, so the adapter must be rebuilt after each change.
     */
    private var walmartProductList = ArrayList<Item>()

    // global variable to store the search query
    private var searchQuery = ""

    // global boolean
    private var boolDataSearchedFromCache = false

    // on create view
    override fun onCreateView(
        // inflating the layout file
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The store name string resource is the key for both the Walmart cache map and the
        // lowest-price update, so it must match what other code uses for store B.
        val view = inflater.inflate(R.layout.storeb_fragment, null)
        // storeName
        val storeName = getString(R.string.text_storeb)

        costViewModel = ViewModelProviders
            .of(requireActivity()).get(CostViewModel::class.java)
        // search view model
        searchViewModel = ViewModelProviders
            .of(requireActivity()).get(SearchViewModel::class.java)
        // walmart view model
        walmartViewModel = ViewModelProviders
            .of(requireActivity()).get(WalmartViewModel::class.java)

        // initializing ui layout elements
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        // Results are listed vertically in their list order, without reversing.
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // This looks up the same id as tvErrorMessage, so both names refer to one view.
        val tvErrorMsgPopUp = view.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutErrorPopUp = view.findViewById<LinearLayout>(R.id.layout_popup_error)
        searchView = view.findViewById(R.id.search)

        // A cache hit shows the saved results at once and makes no network request.
        if (CacheStoreSearchedData.cacheProductsFromWalmart
                .containsKey(storeName)
        ) {
            progressBar.visibility = View.GONE
            btnRefresh.visibility = View.GONE
            // Items are copied into a fresh list, so the adapter does not hold the list stored in
            // the cache map.
            walmartProductList = ArrayList()
            for (
            item in CacheStoreSearchedData
                .cacheProductsFromWalmart[storeName]!!
            ) {
                walmartProductList.add(item)
            }

            setUpWalmartRecyclerView()

            boolDataSearchedFromCache = true

            // The lowest price is recomputed from the cached items, so the shared store-cost data
            // is refreshed even without a new request.
            val lowestPriceWalmart = getWalmartLowestPrice(
                walmartProductList
            )
            // StoreCost is built only to pass its leastCost string on; the lowest price is turned
            // into text first.
            val storeLowestCost = StoreCost(storeName, lowestPriceWalmart.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, storeLowestCost.leastCost)
        } else {
            // A stored query is sent again with the refresh string, as its reply may never have
            // come. An empty stored query triggers the default search.
            checkState(getString(R.string.refresh))
        }

        // Refresh resends the stored store B query, or starts the default search if no query is
        // stored yet.
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        // Empty search text is ignored. A non-empty value is passed with " " as its refresh state,
        // so a request is made only when the text differs from the stored query. For example, if
        // "milk" is stored, "milk" does nothing and "bread" sends a request.
        searchViewModel.searchString.observe(viewLifecycleOwner, { value ->
            if (value.isNotEmpty()) {
                searchQuery = value
                searchDataFromTheApi(value, " ")
            }
        })

        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed
        // even while the activity-scoped view model lives on.
        walmartViewModel.products.observe(viewLifecycleOwner, { dataState ->
            when (dataState) {
                // when loading the progress bar will be displayed
                is DataState.Loading -> {
                    // While loading, only the progress bar stays visible; the list, error text,
                    // refresh button and popup are all hidden.
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvErrorMsgPopUp.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    layoutErrorPopUp.visibility = View.GONE
                }
                // if the success is received the screen looks after getting the data
                is DataState.Success -> {
                    // items may be null; updateDataCacheForWalmart treats null the same as an
                    // empty result.
                    val productList = dataState.data.items
                    updateDataCacheForWalmart(
                        productList, btnRetry, tvErrorMsgPopUp,
                        layoutErrorPopUp
                    )
                }
                // if the failure is received
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    layoutErrorPopUp.visibility = View.VISIBLE
                    // checkState is passed as the retry action, so retrying from a failure resends
                    // the stored query or starts the default search.
                    handleExceptionOnFailedNetworkRequest(
                        layoutErrorPopUp,
                        dataState, tvErrorMsgPopUp, btnRetry, ::checkState
                    )
                }
            }
        })
        return view
    }

    /**
     * Repeats the request for the most recent query from the search text; the argument is not
     * used.
     */
    fun retry(string: String) {
        walmartViewModel.getProduct(searchQuery)
    }

    /**
     * updating the cache with the data that is received from server
     **/
    private fun updateDataCacheForWalmart(
        products: List<Item>?,
        btnRetry: LinearLayout,
        tvErrorMsg: TextView,
        layoutErrorPopUp: LinearLayout,
    ) {
        // These visibility changes run first, so they apply even when the method returns early.
        btnRefresh.visibility = View.GONE
        progressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
        if (activity == null) {
            return
        }
        // A null or empty result hides the list and shows a popup naming the query, with retry as
        // its action.
        if (products.isNullOrEmpty()) {
            mRecyclerView.visibility = View.GONE
            layoutErrorPopUp.visibility = View.VISIBLE
            createErrorPopupMessage1(
                " Ooops Couldn't find any result for \"" + searchQuery +
                        "\" in this store please try and search for something else" +
                        " or use a different keyword...", ::retry, tvErrorMsg, btnRetry
            )
        } else {
            // The flag is raised only by searchDataFromTheApi and lowered after the first Success
            // is handled. If a Success arrives while the flag is down, only the visibility changes
            // above take effect, and the cache and list are left as they are.
            if (CacheStoreSearchedData.storeBCacheStatus) {
                CacheStoreSearchedData
                    .updateWalmartCache(
                        getString(R.string.text_storeb),
                        products as ArrayList<Item>
                    )

                // An empty list is filled in place; otherwise the else branch swaps in a fresh
                // list. In both cases the adapter is rebuilt afterwards.
                if (walmartProductList.isEmpty()) {
                    walmartProductList.addAll(products)
                    // Shuffling only changes the display order; the lowest price is taken from the
                    // whole list, so it is the same for any order.
                    walmartProductList.shuffle()
                    val lowestWalmartPrice = getWalmartLowestPrice(
                        walmartProductList
                    )
                    val storeLowestCost = StoreCost(
                            getString
                                (R.string.text_storeb),
                            lowestWalmartPrice.toString()
                        )

                    selectionStoreViewModel.updateStoreLeastCost(
                        getString(R.string.text_storeb),
                        storeLowestCost.leastCost
                    )
                    // Lowering the flag before the adapter is set up means a later Success for
                    // this request is not cached a second time.
                    CacheStoreSearchedData.storeBCacheStatus = false
                    setUpWalmartRecyclerView()
                } else {
                    walmartProductList = ArrayList() // assigning a new list to clear previous data
                    walmartProductList.addAll(products)
                    walmartProductList.shuffle()
                    val lowestWalmartPrice = getWalmartLowestPrice(
                        walmartProductList
                    )
                    val storeLowestCost = StoreCost(
                            getString
                                (R.string.text_storeb),
                            lowestWalmartPrice.toString()
                        )

                    selectionStoreViewModel.updateStoreLeastCost(
                        getString(R.string.text_storeb),
                        storeLowestCost.leastCost
                    )
                    CacheStoreSearchedData.storeBCacheStatus = false
                    setUpWalmartRecyclerView()
                }
            }
        }
    }

    // when a result is received after the sever call setting upd the recycler view
    private fun handleSuccessData(
        wrapApiDataState: DataState.Success<WrapApiResponse>,
        storeName: String
    ) {
        progressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
        if (activity == null) {
            return
        }
        // the result is successfully returned
        if (wrapApiDataState.data.success && wrapApiDataState.data.data.products != null) {
            if (CacheStoreSearchedData.storeBCacheStatus) {
                CacheStoreSearchedData
                    .updateWrapApiDataForUpdatedProducts(
                        storeName, wrapApiDataState
                            .data.data.products as ArrayList<Product>
                    )

                productsList = ArrayList()
                if (productsList.isEmpty()) {
                    productsList.addAll(wrapApiDataState.data.data.products)

                    productsList.shuffle() // adding randomness
                    val lowestPrice = getLowestPriceUpdate(
                        productsList
                    )

                    val storeLowestCost = StoreCost(
                            getString
                                (R.string.text_storeb),
                            lowestPrice.toString()
                        )

                    selectionStoreViewModel.updateStoreLeastCost(
                        getString(R.string.text_storeb),
                        storeLowestCost.leastCost
                    )
                    CacheStoreSearchedData.storeBCacheStatus = false
                }
            }
            setUpWalmartRecyclerView()
        } else {
            btnRefresh.visibility = View.VISIBLE
            tvErrorMessage.text = "$searchQuery not found"
            tvErrorMessage.visibility = View.VISIBLE
        }
    }


    //set up Walmart recycler view
    private fun setUpWalmartRecyclerView() {
        walmartRvAdapter =
            (if (activity == null) null else WalmartRvAdapter(walmartProductList, this))!!
        mRecyclerView.adapter = walmartRvAdapter
    }


    // setting up the recyclerView
    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapterUpdated =
            (if (activity == null) null else WrapApiRvAdapterUpdated(productsList, this))!!
        mRecyclerView.adapter = wrapApiRvAdapterUpdated
    }

    // checking search query and populating the default list
    private fun checkState(refresh: String?) {
        // When no store B query has been stored yet, the current search, or "water" before any, is
        // searched so the list is not empty. A null refresh does nothing when a query exists.
        if (SearchString.searchStringB.length == 0) {
            // setting a default search string to show Product list
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        } else {
            if (refresh != null) {
                searchDataFromTheApi(SearchString.searchStringB, refresh)
            }
        }
    }

    private fun searchDataFromTheApi(searchQuery: String, refreshState: String) {
        // A request goes out if the query is new or the caller passes the refresh string. For
        // example, with "water" stored, ("water", " ") is skipped, while ("water", refresh) and
        // ("rice", " ") are both sent.
        if (searchQuery != SearchString.searchStringB
            || refreshState == getString(R.string.refresh)
        ) {
            // The stored query and the cache flag are set before the request, so its Success is
            // written to the cache even when the view model delivers it at once.
            SearchString.updateSearchQueryB(searchQuery)
            // The query is also stored with the cache, next to the one kept in SearchString.
            CacheStoreSearchedData.searchQueryStringStoreB = searchQuery
            CacheStoreSearchedData.storeBCacheStatus = true
            // this method call actually calls the api and gets the data back
            walmartViewModel.getProduct(searchQuery)
        }
    }

    // when an item in the recycler view is clicked a new page for
    // the product detail is opened
    override fun onItemClick(position: Int) {
        val item = productsList[position].toCartItem(getString(R.string.text_storeb))
        navigateToDetailActivity(item)
    }

    override fun onWalmartOnItemClicked(position: Int) {
        // The position indexes walmartProductList. This matches the adapter's rows because every
        // time the list is replaced, a new adapter is built from it.
        val item = walmartProductList[position].toCartItem(getString(R.string.text_storeb))
        navigateToDetailActivity(item)
    }

    override fun onResume() {
        super.onResume()
        // The options menu is rebuilt on every resume, so it reflects this fragment whenever it
        // returns to the foreground.
        requireActivity().invalidateOptionsMenu()
    }

    companion object {
        const val EXTRA_URL = "imageUrl"
        const val EXTRA_CREATOR = "creatorName"
        const val EXTRA_LIKES = "likeCount"
        const val EXTRA_STORE_NAME = "Walmart"
    }
}
