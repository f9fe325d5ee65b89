/*
 * Fetches and shows one store's products for a search query, and reports the lowest price to a
 * store-selection view model. On view creation it picks a query, which is the stored one, the
 * shared search string or "water", and asks the activity-scoped StoreMViewModel to fetch it. The
 * response observer switches between the progress bar, the list and the error text with the
 * refresh button. A fetch is skipped when the query equals SearchString.searchStringM, unless the
 * refresh string is passed. productsList must always be the list the adapter shows, because clicks
 * index into it.
 */
package com.renbenex.renbenex.ui.stores.homedepot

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
import com.renbenex.renbenex.data.local.room.entities.CartItem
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
class StoremFragment : Hilt_StoremFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {

    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    /**
     * Scoped to this fragment by viewModels(), while the two view models below come from the
     * activity's ViewModelProvider and are shared with anything else using that activity.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    lateinit var storeMViewModel: StoreMViewModel
    lateinit var searchViewModel: SearchViewModel
    /**
     * The list on screen: the response observer, the query-results observer and onResume all build
     * adapters from it, and onItemClick reads it by position.
     */
    private var productsList = ArrayList<Product>()
    var searchView: SearchView? = null
    /**
     * Last query taken from the shared search string; the "not found" message shows it, so it
     * stays empty until that observer sees a new value.
     */
    private var searchQuery = ""
    private lateinit var mRecyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so no layout params from a container are applied to the root
        // view.
        val view: View = inflater.inflate(R.layout.storem_fragment, null)
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        storeMViewModel = ViewModelProvider(requireActivity()).get(StoreMViewModel::class.java)
        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        searchView = view.findViewById(R.id.search)
        // With a stored query this forces a re-fetch; with none it loads the shared search string
        // or "water".
        checkState(" ")
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }
        // These observers live as long as this fragment's view, so they stop with it and do not
        // pile up when the view is made again.
        storeMViewModel.wrapApiResponse.observe(viewLifecycleOwner, Observer {
            // Null values are ignored.
            it ?: return@Observer
            when (it) {
                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                }
                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    // getString below needs an attached context, so nothing is done once the
                    // fragment has left its activity.
                    if (activity != null) {
                        if (it.data.success) {
                            // The first success fills and shuffles the list. A later success
                            // changes it only when checkIfDataHandled returns false for the
                            // current and new lists, so a repeat of the same response keeps the
                            // shuffled order.
                            if (productsList.isEmpty()) {
                                productsList.addAll(it.data.data.productList)
                                productsList.shuffle()
                                setUpRecyclerViewAdapter()
                                selectionStoreViewModel.updateStoreLeastCost(
                                    getString(R.string.text_storem),
                                    StoreCost(getString(R.string.text_storem), getLowestPrice(productsList).toString()).leastCost
                                )
                            } else if (!checkIfDataHandled(productsList, it.data.data.productList)) {
                                // A new list is made rather than cleared, and a new adapter is
                                // built on it.
                                productsList = ArrayList()
                                productsList.addAll(it.data.data.productList)
                                productsList.shuffle()
                                setUpRecyclerViewAdapter()
                                selectionStoreViewModel.updateStoreLeastCost(
                                    getString(R.string.text_storem),
                                    StoreCost(getString(R.string.text_storem), getLowestPrice(productsList).toString()).leastCost
                                )
                            }
                        } else {
                            // The request went through but reported no success, so the refresh
                            // button is shown.
                            btnRefresh.visibility = View.VISIBLE
                            tvErrorMessage.text = "$searchQuery not found"
                            tvErrorMessage.visibility = View.VISIBLE
                        }
                    }
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    // Views are only touched while the fragment is added.
                    if (isAdded) {
                        btnRefresh.visibility = View.VISIBLE
                        tvErrorMessage.text = "Request Failed because of: ${it.exception.message}"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }
                else -> { }
            }
        })

        searchViewModel.storeMQueryResults.observe(viewLifecycleOwner, Observer { products ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(products)
            wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(products, this) }!!
            mRecyclerView.adapter = wrapApiRvAdapter
        })

        searchViewModel.searchString.observe(viewLifecycleOwner, Observer {
            // A repeat of the current query does nothing; searchDataFromTheApi also compares
            // against the stored query before fetching.
            if (TextUtils.equals(it, searchQuery)) {
                return@Observer
            } else {
                searchQuery = it
                searchDataFromTheApi(it, " ")
            }
        })
        return view
    }

    private fun setUpRecyclerViewAdapter(){
        wrapApiRvAdapter = activity?.let { WrapApiRvAdapter(productsList, this) }!!
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    // Falls back to a default query when no search has been made yet
    private fun checkState(refreshState: String) {
        // An empty stored query means no fetch has been made yet.
        if (SearchString.searchStringM.isEmpty()) {
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        } else searchDataFromTheApi(SearchString.searchStringM, getString(R.string.refresh))
    }

    private fun searchDataFromTheApi(searchQuery: String, refreshState: String) {
        // Example: a stored query of "tile" with a new query of "tile" and refreshState " "
        // returns at once; with the refresh string it fetches again.
        if (searchQuery == SearchString.searchStringM && refreshState != getString(R.string.refresh)) {
            return
        } else {
            // The query is stored before the fetch, so the next call with the same query is
            // skipped.
            SearchString.updateSearchQueryM(searchQuery)
            storeMViewModel.getProductListFromWrapApi(searchQuery)
        }
    }

    override fun onItemClick(position: Int) {
        // Position comes from the adapter, so it is valid only while productsList is the list that
        // adapter holds.
        val productClicked: Product = productsList[position]
        val cartItem: CartItem = productClicked.toCartItem(getString(R.string.text_storem))
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the adapter from productsList so the rows match what onItemClick reads.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)
        // Asks the activity to rebuild its options menu.
        requireActivity().invalidateOptionsMenu()
    }
}
