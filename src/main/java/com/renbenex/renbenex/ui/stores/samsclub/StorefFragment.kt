/*
 * Shows one store's product search results in a list, taken from a shared cache when it already
 * holds this store's products and otherwise fetched through StoreFViewModel. The wrapApiResponse
 * observer switches between the loading, list and error views. On a successful reply to a request
 * it caches the products, shuffles them into the list and reports their lowest price to
 * SelectionStoreViewModel. searchDataFromTheApi is the only place that starts a request; it
 * records the query and sets storeFCacheStatus so that the next successful reply is handled once.
 * Queries and ready-made results arrive through the activity-scoped SearchViewModel, and a tapped
 * item becomes a cart item that opens a detail screen.
 */
package com.renbenex.renbenex.ui.stores.samsclub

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
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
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

@AndroidEntryPoint(Fragment::class)
class StorefFragment : Hilt_StorefFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener  {


    /**
     * Got through viewModels(), so this instance belongs to this fragment, unlike the two view
     * models below, which come from the activity and are shared with whatever else uses that
     * activity's provider.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    private val EXTRA_URL = "imageUrl"
    private val EXTRA_CREATOR = "creatorName"
    private val EXTRA_LIKES = "likeCount"

    /**
     * The adapter and onItemClick must read the same list, or a tapped position would pick the
     * wrong product.
     */
    private var productsList = ArrayList<Product>()

    lateinit var progressBar: ProgressBar
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView
    lateinit var searchViewModel: SearchViewModel
    lateinit var storeFViewModel: StoreFViewModel

    var searchView: SearchView? = null
    /**
     * Only used to name the query in the no-result message.
     */
    private var searchQuery = ""



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.storef_fragment, null)
        val storeName = getString(R.string.text_storef)

        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        storeFViewModel = ViewModelProvider(requireActivity())[StoreFViewModel::class.java]

        progressBar = root.findViewById(R.id.progressBar)
        mRecyclerView = root.findViewById(R.id.recycler_view)
        btnRefresh = root.findViewById(R.id.btn_refresh)
        tvErrorMessage = root.findViewById(R.id.tv_error_message)

        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val btnRetry = root.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutPopupError = root.findViewById<LinearLayout>(R.id.layout_popup_error)

        searchView = root.findViewById(R.id.search)

        // On a cache hit no request is made: the cached products are copied and the lowest price
        // is reported as on a fresh reply.
        if(CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)) {

            productsList = ArrayList()
            for (product in CacheStoreSearchedData.cacheProductsFromWrapApi[storeName]!!) {
                productsList.add(product)
            }
            setUpRecyclerViewAdapter()
            val leastPrice = getLowestPrice(productsList)
            val storeCost = StoreCost(storeName, leastPrice.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)
        } else {
            // With no query stored yet the default search runs; else the stored query is sent
            // again, as its reply may never have come.
            checkState(getString(R.string.refresh))
        }

        // Refresh passes the refresh string, so a stored query is sent again even if it has not
        // changed.
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        // Load search results
        storeFViewModel.wrapApiResponse.observe(viewLifecycleOwner) { dataState ->

            when (dataState) {

                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    // hide the recycler view
                    mRecyclerView.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                }

                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    // Check if activity attached to the fragment
                    if (activity == null) return@observe
                    val body: WrapApiResponse = dataState.data

                    if(body.success) {

                        // LiveData redelivers its latest value to a new observer, for example
                        // after the view is recreated. This flag makes sure only the first
                        // delivery after a request caches, shuffles and reports the price.
                        if(CacheStoreSearchedData.storeFCacheStatus) {

                            CacheStoreSearchedData.updateWrapApiData(
                                storeName,
                                body.data.productList as ArrayList<Product>
                            )
                            productsList = ArrayList()

                            if (productsList.isEmpty()) {
                                productsList.addAll(body.data.productList)
                                // Shuffling before the adapter is built keeps the display order
                                // and productsList in step, so click positions still match.
                                productsList.shuffle()
                                setUpRecyclerViewAdapter()
                                val leastPrice = getLowestPrice(productsList)
                                val storeCost = StoreCost(storeName, leastPrice.toString())
                                selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)
                            }


                            // Cleared so that later redeliveries of this same Success skip the
                            // block above.
                            CacheStoreSearchedData.storeFCacheStatus = false
                        }

                    }
                    else {
                        // The request succeeded at the network level, but the reply reports no
                        // usable result.
                        layoutPopupError.visibility = View.VISIBLE
                        mRecyclerView.visibility = View.GONE
                        // show popup message
                        var message = " Ooops Couldn't find any result for" + " " + "\"${searchQuery}\"" +
                        " " + "in this store please try and search for something else or use a different keyword..."

                        // checkState is handed over as the retry action, so retrying follows the
                        // same rules as Refresh.
                        createErrorPopupMessage1(message, ::checkState, tvErrorMessage, btnRetry)

                    }

                }

                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    layoutPopupError.visibility = View.VISIBLE

                    // Error text and retry wiring for network failures are left to the shared
                    // helper, with checkState again as the retry.
                    handleExceptionOnFailedNetworkRequest(layoutPopupError,
                        dataState, tvErrorMessage, btnRetry, ::checkState)
                }
            }
        }

        // Results pushed from SearchViewModel replace the list directly, with no request and no
        // cache update.
        searchViewModel.storeFQueryResults.observe(viewLifecycleOwner){
            storeResults ->

            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(storeResults)
            wrapApiRvAdapter = if (activity == null) null!!
            else WrapApiRvAdapter(storeResults, this)
            mRecyclerView.adapter = wrapApiRvAdapter
        }

        searchViewModel.searchString.observe(viewLifecycleOwner){
            query ->

            if (TextUtils.equals(query, CacheStoreSearchedData.searchQueryStringStoreF)) {
                // Query is same don't perform a new search
                return@observe
            }
            searchQuery = query
            // The single-space refreshState means a request is sent only if the query differs from
            // SearchString.searchStringF.
            searchDataFromTheApi(query, " ")

        }

        return root
    }

    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter = if (activity == null) null!!
        else WrapApiRvAdapter(productsList, this)
        mRecyclerView.adapter = wrapApiRvAdapter
    }


    /**
     * A null refreshState with a stored query does nothing.
     */
    private fun checkState(refreshState: String?) {

        // With no stored query, the current search (or "water" before any) is searched so the list
        // is not empty on first load.
        if(SearchString.searchStringF.isEmpty()) {
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ") // Default search value for when the fragment loads the first time
        }

        else if (refreshState != null) {

            searchDataFromTheApi(SearchString.searchStringF, refreshState)
        }
    }

    private fun searchDataFromTheApi(query: String, refreshState: String) {

        // For example, with "milk" stored, searching "milk" with " " sends nothing, while "milk"
        // with the refresh string, or "bread" with " ", sends a request.
        if (query != SearchString.searchStringF || refreshState == getString(R.string.refresh)) {

            // The stored query is updated before the request so that checkState and later calls
            // see it even if no reply comes.
            SearchString.updateSearchQueryF(query)
            storeFViewModel.getProductListFromWrapApi(query)
            CacheStoreSearchedData.searchQueryStringStoreF = query
            CacheStoreSearchedData.storeFCacheStatus = true // Used to know when cache has been updated
        }
    }


    override fun onItemClick(position: Int) {

        // The position comes from the adapter, which was built from productsList, so both index
        // the same items.
        val product: Product = productsList[position]
        val storeName = getString(R.string.text_storef)

        val cartItem: CartItem = product.toCartItem(storeName)
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()

        // A fresh adapter is built on every resume from whatever productsList holds at that
        // moment.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)

        // Makes the activity rebuild its options menu when this fragment comes back to the
        // foreground.
        requireActivity().invalidateOptionsMenu()
    }
}
