/*
 * Shows one store's products in a searchable list and reports that store's lowest price to
 * SelectionStoreViewModel. onCreateView wires the views and fills the list from
 * CacheStoreSearchedData when it has an entry for this store; otherwise it calls checkState, which
 * reaches searchDataFromTheApi, and that asks StoreQViewModel to fetch. The fetch result arrives
 * through the wrapApiResponse observer, while SearchViewModel supplies both new search text and
 * ready-made search results. The fragment shares state with other screens through the SearchString
 * and CacheStoreSearchedData singletons, and storeQCacheStatus marks whether a requested fetch has
 * yet to be applied.
 */
package com.renbenex.renbenex.ui.stores.safeway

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
import java.util.ArrayList

@AndroidEntryPoint(Fragment::class)
class StoreqFragment : Hilt_StoreqFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {

    /**
     * Both this field and searchViewModel are taken from the activity's ViewModelProvider in
     * onCreateView, so they are shared with other fragments of the same activity.
     */
    lateinit var storeQViewModel: StoreQViewModel
    lateinit var searchViewModel: SearchViewModel
    /**
     * Backs both the adapter and onItemClick. New data replaces this list instead of changing it,
     * so a click position always indexes the list that was last shown.
     */
    private var productsList = ArrayList<Product>()
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView
    var searchView: SearchView? = null
    /**
     * Unlike the two view models above, this one is scoped to this fragment.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    /**
     * Set only from the searchString observer and read only by the no-result message, so that
     * message shows an empty query until a search arrives.
     */
    private var searchQuery: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.storeq_fragment, null)
        val storeName = getString(R.string.text_storeq)
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        storeQViewModel = ViewModelProvider(requireActivity()).get(StoreQViewModel::class.java)

        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)

        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // set up the popup widgets
        val tvMessageError = view.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutErrorPopup = view.findViewById<LinearLayout>(R.id.layout_popup_error)
        searchView = view.findViewById(R.id.search)

        // On a cache hit the cached products are copied into a fresh list, so productsList is
        // never the same object as the cached list. The lowest price is then reported without any
        // network call.
        if (CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)) {
            productsList = ArrayList()
            val cache: ArrayList<Product> = CacheStoreSearchedData.cacheProductsFromWrapApi[storeName] as ArrayList<Product>
            for (product in cache) {
                productsList.add(product)
            }
            setUpRecyclerViewAdapter()
            val leastCost = getLowestPrice(productsList)
            val priceInfo = StoreCost(storeName, leastCost.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, priceInfo.leastCost)
        } else {
            checkState(" ")
        }

        // With a stored search, checkState passes the refresh string on, which makes
        // searchDataFromTheApi fetch again even when the query is unchanged.
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        // LiveData delivers its last value again to each new view's observer. The
        // storeQCacheStatus check below keeps that repeated value from rebuilding and reshuffling
        // the list.
        storeQViewModel.wrapApiResponse.observe(viewLifecycleOwner) {
                resource -> when (resource) {

                    is DataState.Success -> {

                        progressBar.visibility = View.GONE
                        mRecyclerView.visibility = View.VISIBLE

                        // getString below would throw while the fragment is detached.
                        if (activity == null) return@observe

                        // A response with success false is treated as a search that found nothing.
                        if (resource.data.success) {
                            if (CacheStoreSearchedData.storeQCacheStatus) {

                                CacheStoreSearchedData.updateWrapApiData(storeName,
                                    resource.data.data.productList as ArrayList<Product>)

                                productsList = ArrayList()

                                if (productsList.isEmpty()) {
                                    productsList.addAll(resource.data.data.productList)
                                    // The order shown is random on each fetch, while the cached
                                    // copy saved above keeps the response order.
                                    productsList.shuffle()
                                    setUpRecyclerViewAdapter()
                                    val leastCost = getLowestPrice(productsList)
                                    val priceInfo = StoreCost(getString(R.string.text_storeq),
                                        leastCost.toString())
                                    selectionStoreViewModel.updateStoreLeastCost(getString(R.string.text_storeq),
                                        priceInfo.leastCost)
                                    CacheStoreSearchedData.storeQCacheStatus = false
                                }
                            }
                        }else {
                            /**
                             * When search result is fetched
                             * and no data is found for the
                             * search term.
                             */
                            layoutErrorPopup.visibility = View.VISIBLE
                            mRecyclerView.visibility = View.GONE
                            val errorMessage = " Ooops Couldn't find any result for \"" + this.searchQuery + "\" in this store please try and search for something else or use a different keyword..."
                            // The retry button is wired to checkState, so retrying follows the
                            // same choice between a stored query and a fallback query.
                            createErrorPopupMessage1(errorMessage, this::checkState, tvMessageError, btnRetry)
                        }
                    }

                    is DataState.Loading -> {
                        // While loading, only the progress bar stays visible, and both error views
                        // and the refresh button are hidden.
                        progressBar.visibility = View.VISIBLE
                        mRecyclerView.visibility = View.GONE
                        tvMessageError.visibility = View.GONE
                        btnRefresh.visibility = View.GONE
                        layoutErrorPopup.visibility = View.GONE
                    }

                    is DataState.Failed -> {
                        progressBar.visibility = View.GONE
                        mRecyclerView.visibility = View.GONE
                        layoutErrorPopup.visibility = View.VISIBLE
                        // Retry here also calls checkState.
                        handleExceptionOnFailedNetworkRequest(layoutErrorPopup, resource, tvMessageError,
                            btnRetry, this::checkState)
                    }
                 }
        }

        // Search results replace the list directly, without a fetch and without touching the cache
        // or the lowest price.
        searchViewModel.storeQQueryResults.observe(viewLifecycleOwner) { searchResults ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(searchResults)
            // Requires an attached activity, because the !! throws when activity is null.
            wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(searchResults, this) }!!
            mRecyclerView.adapter = wrapApiRvAdapter
        }

        searchViewModel.searchString.observe(viewLifecycleOwner) {

            // Skips text that equals the query last fetched for this store, so the same search is
            // not requested twice. TextUtils.equals also accepts null on either side.
            if (TextUtils.equals(it, CacheStoreSearchedData.searchQueryStringStoreQ)) return@observe
            searchQuery = it
            // Passing " " rather than the refresh string means a fetch happens only when this text
            // differs from SearchString.searchStringQ.
            searchDataFromTheApi(it, " ")
        }
        return view
    }

    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(productsList, this) }!!
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    /**
     * Check state of this fragment
     * view and perform an action
     * based on the state detected.
     */
    private fun checkState(refreshState: String) {

        // Example: with no stored query and no search text, "water" is compared with the empty
        // stored query, the two differ, and a fetch starts. With a stored query such as "milk",
        // the refresh string forces a new fetch of "milk".
        if (SearchString.searchStringQ.isEmpty()) {
            // With no stored search text, the current search is used, or "water" before any, so the
            // list is never empty on first open.
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        } else {
            searchDataFromTheApi(SearchString.searchStringQ, getString(R.string.refresh))
        }
    }

    /**
     * As stated by the function name.
     * this function searches data from
     * the remote data source.
     *
     */
    private fun searchDataFromTheApi(searchQuery: String, refreshState: String) {
        // Example: with "milk" stored, a call with "milk" and " " does nothing, while a call with
        // "milk" and the refresh string fetches again.
        if (searchQuery != SearchString.searchStringQ || refreshState == getString(R.string.refresh)) {
            // The stored query and the cache marker are set along with the request, and the status
            // flag is raised so that the next success response is applied.
            SearchString.updateSearchQueryQ(searchQuery)
            storeQViewModel.getProductListFromWrapApi(searchQuery)
            CacheStoreSearchedData.searchQueryStringStoreQ = searchQuery
            CacheStoreSearchedData.storeQCacheStatus = true
        }
    }

    /**
     * To capture an item click in the recyclerView
     * which is then used to retrieve the associated
     * details.
     *
     * @param position position of item clicked
     */
    override fun onItemClick(position: Int) {
        // The position comes from the adapter, which was built from the same list that
        // productsList holds.
        val product = productsList[position]
        val cartItem = product.toCartItem(getString(R.string.text_storeq))
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()
        // A new adapter is built from whatever productsList holds last, whether it came from the
        // cache, a fetch or a search.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)

        // Makes the activity rebuild its options menu.
        requireActivity().invalidateOptionsMenu()

    }
}
