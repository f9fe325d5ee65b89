/*
 * Shows one store's product search results in a list and reports that store's lowest price.
 * Queries go through searchDataFromTheApi, which records the query in SearchString and asks
 * StoreNViewModel to fetch. The result comes back as a DataState on wrapApiResponse, whose
 * observer toggles the progress bar, list, error text and refresh button. On success it fills
 * productsList, rebuilds the adapter and sends the lowest price to SelectionStoreViewModel. New
 * queries and ready-made results arrive from the activity-wide SearchViewModel, and productsList
 * mirrors the rows shown so click positions index into it.
 */
package com.renbenex.renbenex.ui.stores.lowes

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
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.models.stores.toCartItem
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapter
import com.renbenex.renbenex.ui.viewmodels.CostViewModel
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.checkIfDataHandled
import com.renbenex.renbenex.util.getLowestPrice
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment is its own adapter click listener, so a tapped row comes back to onItemClick as a
 * position.
 */
@AndroidEntryPoint(Fragment::class)
class StorenFragment : Hilt_StorenFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {
    private lateinit var mRecyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    /**
     * These three are taken from the activity's ViewModelProvider in onCreateView, so other
     * screens of the same activity share the instances; they are unset until then.
     */
    lateinit var searchViewModel: SearchViewModel
    lateinit var storeNViewModel: StoreNViewModel
    lateinit var costViewModel: CostViewModel
    /**
     * Scoped to this fragment, unlike the three above.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    /**
     * Backing list for the adapter and for onItemClick positions; filled in place when empty,
     * otherwise replaced by a new list.
     */
    private var productsList = arrayListOf<Product>()
    var searchView: SearchView? = null
    /**
     * Last query taken from searchString; it starts empty and feeds the not-found message.
     */
    private var searchQuery: String = ""
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.storen_fragment, null)
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        storeNViewModel = ViewModelProvider(requireActivity()).get(StoreNViewModel::class.java)
        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        searchView = view.findViewById(R.id.search)

        // Starts a first fetch as soon as the view exists; checkState decides which query is used.
        checkState(" ")

        // Passing the refresh marker lets checkState re-request a stored query even though it has
        // not changed.
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }

        costViewModel = ViewModelProvider(requireActivity()).get(CostViewModel::class.java)

        // The observers below are tied to this fragment's view, so they stop when it goes. The
        // branches still check activity or isAdded before calling getString or showing errors.
        storeNViewModel.wrapApiResponse.observe(viewLifecycleOwner, { state ->
            when (state) {
                is DataState.Success<WrapApiResponse?> -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE

                    if (activity == null) return@observe
                    // A request can come back with success false, which is shown as the query not
                    // being found.
                    if (state.data!!.success) {
                        // The first results go straight in. Later ones replace the list only when
                        // checkIfDataHandled returns false, so emissions it reports as handled
                        // leave the shown order untouched.
                        if (productsList.isEmpty()) {
                            productsList.addAll(state.data.data.productList)
                            // Row order is random on each fill; the lowest price is taken over the
                            // whole list, so the shuffle does not change it.
                            productsList.shuffle()
                            setUpRecyclerViewAdapter()
                            val cost = StoreCost(
                                getString(R.string.text_storen),
                                getLowestPrice(productsList).toString()
                            )
                            // Only leastCost from the StoreCost is passed on, keyed by the store's
                            // label.
                            selectionStoreViewModel.updateStoreLeastCost(
                                getString(R.string.text_storen),
                                cost.leastCost
                            )
                        } else {
                            if (!checkIfDataHandled(
                                    productsList,
                                    state.data.data.productList
                                )
                            ) {
                                // A fresh list is made so the list given to the earlier adapter is
                                // not changed underneath it.
                                productsList = arrayListOf()
                                productsList.addAll(state.data.data.productList)
                                productsList.shuffle()
                                setUpRecyclerViewAdapter()
                                val cost = StoreCost(
                                    getString(R.string.text_storen),
                                    getLowestPrice(productsList).toString()
                                )
                                selectionStoreViewModel.updateStoreLeastCost(
                                    getString(R.string.text_storen),
                                    cost.leastCost
                                )
                            }
                        }
                    } else {
                        btnRefresh.visibility = View.VISIBLE
                        // For example, with searchQuery "pipe" this reads "pipe not found"; before
                        // any query arrives it reads " not found".
                        tvErrorMessage.text = "$searchQuery not found"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }
                is DataState.Loading -> {
                    // While loading, only the spinner shows; the error text and refresh button
                    // from an earlier failure are hidden.
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    // isAdded guards against the fragment being detached when the failure arrives.
                    if (isAdded) {
                        btnRefresh.visibility = View.VISIBLE
                        tvErrorMessage.text = "Request Failed because of: ${state.exception.message}"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }
                // A null state changes nothing on screen.
                null -> {}
            }
        })

        searchViewModel.storeNQueryResults.observe(viewLifecycleOwner, { storeSearchResults ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(storeSearchResults)
            wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(storeSearchResults, this) }!!
            mRecyclerView.adapter = wrapApiRvAdapter
        })

        searchViewModel.searchString.observe(viewLifecycleOwner, { query ->
            if (TextUtils.equals(query, searchQuery)) {
                return@observe
            }
            searchQuery = query
            searchDataFromTheApi(query," ")


        })
        return view

    }

    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(productsList, this) }!!
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    // Falls back to a default query when no search string has been stored yet
    private fun checkState(refreshState: String) {

        // An empty stored query falls back to the current search, or "water" before any, without
        // the refresh marker. It still fetches because that differs from the empty stored string. A
        // non-empty stored query is always re-requested, because the refresh marker is passed.
        when (SearchString.searchStringN.length) {
            0 -> {
                searchDataFromTheApi(searchViewModel.searchString.value ?: "water"," ")
            }
            else -> {
                searchDataFromTheApi(SearchString.searchStringN, getString(R.string.refresh))
            }
        }
    }

    private fun searchDataFromTheApi(productName: String, refreshState: String) {
        // A fetch runs when the name differs from SearchString.searchStringN or the refresh marker
        // is passed. With "water" stored, "water" plus " " does nothing, "water" plus the refresh
        // marker fetches again, and "pipe" fetches.
        if (productName != SearchString.searchStringN || refreshState == getString(R.string.refresh)) {
            SearchString.updateSearchQueryN(productName)
            storeNViewModel.getProductListFromWrapApi(productName)
        }
    }

    override fun onItemClick(position: Int) {
        // The position comes from the adapter, so it is valid only while the adapter was built
        // from this same productsList.
        val product = productsList[position]
        // The cart item is labeled with this store's name before the detail screen opens.
        val cartItem = product.toCartItem(getString(R.string.text_storen))
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is rebuilt from productsList on every resume, so the list shown after
        // returning is the one last shown, search results included.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)
        // Asks the activity to rebuild its options menu each time this fragment resumes.
        requireActivity().invalidateOptionsMenu()
    }
}
