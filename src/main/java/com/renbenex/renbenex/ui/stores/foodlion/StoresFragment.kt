/*
 * Shows one store's product search results in a list and reports the cheapest price to a selection
 * view model. On creation it fills the list from CacheStoreSearchedData when this store's results
 * are cached; otherwise it asks StoreSViewModel for products. The wrapApiResponse observer then
 * switches between the progress bar, the list and the error layout, and on success it caches,
 * shuffles and shows the products. Every query goes through searchDataFromTheApi, which sends a
 * request only for a new query or a refresh and sets storeSCacheStatus so that the next success is
 * applied once.
 */
package com.renbenex.renbenex.ui.stores.foodlion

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
class StoresFragment : Hilt_StoresFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {

    /**
     * Scoped to this fragment, unlike the search and store view models below, which come from the
     * activity.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    lateinit var storeSViewModel: StoreSViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var btnRefresh: Button
    /**
     * Holds the rows currently shown. onItemClick and onResume both read it, so it must be
     * reassigned whenever the adapter gets a new list.
     */
    private var productsList = ArrayList<Product>()
    lateinit var progressBar: ProgressBar
    lateinit var tvErrorMessage: TextView
    var searchView: SearchView?= null
    /**
     * Set only by the searchString observer and read only when building the no-result message.
     */
    private var searchQuery: String =""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.stores_fragment, null)
        // Serves both as the key into CacheStoreSearchedData and as the store name sent with the
        // least cost.
        val storeName  = getString(R.string.text_stores)

        // Both models come from the activity's ViewModelProvider, so other fragments in the same
        // activity share their LiveData.
        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        storeSViewModel = ViewModelProvider(requireActivity())[StoreSViewModel::class.java]

        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        mRecyclerView.layoutManager = LinearLayoutManager(context,  LinearLayoutManager.VERTICAL, false)
        val textError = view.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val alertTextLayout = view.findViewById<LinearLayout>(R.id.layout_popup_error)
         searchView = view.findViewById(R.id.search)



        // A cache hit shows the stored products and sends no network request.
        if(CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)){
            productsList = ArrayList()
            val  list = CacheStoreSearchedData.cacheProductsFromWrapApi[storeName]

            // The elements are copied into a fresh list, so productsList stays a separate object
            // from the cached entry.
            for (product in list!!){
                productsList.add(product)
            }
            setUpRecyclerViewAdapter()
            // The lowest price is turned into a string for StoreCost, and its leastCost is
            // forwarded under this store's name.
            val price = getLowestPrice(productsList)
            val storeCost = StoreCost(storeName, price.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)
        }else{
            // With no stored query this searches the current search, or "water" before any.
            // Otherwise it re-sends the stored query with the refresh flag, so the request goes out
            // even though the query is unchanged.
            checkState(" ")
        }

        btnRefresh.setOnClickListener {
            // Refresh goes through checkState, so it repeats the stored query rather than whatever
            // is typed in searchView.
            checkState(getString(R.string.refresh))
        }

        storeSViewModel.wrapApiResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    textError.visibility = View.GONE
                    btnRefresh.visibility =  View.GONE
                    alertTextLayout.visibility = View.GONE
                }
                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    alertTextLayout.visibility = View.GONE
                    // This return comes after the list is made visible. The getString calls
                    // further down need the fragment to be attached, and activity is null when it
                    // is not.
                    if (activity == null){
                        return@observe
                    }
                    if (response.data.success) {
                        // The flag is set by searchDataFromTheApi and cleared below. A Success
                        // that LiveData redelivers to a new observer is therefore not cached or
                        // reshuffled again.
                        if (CacheStoreSearchedData.storeSCacheStatus) {
                            CacheStoreSearchedData.updateWrapApiData(
                                storeName,
                                response.data.data.productList as ArrayList<Product>
                            )
                            productsList = ArrayList()

                            if (productsList.isEmpty()){
                                productsList.addAll(response.data.data.productList)
                                // Only the copy in productsList is reordered. For a response [A,
                                // B, C] the screen may show [C, A, B] while the cache keeps [A, B,
                                // C].
                                productsList.shuffle()
                                setUpRecyclerViewAdapter()
                                val price = getLowestPrice(productsList)
                                val storeCost = StoreCost(getString(R.string.text_stores), price.toString())
                                selectionStoreViewModel.updateStoreLeastCost(getString(R.string.text_stores), storeCost.leastCost)
                                // Clearing the flag makes this success branch run once per request
                                // sent.
                                CacheStoreSearchedData.storeSCacheStatus = false
                            }
                        }

                    }else{
                        alertTextLayout.visibility = View.VISIBLE
                        mRecyclerView.visibility = View.GONE
                         val showAlertText = " Ooops Couldn't find any result for \"$searchQuery\" in this store please try and search for something else or use a different keyword..."
                        // The popup's retry button calls checkState, which resends the stored
                        // query with the refresh flag.
                        createErrorPopupMessage1(showAlertText, ::checkState, textError, btnRetry)
                    }

                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    alertTextLayout.visibility = View.VISIBLE
                    // The helper fills textError and wires btnRetry to checkState for the failure
                    // shown.
                    handleExceptionOnFailedNetworkRequest(
                        alertTextLayout,
                        response,
                        textError,
                        btnRetry,
                        ::checkState
                    )
                }
            }
        }

        searchViewModel.storeSQueryResults.observe(viewLifecycleOwner) { products ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(products)
            wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(products, this) }!!

            mRecyclerView.adapter = wrapApiRvAdapter
        }

        searchViewModel.searchString.observe(viewLifecycleOwner) { query ->
            if(TextUtils.equals(query, CacheStoreSearchedData.searchQueryStringStoreS)){
                return@observe
            }

            searchQuery = query
            // The blank flag means the request goes out only if the query differs from
            // SearchString.searchStringS.
            searchDataFromTheApi(query, " ")

        }

        return view
    }

    private fun setUpRecyclerViewAdapter() {
        // The !! throws if the fragment is detached, because activity is then null.
        wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(productsList, this) }!!

        mRecyclerView.adapter = wrapApiRvAdapter
    }

    private fun checkState(value: String){
        if (SearchString.searchStringS.isEmpty()){
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        }else{
            searchDataFromTheApi(SearchString.searchStringS, getString(R.string.refresh))
        }

    }

    private fun searchDataFromTheApi(searchedString: String, isRefresh: String) {
        // Example: with stored query "milk", calling with "milk" and " " sends nothing; "milk"
        // with the refresh string, or "eggs" with any flag, sends a request.
        if ( searchedString != SearchString.searchStringS || isRefresh ==  getString(R.string.refresh)) {
            SearchString.updateSearchQueryS(searchQuery = searchedString)
            storeSViewModel.getProductListFromWrapApi(searchedString)
            CacheStoreSearchedData.searchQueryStringStoreS = searchedString
            // Marks a request as pending, so the wrapApiResponse observer applies the next
            // success.
            CacheStoreSearchedData.storeSCacheStatus = true
        }
    }

    override fun onItemClick(position: Int) {
        // The position indexes productsList, which matches the adapter's rows because both are
        // built from the same list.
        val product = productsList[position]
        val cartItem = product.toCartItem(getString(R.string.text_stores))
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is rebuilt on every resume from productsList, which holds the rows last
        // shown, storeSQueryResults included.
        val adapter = WrapApiRvAdapter(productsList, this)
        mRecyclerView.adapter = adapter
        // Asks the activity to rebuild its options menu each time this fragment resumes.
        requireActivity().invalidateOptionsMenu()
    }

}
