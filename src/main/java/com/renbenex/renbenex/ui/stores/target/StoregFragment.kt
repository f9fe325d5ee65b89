/*
 * Shows one store's product search results in a list and keeps them in step with a shared search
 * string, a process-wide cache and the store's lowest price. On creation it shows cached products
 * when this store already has some; otherwise it asks StoreGViewModel to fetch, and the result
 * comes back through the wrapApiResponse observer into handleSuccessData. Every fetch this
 * fragment starts passes through searchDataFromTheApi, which records the query in SearchString and
 * CacheStoreSearchedData and raises storeGCacheStatus so the next successful response is cached,
 * shuffled and priced once. Item clicks read productsList by position, so every adapter bound here
 * is built from that list or from data that has just replaced it.
 */
package com.renbenex.renbenex.ui.stores.target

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
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.toCartItem
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapterUpdated
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.createErrorPopupMessage1
import com.renbenex.renbenex.util.getLowestPriceUpdate
import com.renbenex.renbenex.util.handleExceptionOnFailedNetworkRequest
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.CacheStoreSearchedData
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Collections


@Suppress("DEPRECATION")
@AndroidEntryPoint(Fragment::class)
class StoregFragment : Hilt_StoregFragment(), WrapApiRvAdapterUpdated.WrapApiOnItemClickListener {

    private val EXTRA_URL: String = "imageUrl"
    private val EXTRA_CREATOR: String = "creatorName"
    private val EXTRA_LIKES: String = "likeCount"


    // for Search bar
    lateinit var searchViewModel: SearchViewModel
    var searchView: SearchView? = null
    /**
     * Latest search string received from the shared SearchViewModel; it is quoted in the
     * no-results message and passed to the fetch gate as its refresh argument.
     */
    private var searchQuery = ""

    /**
     * Scoped to this fragment, unlike the two view models taken from the activity below; it
     * receives the store's lowest price.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    // for recycler view
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapterUpdated
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Item clicks index this list by position, so it must hold the same items, in the same order,
     * as the adapter currently shown.
     */
    private var productsList = ArrayList<Product>()

    lateinit var storeGViewModel: StoreGViewModel
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.storeg_fragment, null)
        val storeName = getString(R.string.text_storeg)

        // Both come from the activity, so they outlive this view when it is recreated and are
        // shared with anything else in the activity that asks for them.
        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        storeGViewModel = ViewModelProvider(requireActivity())[StoreGViewModel::class.java]

        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        mRecyclerView.layoutManager = LinearLayoutManager(context)

        val tvError = view.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutError = view.findViewById<LinearLayout>(R.id.layout_popup_error)

        searchView = view.findViewById(R.id.search)

        // A cache hit for this store name binds the cached products and republishes their lowest
        // price without a network request; the lookup below relies on containsKey having just
        // succeeded.
        if (CacheStoreSearchedData.cacheProductsFromWrapApiUpdateProducts.containsKey(storeName)) {
            productsList = ArrayList()
            val data = CacheStoreSearchedData.cacheProductsFromWrapApiUpdateProducts[storeName]

            for (product in data!!) productsList.add(product)
            setUpRecyclerViewAdapter()

            //Getting the lowest price here -->>

            val leastPrice = getLowestPriceUpdate(productsList)
            val storeCost = StoreCost(storeName, leastPrice.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)
        } else {
            // With nothing cached for this store, checkState starts a fetch.
            checkState(" ")
        }

        btnRefresh.setOnClickListener {
            // The refresh key makes searchDataFromTheApi fetch again even when the query has not
            // changed.
            checkState(getString(R.string.refresh))
        }

        storeGViewModel.wrapApiResponse.observe(viewLifecycleOwner) { wrapApiDataState ->
            when (wrapApiDataState) {
                is DataState.Loading -> {
                    // While loading, only the progress bar is visible; the list, error text,
                    // refresh button and error layout are hidden.
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvError.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    layoutError.visibility = View.GONE
                }
                is DataState.Success -> {
                    handleSuccessData(wrapApiDataState, storeName, btnRetry, layoutError)
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    layoutError.visibility = View.VISIBLE

                    // checkState is passed as the retry action, so a retry goes back through the
                    // same fetch gate.
                    handleExceptionOnFailedNetworkRequest(
                        layoutError,
                        wrapApiDataState,
                        tvError,
                        btnRetry,
                        this::checkState
                    )

                }
            }
        }


        // Shows the search results for this store
        searchViewModel.storeGQueryResults.observe(viewLifecycleOwner) { data ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(data)
            wrapApiRvAdapter = activity?.let { WrapApiRvAdapterUpdated(data, this) }!!
            mRecyclerView.adapter = wrapApiRvAdapter
        }

        // Runs a new search whenever the search string changes
        searchViewModel.searchString.observe(viewLifecycleOwner) { searchStr ->
            if (TextUtils.equals(searchStr, CacheStoreSearchedData.searchQueryStringStoreG)) return@observe
            else {
                searchQuery = searchStr
                searchDataFromTheApi(searchStr, " ")
            }
        }

        return view
    }

    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter = if (activity == null) null!! else
            WrapApiRvAdapterUpdated(
                productsList,
                this
            )
        mRecyclerView.adapter = wrapApiRvAdapter
    }


    private fun checkState(refreshState: String) {


        // With no query stored yet, the current search (or "water" before any) is fetched;
        // otherwise the stored query is re-fetched with the refresh key so the guard in
        // searchDataFromTheApi lets it through.
        if (SearchString.searchStringG.isEmpty()) {
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", searchQuery)
        } else {
            searchDataFromTheApi(SearchString.searchStringG, getString(R.string.refresh))
        }
    }


    private fun searchDataFromTheApi(searchStr: String, refreshState: String) {

        // Fetches only for a new query or an explicit refresh. Example: with searchStringG "milk",
        // searchStr "milk" and refreshState " ", nothing happens; the same call with the refresh
        // string fetches "milk" again.
        if (searchStr != SearchString.searchStringG || refreshState == getString(R.string.refresh)) {
            SearchString.updateSearchQueryG(searchStr)
            storeGViewModel.getProductListFromWrapApi(searchStr)
            CacheStoreSearchedData.searchQueryStringStoreG = searchStr
            // Flags the next successful response as fresh data so handleSuccessData caches,
            // shuffles and prices it once.
            CacheStoreSearchedData.storeGCacheStatus = true
        }
    }


    override fun onItemClick(position: Int) {
        // The position comes from the adapter, so this lookup is only correct while productsList
        // matches the bound adapter.
        val clickedItem: Product = productsList[position]

        val storeName = getString(R.string.text_storeg)
        val cartItem: CartItem = clickedItem.toCartItem(storeName)
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()

        // Binds a new adapter over productsList each time the fragment resumes, then asks the
        // activity to rebuild its options menu.
        mRecyclerView.adapter = WrapApiRvAdapterUpdated(productsList, this)
        requireActivity().invalidateOptionsMenu()

    }

    private fun handleSuccessData(
        wrapApiDataState: DataState.Success<WrapApiResponse>,
        storeName: String,
        btnRetry: LinearLayout,
        layoutError: LinearLayout
    ) {

        progressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE

        // The visibility changes above have already run, so a detached fragment still switches to
        // the list state but skips the string lookups and adapter work.
        if (activity == null) return

        if (wrapApiDataState.data.success) {
            // A response that follows a fetch started by searchDataFromTheApi carries this flag;
            // once it is cleared below, a Success delivered again to a new observer only rebinds
            // the current productsList.
            if (CacheStoreSearchedData.storeGCacheStatus) {
                CacheStoreSearchedData.updateWrapApiDataForUpdatedProducts(
                    storeName,
                    wrapApiDataState.data.data.products as ArrayList<Product>
                )
                // The list is replaced rather than cleared, so the fresh products become the list
                // that clicks and the adapter both use. They are shuffled into a random order, and
                // their lowest price is published under the store name.
                productsList = ArrayList()

                if (productsList.isEmpty()) {

                    productsList.addAll(wrapApiDataState.data.data.products)
                    Collections.shuffle(productsList)

                    val leastPrice = getLowestPriceUpdate(productsList)
                    val storeCost = StoreCost(
                        getString(R.string.text_storeg),
                        leastPrice.toString()
                    )

                    selectionStoreViewModel.updateStoreLeastCost(
                        getString(R.string.text_storeg),
                        storeCost.leastCost
                    )
                    // Clearing the flag makes later deliveries of this same response skip caching,
                    // reshuffling and pricing.
                    CacheStoreSearchedData.storeGCacheStatus = false
                }
            }
            setUpRecyclerViewAdapter()

        } else {
            // A response marked unsuccessful hides the list and shows a no-results popup whose
            // retry action runs checkState again.
            layoutError.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            val popupMessage =
                " Ooops Couldn't find any result for \"$searchQuery\" in this store please try and search for something else or use a different keyword..."
            createErrorPopupMessage1(popupMessage, this::checkState, tvErrorMessage, btnRetry)
        }
    }
}
