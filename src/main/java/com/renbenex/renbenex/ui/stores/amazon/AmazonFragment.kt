/*
 * Shows Amazon product search results in a list, fetching them through an activity-scoped
 * AmazonViewModel and keeping them in the shared CacheStoreSearchedData so a recreated fragment
 * can show them again without a network call. Queries come from the shared SearchViewModel, the
 * refresh button and error retries, and each passes through the searchDataFromTheApi guard, which
 * records the query in SearchString before fetching. Results arrive as DataState values in
 * observers; a success goes to updateDataCacheForAmazon, which caches, shuffles and lists them and
 * reports their lowest price to SelectionStoreViewModel. The amazonCacheStatus flag is set when a
 * request is sent and cleared once a non-empty result is applied, so only that first result is
 * applied.
 */
package com.renbenex.renbenex.ui.stores.amazon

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
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.ui.adapters.stores.AmazonRvAdapter
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.createErrorPopupMessage1
import com.renbenex.renbenex.util.getAmazonLowestPrice
import com.renbenex.renbenex.util.handleExceptionOnFailedNetworkRequest
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.CacheStoreSearchedData
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint(Fragment::class)
class AmazonFragment : Hilt_AmazonFragment(), AmazonRvAdapter.OnItemClickListener {
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Backs the adapter and is indexed by onItemClick, so it must always be the list the current
     * adapter was built over.
     */
    private var amazonProductList: ArrayList<CartItem> = ArrayList()
    private lateinit var amazonRvAdapter: AmazonRvAdapter
    /**
     * Scoped to this fragment, while the two view models below are scoped to the activity and
     * shared with other screens.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    private lateinit var amazonViewModel: AmazonViewModel
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Holds the last non-empty text from SearchViewModel; it feeds the empty-result message and
     * retry, and stays empty until such text arrives.
     */
    private var searchQuery = ""
    private var boolDataSearchedFromCache = false
    var searchView: SearchView? = null
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView
    lateinit var progressBar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.amazon_fragment, null)
        // Activity scope lets the search text and the last product state outlive this fragment's
        // view.
        searchViewModel = ViewModelProviders.of(requireActivity())[SearchViewModel::class.java]
        amazonViewModel = ViewModelProviders.of(requireActivity())[AmazonViewModel::class.java]

        // The same string resource is the cache key in updateDataCacheForAmazon, so entries
        // written there are found here.
        val storeName = getString(R.string.text_amazon)

        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)

        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val tvError = view.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutError = view.findViewById<LinearLayout>(R.id.layout_popup_error)
        searchView = view.findViewById(R.id.search)


        // On a cache hit the list is rebuilt with no request and its lowest price is reported
        // again; otherwise a request is made.
        when (CacheStoreSearchedData.cacheProductsFromAmazon.containsKey(storeName)) {
            true -> {

                progressBar.visibility = View.GONE
                btnRefresh.visibility = View.GONE
                amazonProductList = ArrayList()
                val amazonListFromCache = CacheStoreSearchedData.cacheProductsFromAmazon[storeName]!!

                // Items are copied into a new list, so the adapter's list is a separate object
                // from the cached one.
                for (item in amazonListFromCache) {
                    amazonProductList.add(item)
                }

                setUpAmazonRecyclerView()
                boolDataSearchedFromCache = true
                val leastCost = getAmazonLowestPrice(amazonProductList)

                // The lowest price is kept as text in StoreCost, and only that text goes to the
                // view model.
                val storeCost = StoreCost(storeName, leastCost.toString())
                selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)
            }
            false -> {
                // A stored query is sent again, as its reply may never have come.
                checkState(getString(R.string.refresh))
            }
        }

        // The refresh label makes the guard in searchDataFromTheApi resend even an unchanged
        // query.
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        // LiveData hands over its current value when observing starts, so a recreated view sees
        // the last text again. The placeholder refreshState then skips it if it matches the stored
        // query: with "rice" stored, "rice" is ignored and "milk" is fetched.
        searchViewModel.searchString.observe(viewLifecycleOwner) { searchString ->
            if (searchString.isNotEmpty()) {
                searchQuery = searchString

                searchDataFromTheApi(searchString, " ")
            }
        }
        observers(layoutError, btnRetry, tvError)

        return view
    }

    /**
     * The tvErrorMessage parameter hides the field, so the body reaches the field through this.
     */
    private fun observers(
        layoutError: LinearLayout,
        btnRetry: LinearLayout,
        tvErrorMessage: TextView,
    ) {

        // This fragment's view is the lifecycle owner here, so updates stop when the view goes.
        amazonViewModel.products.observe(viewLifecycleOwner) {
            when (it) {
                is DataState.Loading -> {
                    // While loading, only the spinner is left visible.
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    this.tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    layoutError.visibility = View.GONE
                }
                is DataState.Success<*> -> {
                    // The view model must deliver an ArrayList of CartItem here; any other payload
                    // fails this cast with ClassCastException.
                    @Suppress("UNCHECKED_CAST")
                    val responseProducts = it.data as ArrayList<CartItem>
                    updateDataCacheForAmazon(responseProducts, layoutError, this.tvErrorMessage,
                        btnRetry)
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    layoutError.visibility = View.VISIBLE
                    // checkState is the callback; called with the refresh label, it resends the
                    // stored Amazon query.
                    handleExceptionOnFailedNetworkRequest(
                        layoutError,
                        it,
                        this.tvErrorMessage,
                        btnRetry,
                        ::checkState
                    )
                }
            }
        }
    }

    /**
     * A new adapter is made each time because amazonProductList may have been swapped for a new
     * list, which an old adapter would not see.
     */
    private fun setUpAmazonRecyclerView() {
        amazonRvAdapter = activity?.let { AmazonRvAdapter(amazonProductList, this) }!!
        mRecyclerView.adapter = amazonRvAdapter
    }

    /**
     * A null refreshState does nothing once an Amazon query is stored.
     */
    private fun checkState(refreshState: String?) {
        // With no earlier Amazon query, the current search, or "water" before any, is searched.
        // Otherwise a non-null refreshState reuses the stored query, which the guard in
        // searchDataFromTheApi lets through only for the refresh label.
        when (SearchString.searchStringAmazon.isEmpty()) {
            true -> { // Default search for Amazon on launch
                searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
            }
            false -> {
                refreshState?.let {
                    searchDataFromTheApi(SearchString.searchStringAmazon, refreshState)
                }
            }
        }
    }


    private fun searchDataFromTheApi(searchString: String, refreshState: String?) {
        // The request goes out when the query is new or a refresh is asked for. With "rice"
        // stored, ("rice", refresh label) and ("milk", anything) are sent, but ("rice", " ") is
        // not.
        if (searchString != SearchString.searchStringAmazon || refreshState == getString(R.string.refresh)) {
            // The query is stored before the fetch, so a repeat of it during loading is already
            // blocked.
            SearchString.updateSearchQueryAmazon(searchString)
            amazonViewModel.getProductListFromAmazon(searchString)
            CacheStoreSearchedData.searchQueryStringStoreAmazon = searchString
            // Marks that the next successful result is to be cached and shown.
            CacheStoreSearchedData.amazonCacheStatus = true
        }
    }


    private fun updateDataCacheForAmazon(
        productList: List<CartItem>,
        layoutError: LinearLayout,
        tvErrorMessage: TextView,
        btnRetry: LinearLayout,
    ) {

        // These visibility changes are made before the activity check, so they remain even when
        // the method returns early.
        btnRefresh.visibility = View.GONE
        progressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
        when (activity) {
            null -> {
                return
            }
            else -> {
                // An empty result shows the popup and leaves amazonCacheStatus set, so the result
                // of a retry can still be applied.
                when (productList.isEmpty()) {
                    true -> {
                        mRecyclerView.visibility = View.GONE
                        layoutError.visibility = View.VISIBLE
                        // After the default or a refresh search, searchQuery may be empty or older
                        // than the query actually sent.
                        val errorMessage =
                            " Ooops Couldn't find any result for \"" + searchQuery + "\" " +
                                    "in this store please " +
                                    "try and search for something else or use a different keyword..."
                        createErrorPopupMessage1(
                            errorMessage,
                            ::retry,
                            tvErrorMessage,
                            btnRetry
                        )
                    }
                    false -> {
                        // When the flag is clear, for example when LiveData hands an already
                        // applied result to a new view, nothing changes but the visibility above.
                        when (CacheStoreSearchedData.amazonCacheStatus) {
                            true -> {
                                // The cast holds because the observer hands over the ArrayList it
                                // cast.
                                CacheStoreSearchedData.updateAmazonCache(getString(R.string.text_amazon),
                                    productList as ArrayList<CartItem>)
                                // Both branches do the same except that a non-empty list is
                                // replaced by a new one rather than added to.
                                when (amazonProductList.isEmpty()) {
                                    true -> {
                                        amazonProductList.addAll(productList)
                                        // Shuffling changes the display order; positions from
                                        // onItemClick still match because the adapter shares this
                                        // list.
                                        amazonProductList.shuffle()
                                        val leastCost =
                                            getAmazonLowestPrice(amazonProductList)
                                        val storeCost =
                                            StoreCost(getString(R.string.text_amazon),
                                                leastCost.toString())
                                        selectionStoreViewModel.updateStoreLeastCost(getString(R.string.text_amazon),
                                            storeCost.leastCost)
                                        // Cleared so that the same result, delivered again, is not
                                        // applied twice.
                                        CacheStoreSearchedData.amazonCacheStatus = false
                                        setUpAmazonRecyclerView()
                                    }
                                    false -> {
                                        amazonProductList = ArrayList()
                                        amazonProductList.addAll(productList)
                                        amazonProductList.shuffle()
                                        val leastCost =
                                            getAmazonLowestPrice(amazonProductList)
                                        val storeCost =
                                            StoreCost(getString(R.string.text_amazon),
                                                leastCost.toString())
                                        selectionStoreViewModel.updateStoreLeastCost(getString(R.string.text_amazon),
                                            storeCost.leastCost)
                                        CacheStoreSearchedData.amazonCacheStatus = false
                                        setUpAmazonRecyclerView()
                                    }
                                }
                            }
                            false -> {}
                        }

                    }
                }
            }
        }
    }

    /**
     * Refetches searchQuery and ignores its argument; it bypasses searchDataFromTheApi, so neither
     * SearchString nor amazonCacheStatus changes.
     */
    fun retry(search: String) {
        amazonViewModel.getProductListFromAmazon(searchQuery)
    }

    override fun onItemClick(position: Int) {
        // The position is read from the same shuffled list that the adapter displays.
        val product = amazonProductList[position]
        navigateToDetailActivity(product)
    }
}
