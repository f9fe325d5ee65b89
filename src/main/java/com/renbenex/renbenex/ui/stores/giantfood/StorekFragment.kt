/*
 * Shows one store's product list for a search query and reports that store's lowest price.
 * StoreKViewModel's wrapApiResponse LiveData drives the views through Loading, Success and Failed
 * states. SearchViewModel supplies two inputs: new search strings, which start a request, and
 * ready-made result lists, which replace the adapter directly. SearchString.searchStringK holds
 * the last query sent, and searchDataFromTheApi compares against it to skip repeat requests.
 * productsList is shared by the observers, onItemClick and onResume, so it must always hold the
 * list the adapter shows.
 */
package com.renbenex.renbenex.ui.stores.giantfood

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.renbenex.renbenex.util.checkIfDataHandled
import com.renbenex.renbenex.util.getLowestPrice
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class StorekFragment : Hilt_StorekFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {

    /**
     * Scoped to this fragment, while the two lateinit view models below come from the activity's
     * provider and are shared with anything else in that activity.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    lateinit var searchViewModel: SearchViewModel
    lateinit var storeKViewModel: StoreKViewModel

    var searchView: SearchView? = null

    private var productsList = ArrayList<Product>()
    private var searchQuery = ""

    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    lateinit var progressBar: ProgressBar
    private lateinit var mRecyclerView: RecyclerView
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so nothing is attached here; the returned view is added by
        // the fragment manager.
        val view: View = inflater.inflate(R.layout.storek_fragment, null)
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        storeKViewModel = ViewModelProvider(requireActivity()).get(StoreKViewModel::class.java)
        progressBar = view.findViewById(R.id.progressBar)

        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)

        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.searchView = view.findViewById(R.id.search)

        // At creation this either starts a first search or, when a query is already stored,
        // resends it with the refresh flag so a recreated view gets fresh data.
        checkState(" ")

        btnRefresh.setOnClickListener {
            // After the first search the stored query is non-empty, so this takes checkState's
            // refresh branch, which bypasses the duplicate-query check.
            checkState(getString(R.string.refresh))
        }
        storeKViewModel.wrapApiResponse.observe(viewLifecycleOwner) { dataState ->

            when (dataState) {
                is DataState.Loading -> {
                    // While loading, only the progress bar stays visible.
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                }

                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    // getString below needs an attached context, so the update stops here once the
                    // fragment is detached.
                    if (activity == null) return@observe

                    if (dataState.data.success){
                        // The first successful response fills the list, shuffles its order and
                        // publishes the minimum price under this store's label. StoreCost here
                        // only converts the price to its string form for updateStoreLeastCost.
                        if (productsList.isEmpty()){
                            productsList.addAll(dataState.data.data.productList)
                            productsList.shuffle()
                            setUpRecyclerViewAdapter()

                            val lowestPrice = getLowestPrice(productsList)
                            val storeCost = StoreCost(getString(R.string.text_storek), lowestPrice.toString())

                            selectionStoreViewModel.updateStoreLeastCost(getString(R.string.text_storek), storeCost.leastCost)
                        }else{
                            // On later responses, the list is rebuilt and the price republished
                            // only when checkIfDataHandled returns false. A new ArrayList is made,
                            // so the old adapter's list is not changed in place.
                            val isDataHandled = checkIfDataHandled(productsList, dataState.data.data.productList)
                            if (!isDataHandled){
                                productsList = ArrayList()
                                productsList.addAll(dataState.data.data.productList)
                                productsList.shuffle()
                                setUpRecyclerViewAdapter()

                                val lowestPrice = getLowestPrice(productsList)
                                val storeCost = StoreCost(getString(R.string.text_storek), lowestPrice.toString())
                                selectionStoreViewModel.updateStoreLeastCost(getString(R.string.text_storek), storeCost.leastCost)
                            }
                        }
                    }else{
                        // The progress bar was hidden and the list shown above; an unsuccessful
                        // payload adds the refresh button and a message naming the current query.
                        btnRefresh.visibility = View.VISIBLE
                        tvErrorMessage.text = "$searchQuery not found"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }

                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    // Views are hidden first; the message and button are shown only while the
                    // fragment is attached.
                    if (!isAdded) {
                        return@observe
                    }
                    btnRefresh.visibility = View.VISIBLE
                    tvErrorMessage.text = "Request Failed because of: ${dataState.exception.message}"
                    tvErrorMessage.visibility = View.VISIBLE
                }
            }
        }

            searchViewModel.storeKQueryResults.observe(viewLifecycleOwner,
                Observer<ArrayList<Product>> { storeSearchResults ->
                    if (activity == null) return@Observer

                    // onItemClick reads productsList, so it holds the list shown.
                    productsList = ArrayList(storeSearchResults)
                    // The adapter gets the incoming list while productsList gets a copy, so both
                    // hold the same items in the same order.
                    wrapApiRvAdapter = WrapApiRvAdapter(storeSearchResults, this@StorekFragment)
                    mRecyclerView.adapter = wrapApiRvAdapter
                })


        searchViewModel.searchString.observe(viewLifecycleOwner,
            Observer<String> {
                // Repeats are ignored: if searchQuery is "milk" and "milk" arrives again, nothing
                // happens; "bread" replaces it and is passed on without the refresh flag.
                if (TextUtils.equals(it, searchQuery)) return@Observer
                searchQuery = it
                searchDataFromTheApi(searchQuery, " ")
            })


        return view
    }

    private fun setUpRecyclerViewAdapter() {
        // Without an activity the adapter is left unchanged.
        if (activity == null) return

        wrapApiRvAdapter = WrapApiRvAdapter(productsList, this@StorekFragment)
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    private fun checkState(state: String){
        // An empty stored query falls back to the current search, or "water" before any. The state
        // argument is not read.
        if (SearchString.searchStringK.length == 0){
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        }else{
            searchDataFromTheApi(SearchString.searchStringK, getString(R.string.refresh))
        }
    }

    private fun searchDataFromTheApi(query: String, refreshState: String){
        // A request goes out only for a new query or a forced refresh. With "water" stored,
        // "water" plus " " is skipped, while "water" plus the refresh string is sent. The stored
        // query is updated before the call, so an identical later query is skipped.
        if (query != SearchString.searchStringK || refreshState == getString(R.string.refresh)) {
            SearchString.updateSearchQueryK(query)
            storeKViewModel.getProductListFromWrapApi(query)
        }
    }

    override fun onItemClick(position: Int) {
        // position indexes productsList, which matches the adapter's list only while both are
        // replaced together.
        val product = productsList[position]
        val itemCart = product.toCartItem(getString(R.string.text_storek))
        navigateToDetailActivity(itemCart)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt from productsList, so resuming shows the list last shown, search results
        // included.
        val adapter = WrapApiRvAdapter(productsList, this)

        mRecyclerView.adapter = adapter

        // Asks the activity to rebuild its options menu on return to this fragment.
        requireActivity().invalidateOptionsMenu()
    }

}
