/*
 * Fetches a store's product list for a search query, shows it in a RecyclerView and reports the
 * lowest price to a selection view model under the store's label string. onCreateView binds the
 * views, starts a first fetch through checkState and observes three LiveData sources: the fetch
 * state, filtered query results and the shared search string. Every fetch goes through
 * searchDataFromTheApi, which records the query in SearchString and skips a repeat unless the
 * refresh marker string is passed. productsList is the state shared by the adapters and
 * onItemClick, so each path that sets an adapter fills or replaces that list first.
 */
package com.renbenex.renbenex.ui.stores.stopandshop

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

/**
 * Hilt injects through the generated base class, and the fragment is its own item click listener,
 * so each adapter is built with this.
 */
@AndroidEntryPoint(Fragment::class)
class StorerFragment : Hilt_StorerFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {
    private lateinit var mRecyclerView: RecyclerView
    lateinit var tvErrorMessage: TextView
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var storeRViewModel: StoreRViewModel
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    lateinit var searchViewModel: SearchViewModel
    /**
     * Scoped to this fragment by viewModels(), unlike the two view models taken from the
     * activity's provider in onCreateView, which any other owner of the same activity shares.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    /**
     * Starts empty, and an empty list is what lets the first successful response fill it without a
     * comparison.
     */
    private var productsList = arrayListOf<Product>()
    /**
     * Last query taken from the shared search string, used to drop repeated emissions and to build
     * the not-found message.
     */
    private var searchQuery = ""
    var searchView: SearchView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.storer_fragment, null)

        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        storeRViewModel = ViewModelProvider(requireActivity())[StoreRViewModel::class.java]

        progressBar = rootView.findViewById(R.id.progressBar)
        mRecyclerView = rootView.findViewById(R.id.recycler_view)

        btnRefresh = rootView.findViewById(R.id.btn_refresh)
        tvErrorMessage = rootView.findViewById(R.id.tv_error_message)

        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        searchView = rootView.findViewById(R.id.search)

        checkState(" ")
        // Pressing refresh re-runs checkState, so a stored query is fetched again and an empty one
        // falls back as it does on start.
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        // Loading shows only the progress bar, Success shows the list and fills it when the
        // response reports success, and Failed shows the exception message with the refresh
        // button.
        storeRViewModel.wrapApiResponse.observe(viewLifecycleOwner) {
            when(it) {
                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                }
                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE

                    // This return keeps getString and the adapter from running once the fragment
                    // has no activity.
                    if (activity == null) return@observe

                    if (it.data.success) {
                        if (productsList.isEmpty()) {
                            productsList.addAll(it.data.data.productList)
                            // The order is shuffled, so the positions onItemClick receives refer
                            // to this shuffled order, not to the response order.
                            productsList.shuffle()
                            setUpRecyclerViewAdapter()

                            // The value from getLowestPrice becomes text in a StoreCost under the
                            // store label, and its leastCost is passed on with that same label.
                            getLowestPrice(productsList).let { price ->
                                val cost = StoreCost(getString(
                                    R.string.text_storer
                                ), price.toString())
                                selectionStoreViewModel.updateStoreLeastCost(
                                    getString(
                                        R.string.text_storer
                                    ), cost.leastCost)
                            }

                        } else {
                            // When checkIfDataHandled judges the new response the same as the
                            // shown list, the list and its shuffled order stay as they are.
                            val isSameData = checkIfDataHandled(
                                productsList,
                                it.data.data.productList
                            )
                            if (!isSameData) {
                                // These are the same steps as the first fill: replace, shuffle,
                                // rebuild the adapter and report the new lowest price.
                                productsList = arrayListOf()
                                productsList.addAll(it.data.data.productList)
                                productsList.shuffle()
                                setUpRecyclerViewAdapter()

                                getLowestPrice(productsList).let { price ->
                                    val cost = StoreCost(getString(
                                        R.string.text_storer
                                    ), price.toString())
                                    selectionStoreViewModel.updateStoreLeastCost(
                                        getString(
                                            R.string.text_storer
                                        ), cost.leastCost)
                                }
                            }
                        }
                    } else {
                        // A response whose success flag is false counts as a miss for searchQuery,
                        // so the query kale shows "kale not found", while the list stays visible
                        // from above.
                        btnRefresh.visibility = View.VISIBLE
                        tvErrorMessage.text = "$searchQuery not found"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    // Only the error views wait for isAdded; the progress bar and the list are
                    // hidden either way.
                    if (isAdded) {
                        btnRefresh.visibility = View.VISIBLE
                        tvErrorMessage.text = "Request Failed because of: ${it.exception.message}"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }
            }
        }

        searchViewModel.storeRQueryResults.observe(viewLifecycleOwner) { queryResults ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(queryResults)
            wrapApiRvAdapter = (if (activity == null) null else WrapApiRvAdapter(queryResults, this))!!
            mRecyclerView.adapter = wrapApiRvAdapter
        }

        searchViewModel.searchString.observe(viewLifecycleOwner) { query ->
            if (TextUtils.equals(query, searchQuery)) return@observe
            searchQuery = query
            // A space is not the refresh marker, so searchDataFromTheApi still skips a query equal
            // to the one stored in SearchString.
            searchDataFromTheApi(query, " ")
        }

        return rootView
    }

    /**
     * This must run after productsList is filled, because the adapter is built from it and
     * onItemClick indexes it.
     */
    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter = (if (activity == null) null else WrapApiRvAdapter(productsList, this))!!
        mRecyclerView.adapter = wrapApiRvAdapter
    }


    // Falls back to a default query when no search string has been stored yet
    private fun checkState(refreshState: String) {
        // An empty stored query always triggers a fetch here, because the current search, or
        // "water" before any, differs from it. A non-empty stored query is re-fetched only because
        // the refresh marker is passed with it.
        if (SearchString.searchStringR.isEmpty()) {
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        } else {
            searchDataFromTheApi(SearchString.searchStringR, getString(R.string.refresh))
        }
    }


    /**
     * With "milk" stored, the query "milk" plus a space does nothing, while "milk" plus the
     * refresh marker, or any other query, fetches.
     */
    private fun searchDataFromTheApi(query: String, refreshState: String) {
        if (query != SearchString.searchStringR || refreshState == getString(R.string.refresh)) {
            // The query is stored before the request, so later calls compare against it even while
            // the request is still running.
            SearchString.updateSearchQueryR(query)
            storeRViewModel.getProductListFromWrapApi(query)
        }
    }


    /**
     * The position indexes productsList, the list the current adapter was built from.
     */
    override fun onItemClick(position: Int) {
        val selectedItem = productsList[position]
        // The cart item carries the same store label that the lowest price is reported under.
        val cartItem = selectedItem.toCartItem(getString(R.string.text_storer))

        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the fragment rebuilds the adapter over productsList, the list last shown,
        // search results included.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)
        // Asks the activity to rebuild its options menu each time this fragment resumes.
        requireActivity().invalidateOptionsMenu()
    }
}
