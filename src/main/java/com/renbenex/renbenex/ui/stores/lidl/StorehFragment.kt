/*
 * Shows one store's product search results in a list, using activity-scoped view models for the
 * network request and for the shared search text. On creation it reuses products cached under the
 * store name, or else starts a request. A flag in CacheStoreSearchedData, set by
 * searchDataFromTheApi, lets only the next successful response fill the list, shuffle it, cache it
 * and report the lowest price. A change in the shared search string starts a new request unless it
 * matches the query last sent for this store. onItemClick indexes productsList, so each path that
 * sets an adapter builds it from that same list.
 */
package com.renbenex.renbenex.ui.stores.lidl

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

@AndroidEntryPoint(Fragment::class)
class StorehFragment : Hilt_StorehFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    /**
     * Backing list for the adapter and for onItemClick; each new result set gets a fresh ArrayList
     * rather than editing the old one.
     */
    private var productsList = ArrayList<Product>()
    lateinit var searchViewModel: SearchViewModel
    /**
     * Scoped to this fragment, unlike the two view models fetched from the activity in
     * onCreateView.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    /**
     * Last query taken from the shared search string; read only to build the no-results message.
     */
    private var searchQuery = ""
    lateinit var storeHViewModel: StoreHViewModel
    lateinit var progressBar: ProgressBar
    lateinit var tvErrorMessage: TextView
    lateinit var btnRefresh: Button
    var searchView: SearchView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflatedView = inflater.inflate(R.layout.storeh_fragment, null)
        val storeName = getString(R.string.text_storeh)
        // Activity scope keeps these view models, and their latest results, across recreations of
        // this fragment's view.
        searchViewModel = ViewModelProvider(this.requireActivity())[SearchViewModel::class.java]
        storeHViewModel = ViewModelProvider(this.requireActivity())[StoreHViewModel::class.java]
        progressBar = inflatedView.findViewById(R.id.progressBar)
        mRecyclerView = inflatedView.findViewById(R.id.recycler_view)
        btnRefresh = inflatedView.findViewById(R.id.btn_refresh)
        tvErrorMessage = inflatedView.findViewById(R.id.tv_error_message)

        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val errorMessage = inflatedView.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = inflatedView.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutPopupError = inflatedView.findViewById<LinearLayout>(R.id.layout_popup_error)
        searchView = inflatedView.findViewById(R.id.search)

        // Cached products for this store skip the network; copying them one by one keeps the
        // cached list and the shown list as separate objects.
        if(CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)){
            productsList = ArrayList()
            for(product in CacheStoreSearchedData.cacheProductsFromWrapApi[storeName]!!){
                productsList.add(product)
            }
            setUpRecyclerViewAdapter()
            val storeLeastPrice = getLowestPrice(productsList)
            // The lowest price goes through StoreCost as a string before being handed to the
            // selection view model.
            val storeCost = StoreCost(storeName, storeLeastPrice.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)
        } else {
            // This searches the stored query again, or when none has been stored yet the current
            // search, or "water" before any.
            checkState(" ")
        }

        // Refresh goes through checkState, which picks the query to send from the stored search
        // state.
        btnRefresh.setOnClickListener(){
            checkState(getString(R.string.refresh))
        }

        // Register observable
        storeHViewModel.wrapApiResponse.observe(viewLifecycleOwner) { dataState ->
            if (dataState is DataState.Loading){
                // While loading, only the progress bar is visible, so an earlier error popup is
                // cleared too.
                progressBar.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
                errorMessage.visibility = View.GONE
                btnRefresh.visibility = View.GONE
                layoutPopupError.visibility = View.GONE


            }else if (dataState is DataState.Success){
                progressBar.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
                layoutPopupError.visibility = View.GONE

                // getString below throws when the fragment is detached.
                if (activity == null){
                    return@observe
                }

                val wrapApiResponse = dataState.data
                val responseSuccess = wrapApiResponse.success

                // A false success flag means the request came back but found nothing, so it is
                // shown as a no-results popup rather than as a network failure.
                if(responseSuccess){
                    // The flag is true only between a request sent by searchDataFromTheApi and the
                    // first successful response handled here, so a result delivered again later is
                    // not re-cached or re-shuffled.
                    if(CacheStoreSearchedData.storeHCacheStatus){
                        CacheStoreSearchedData.updateWrapApiData(storeName,wrapApiResponse.data.productList as ArrayList<Product>)
                        productsList = ArrayList()
                        if(productsList.isEmpty()){
                            for(product in wrapApiResponse.data.productList){
                                productsList.add(product)
                            }

                            // The shuffle acts on productsList, not on the list handed to the
                            // cache, so the cache keeps the response order while the screen shows
                            // a random order.
                            Collections.shuffle(productsList)
                            setUpRecyclerViewAdapter()
                            val storeLeastPrice = getLowestPrice(productsList)
                            val storeCost = StoreCost(getString(R.string.text_storeh), storeLeastPrice.toString())
                            selectionStoreViewModel.updateStoreLeastCost(getString(R.string.text_storeh), storeCost.leastCost)
                            // Cleared only after a response has been applied; a no-results or
                            // failed response leaves it set for the next success.
                            CacheStoreSearchedData.storeHCacheStatus = false
                        }
                    }
                } else {
                    layoutPopupError.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    val exceptionMessage = " Ooops Couldn't find any result for \"" + searchQuery +
                            "\" in this store please try and search for something else or use a different keyword..."
                    // Retry calls checkState, which resends the stored query.
                    createErrorPopupMessage1(exceptionMessage, ::checkState, errorMessage, btnRetry)
                }
            }else if(dataState is DataState.Failed){
                progressBar.visibility = View.GONE
                mRecyclerView.visibility = View.GONE
                layoutPopupError.visibility = View.VISIBLE
                // The helper fills the popup from the failure and also wires retry to checkState.
                handleExceptionOnFailedNetworkRequest(layoutPopupError, dataState, errorMessage, btnRetry, ::checkState)
            }
        }

        // Results published by the search view model replace the shown list directly, without
        // touching the cache or the lowest price.
        searchViewModel.storeHQueryResults.observe(viewLifecycleOwner) { productList: List<Product> ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(productList)
            wrapApiRvAdapter = if (activity == null) {
                return@observe
            } else {
                WrapApiRvAdapter(productList, this)
            }
            mRecyclerView.adapter = wrapApiRvAdapter
        }

        searchViewModel.searchString.observe(viewLifecycleOwner) { query: String ->
            if(TextUtils.equals(query, CacheStoreSearchedData.searchQueryStringStoreH)){
                return@observe
            }
            searchQuery = query

            // A blank refresh argument is not the refresh string, so searchDataFromTheApi still
            // compares the query with the stored one.
            searchDataFromTheApi(query, " ")
        }

        return inflatedView
    }

    private fun setUpRecyclerViewAdapter(){
        // With no activity, the function returns before assigning, and the previous adapter stays
        // in place.
        wrapApiRvAdapter = if (activity == null) {
            return
        } else {
            WrapApiRvAdapter(productsList, this)
        }
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    private fun checkState(addValueToSearch: String) {
        // With no stored query, this falls back to the current search, or "water" before any. That
        // value differs from the empty stored one, so searchDataFromTheApi sends it. Otherwise the
        // refresh string forces the stored query to be sent again.
        if (SearchString.searchStringH.isEmpty()) {
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water"," ")
        } else {
            searchDataFromTheApi(SearchString.searchStringH, getString(R.string.refresh))
        }
    }

    /**
     * For example, with "milk" stored, query "milk" and refresh " " sends nothing, "milk" with the
     * refresh string sends it again, and "bread" sends and stores "bread". The query is recorded
     * in both SearchString and CacheStoreSearchedData, so checkState and the searchString observer
     * agree on the last query.
     */
    private fun searchDataFromTheApi(query:String, refresh:String){
        if(query != SearchString.searchStringH || refresh == getString(R.string.refresh)){
            SearchString.updateSearchQueryH(searchQuery = query)
            storeHViewModel.getProductListFromWrapApi(searchQuery = query)
            CacheStoreSearchedData.searchQueryStringStoreH = query
            // Arms the one-time success handling in the wrapApiResponse observer.
            CacheStoreSearchedData.storeHCacheStatus = true
        }
    }

    override fun onItemClick(position: Int) {
        // The position comes from the adapter, so it is only valid while the adapter was built
        // from this same productsList.
        val product = productsList[position]
        val cartItem = product.toCartItem(getString(R.string.text_storeh))

        navigateToDetailActivity(cartItem)

    }

    override fun onResume() {
        super.onResume()


        // Set upRecyclerViewAdapter again
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)

        // Asks the activity to rebuild its options menu each time this fragment returns to the
        // foreground.
        requireActivity().invalidateOptionsMenu()
    }


}
