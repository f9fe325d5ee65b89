/*
 * Shows one store's product search results in a list, filled either from a shared in-memory cache
 * keyed by store name or from a network request made through StoreTViewModel. onCreateView finds
 * the views, shows cached products if any, and observes three LiveData streams: the request state,
 * filtered query results and the shared search string. searchDataFromTheApi records the query in
 * SearchString and CacheStoreSearchedData and raises a cache flag, which the Success branch clears
 * after caching and showing that response. productsList backs both the adapter and item clicks, so
 * it is replaced whenever a new adapter is built from different data.
 */
package com.renbenex.renbenex.ui.stores.hannaford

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
import com.renbenex.renbenex.data.local.room.entities.CartItem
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
import java.util.ArrayList
import java.util.Collections

@AndroidEntryPoint(Fragment::class)
class StoretFragment : Hilt_StoretFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {
    /**
     * viewModels() scopes this one to the fragment, while searchViewModel and storeTViewModel are
     * taken from the activity in onCreateView so they are shared beyond this fragment.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    /**
     * onItemClick indexes into this list by adapter position, so it must hold the same items, in
     * the same order, as the list given to the current adapter.
     */
    private var productsList = ArrayList<Product>()
    lateinit var tvErrorMessage: TextView
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var storeTViewModel: StoreTViewModel
    lateinit var searchViewModel: SearchViewModel
    /**
     * Last query taken from searchViewModel; it appears in the no-result message and in the
     * refresh argument built by checkState.
     */
    private var searchQuery = ""
    var searchView: SearchView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        val view = inflater.inflate(R.layout.storet_fragment, null)
        val storeName = getString(R.string.text_storet)
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        storeTViewModel = ViewModelProvider(requireActivity()).get(StoreTViewModel::class.java)
        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        mRecyclerView.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

        val tvError = view.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutPopupError = view.findViewById<LinearLayout>(R.id.layout_popup_error)
        searchView = view.findViewById(R.id.search)

        // Cached products for this store are copied into a fresh list and shown at once without a
        // network call, and the store's lowest price is recomputed from them.
        if (CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)) {
            productsList = ArrayList()
            for (product in CacheStoreSearchedData.cacheProductsFromWrapApi[storeName]!!) {
                productsList.add(product)
            }
            setUpRecyclerViewAdapter()
            val leastCost: Float = getLowestPrice(productsList)
            val storeLeastCost = StoreCost(storeName, leastCost.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, storeLeastCost.leastCost)
        } else {
            // With nothing cached for this store, checkState starts a request from the stored
            // query or the current search.
            checkState(" ")
        }

        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        // Loading shows only the progress bar; Success shows the list or a no-result popup; Failed
        // hands the popup to handleExceptionOnFailedNetworkRequest with checkState as the retry
        // action.
        storeTViewModel.wrapApiResponse.observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvError.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    layoutPopupError.visibility = View.GONE
                }
                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    // Later steps need the activity for getString and the adapter, so a detached
                    // fragment stops here.
                    if (activity == null) return@observe
                    if (dataState.data.success) {
                        if (CacheStoreSearchedData.storeTCacheStatus) {
                            CacheStoreSearchedData.updateWrapApiData(storeName, dataState.data.data.productList as ArrayList<Product>)

                            productsList = ArrayList()
                            if (productsList.isEmpty()) {
                                productsList.addAll(dataState.data.data.productList)
                                // The shuffle acts on this copy, not on the list passed to the
                                // cache, so only the display order is randomised.
                                Collections.shuffle(productsList)
                                setUpRecyclerViewAdapter()

                                // The lowest price is passed on as text; for example 2.5f becomes
                                // "2.5".
                                val leastCost: Float = getLowestPrice(productsList)
                                val storeLeastCost = StoreCost(this.getString(R.string.text_storet), leastCost.toString())
                                selectionStoreViewModel.updateStoreLeastCost(this.getString(R.string.text_storet), storeLeastCost.leastCost)
                                CacheStoreSearchedData.storeTCacheStatus = false
                            }
                        }
                    } else {
                        layoutPopupError.visibility = View.VISIBLE

                        mRecyclerView.visibility = View.GONE

                        // The retry button calls checkState, which resends the stored query with
                        // the refresh string so the duplicate check lets it through.
                        createErrorPopupMessage1(
                            " Ooops Couldn't find any result for \"" + searchQuery + "\" in this store please try and search for something else or use a different keyword...",
                            ::checkState, tvError, btnRetry)
                    }
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    layoutPopupError.visibility = View.VISIBLE
                    handleExceptionOnFailedNetworkRequest(layoutPopupError, dataState, tvError, btnRetry, ::checkState)
                }
                else -> {}
            }
        }

        searchViewModel.storeTQueryResults.observe(viewLifecycleOwner) { products ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(products)
            // The !! throws if the fragment has no activity when results arrive.
            wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(products, this@StoretFragment) }!!
            mRecyclerView.adapter = wrapApiRvAdapter
        }

        // A search string equal to the last query sent for this store is ignored, so coming back
        // with the same search does not fetch again.
        searchViewModel.searchString.observe(viewLifecycleOwner) { searchString ->
            if (TextUtils.equals(searchString, CacheStoreSearchedData.searchQueryStringStoreT)) return@observe
            searchQuery = searchString
            searchDataFromTheApi(searchQuery, " ")
        }
        return view
    }

    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(productsList, this) }!!
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    private fun checkState(refreshState: String) {
        // With no stored query, falls back to the current search, or "water" before any; otherwise
        // resends the stored query with the refresh string so the duplicate check in
        // searchDataFromTheApi lets it through.
        if (SearchString.searchStringT.isEmpty())
            // Because the stored query is empty here, any nonempty query passes the duplicate
            // check in searchDataFromTheApi.
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", "$searchQuery ")
        else searchDataFromTheApi(SearchString.searchStringT, getString(R.string.refresh))
    }

    private fun searchDataFromTheApi(searchQuery: String, refreshState: String) {
        // A query equal to the stored one is dropped unless refreshState equals the refresh
        // string; for example, searching "milk" twice sends one request, but Retry with "milk"
        // sends another.
        if (searchQuery == SearchString.searchStringT && refreshState != getString(R.string.refresh)) return
        SearchString.updateSearchQueryT(searchQuery)
        storeTViewModel.getProductListFromWrapApi(searchQuery)
        CacheStoreSearchedData.searchQueryStringStoreT = searchQuery
        // Raising the flag with each request lets the Success branch cache and display that
        // request's response.
        CacheStoreSearchedData.storeTCacheStatus = true
    }

    override fun onItemClick(position: Int) {
        val product: Product = productsList[position]
        // The cart item is tagged with this store's name so the detail screen knows its source.
        val cartItem: CartItem = product.toCartItem(getString(R.string.text_storet))
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebuilds the rows from productsList; the new adapter is not kept in
        // wrapApiRvAdapter.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)
        requireActivity().invalidateOptionsMenu()
    }
}
