/*
 * Shows one store's product search results in a list, taken either from the CacheStoreSearchedData
 * cache or from a network request made by StoreEViewModel. When the view is created, it restores
 * cached products for this store name, or else starts a fetch through checkState and
 * searchDataFromTheApi. Those two methods record the query in SearchString and
 * CacheStoreSearchedData and set storeECacheStatus, so that the next successful response is
 * cached, shuffled, shown, and its lowest price is sent to SelectionStoreViewModel. LiveData
 * observers switch between the loading, result and error views, apply live filtered results from
 * SearchViewModel, and start a new fetch when the shared search string changes. productsList holds
 * the list behind the adapter, so item clicks index into it.
 */
package com.renbenex.renbenex.ui.stores.bjswholesale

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
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapter2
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

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class StoreeFragment : Hilt_StoreeFragment(), WrapApiRvAdapter2.WrapApiOnItemClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.storee_fragment, null)
        val storeName = getString(R.string.text_storee)
        // These two view models are scoped to the activity, so other fragments share their
        // LiveData, and a response outlives this fragment's view.
        searchViewModel =
            ViewModelProvider(requireActivity())[SearchViewModel::class.java]

        storeEViewModel = ViewModelProvider(requireActivity())[StoreEViewModel::class.java]

        progressBar = view.findViewById(R.id.progressBar)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        //Set up The components of the RecyclerView which is found in the fragment layout
        mRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        val tvErrorMessage: TextView = view.findViewById(R.id.tv_error_message)
        val btnRetry: LinearLayout = view.findViewById(R.id.btn_retry)
        val layoutError: LinearLayout = view.findViewById(R.id.layout_popup_error)

        searchView = view.findViewById(R.id.search)

        // The cache is keyed by the store name string. The cached products go into a fresh
        // ArrayList, so any later change to the order of productsList leaves the cached list as it
        // was.
        if (CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)) {
            productsList = arrayListOf()
            val cachedProducts = CacheStoreSearchedData.cacheProductsFromWrapApi[storeName]!!
            for (product in cachedProducts) {
                productsList.add(product)
            }

            setUpRecyclerViewAdapter()

            // The lowest price is taken over the products shown, turned into a string through
            // StoreCost, and then stored under this store's name.
            val storeLeastCost = getLowestPrice(productsList)
            val storeCost = StoreCost(storeName, storeLeastCost.toString())

            selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)

        } else {
            // With no cached products, this fetches the default query if nothing has been searched
            // yet, else the stored query again with the refresh marker, as its reply may never
            // have come.
            checkState(getString(R.string.refresh))
        }

        // Refresh goes through checkState with the refresh marker, so the stored query is fetched
        // again even though it equals SearchString.searchStringE.
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        storeEViewModel.wrapApiResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    layoutError.visibility = View.GONE
                }

                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE

                    // The code below calls getString and builds the adapter through activity?.let
                    // with !!, and both need the fragment to be attached.
                    if (activity == null)
                        return@observe

                    val result = response.data

                    if (result.success) {
                        // Only take over the response when a new search was started, then reset the flag
                        if (CacheStoreSearchedData.storeECacheStatus) {
                            CacheStoreSearchedData.updateWrapApiData(
                                storeName,
                                result.data.productList as ArrayList<Product>
                            )

                            productsList = arrayListOf()
                            if (productsList.isEmpty()) {
                                productsList.addAll(result.data.productList)

                                // productsList is a separate ArrayList from
                                // result.data.productList, so shuffling it changes only the order
                                // shown and leaves the cached list alone.
                                Collections.shuffle(productsList)
                                setUpRecyclerViewAdapter()

                                val storeLeastCost = getLowestPrice(productsList)
                                val storeCost =
                                    StoreCost(
                                        getString(R.string.text_storee),
                                        storeLeastCost.toString()
                                    )

                                selectionStoreViewModel.updateStoreLeastCost(
                                    getString(R.string.text_storee),
                                    storeCost.leastCost
                                )
                            }
                            CacheStoreSearchedData.storeECacheStatus = false
                        }

                    } else {
                        // An unsuccessful result means nothing matched the query. The popup's
                        // retry action is given checkState, which fetches the default query when
                        // nothing has been searched yet.
                        layoutError.visibility = View.VISIBLE
                        mRecyclerView.visibility = View.GONE

                        val errorMessage =
                            " Ooops Couldn't find any result for \"${searchQuery}\" in this store please try and search for something else or use a different keyword..."

                        createErrorPopupMessage1(
                            errorMessage,
                            ::checkState,
                            tvErrorMessage,
                            btnRetry
                        )
                    }
                }

                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    layoutError.visibility = View.VISIBLE

                    // For a network failure, the error view setup and the retry through checkState
                    // are left to handleExceptionOnFailedNetworkRequest.
                    handleExceptionOnFailedNetworkRequest(
                        layoutError,
                        response,
                        tvErrorMessage,
                        btnRetry,
                        ::checkState
                    )
                }
            }
        }

        searchViewModel.storeEQueryResults.observe(viewLifecycleOwner) { list ->

            // This code applies the search results as the user searches. onItemClick reads
            // productsList, so it holds the list shown.
            productsList = ArrayList(list)
            // The adapter gets list itself, while productsList is a copy with the same elements in
            // the same order, so a clicked position picks the same product in both.
            wrapApiRvAdapter2 = activity?.let {
                WrapApiRvAdapter2(list, this@StoreeFragment)
            }!!

            mRecyclerView.adapter = wrapApiRvAdapter2
        }
        // This skips a query equal to the one last fetched, for example a value replayed when the
        // observer is attached again. TextUtils.equals counts two nulls as equal.
        searchViewModel.searchString.observe(viewLifecycleOwner) { query ->
            if (TextUtils.equals(query, CacheStoreSearchedData.searchQueryStringStoreE)) {
                return@observe
            }

            searchQuery = query
            // The " " marker is not the refresh string, so a fetch happens only when the query
            // differs from SearchString.searchStringE.
            searchDataFromTheApi(searchQuery, " ")
        }

        return view
    }


    /**
     * These lateinit fields are assigned in onCreateView, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchViewModel: SearchViewModel
    lateinit var storeEViewModel: StoreEViewModel
    var searchView: SearchView? = null

    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView

    private lateinit var wrapApiRvAdapter2: WrapApiRvAdapter2
    private lateinit var mRecyclerView: RecyclerView

    private val EXTRA_URL = "imageUrl"
    private val EXTRA_CREATOR = "creatorName"
    private val EXTRA_LIKES = "likeCount"

    /**
     * This field is replaced rather than emptied by the observers, and each adapter keeps a
     * reference to the list that was current when it was built.
     */
    private var productsList = ArrayList<Product>()

    /**
     * This holds the last query from searchString and is used in the no-results message. It stays
     * empty until the first emission.
     */
    private var searchQuery = ""

    /**
     * Unlike the activity-scoped view models above, this one is scoped to the fragment.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    /**
     * A new adapter is built around whichever list productsList refers to at the time of the call.
     */
    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter2 = activity?.let {
            WrapApiRvAdapter2(productsList, this)
        }!!

        mRecyclerView.adapter = wrapApiRvAdapter2
    }

    /**
     * If searchStringE is empty, the shared search string is fetched, or "water" when that is
     * null; "water" differs from the empty string, so the fetch goes ahead. Otherwise a non-null
     * marker fetches the stored query again, and a null marker does nothing.
     */
    private fun checkState(refreshState: String?) {
        // Fall back to a default query when nothing has been searched yet
        if (SearchString.searchStringE.count() == 0) {
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        } else if (refreshState != null) {
            searchDataFromTheApi(SearchString.searchStringE, refreshState)
        }

    }

    private fun searchDataFromTheApi(query: String, refreshState: String?) {
        // With searchStringE set to "milk", the query "milk" with " " is skipped, while "milk"
        // with the refresh string, or "bread" with " ", starts a request.
        if (query != SearchString.searchStringE || refreshState == getString(R.string.refresh)) {
            SearchString.updateSearchQueryE(query)
            storeEViewModel.getProductListFromWrapApi(query)

            // Cache implementation
            CacheStoreSearchedData.searchQueryStringStoreE = query
            // This flag tells the Success branch that the next response belongs to a new search
            // and should go into the cache.
            CacheStoreSearchedData.storeECacheStatus = true
        }
    }

    override fun onItemClick(position: Int) {
        // The position is looked up in productsList, which is the list behind the adapter set in
        // setUpRecyclerViewAdapter, onResume and the query-results observer.
        val product = productsList[position]
        val storeName = getString(R.string.text_storee)
        // The store name is passed in so that the cart item is tied to this store before the
        // detail screen opens.
        val cartItem = product.toCartItem(storeName)
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebinds productsList, the list last shown, search results included.
        val adapter = WrapApiRvAdapter2(productsList, this)
        mRecyclerView.adapter = adapter

        // This asks the activity to rebuild its options menu when the fragment becomes visible
        // again.
        requireActivity().invalidateOptionsMenu()
    }
}
