/*
 * Shows one store's product search results and reports that store's lowest price to a shared
 * selection model. A query arrives from the activity-scoped SearchViewModel and goes through
 * searchDataFromTheApi to StoreVWalgreensViewModel. The response LiveData is then observed here,
 * and each DataState switches which views are visible. productsList is the list behind the adapter
 * and is also what onItemClick indexes into, so each place that sets a new adapter also replaces
 * it. SearchString.searchStringV remembers the last query sent, and repeat requests for that query
 * go out only when the refresh string is passed.
 */
package com.renbenex.renbenex.ui.stores.walgreens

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
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapter2
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.checkIfDataHandled
import com.renbenex.renbenex.util.createErrorPopupMessage1
import com.renbenex.renbenex.util.getLowestPrice
import com.renbenex.renbenex.util.handleExceptionOnFailedNetworkRequest
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment that displays the Walgreens store's product list.
 *
 * Products are loaded through [StoreVWalgreensViewModel] for the current search query, and the
 * store's lowest price is reported to [SelectionStoreViewModel].
 */
@AndroidEntryPoint(Fragment::class)
class WalgreensFragment : Hilt_WalgreensFragment(),
    WrapApiRvAdapter2.WrapApiOnItemClickListener {

    /**
     * Bound in onCreateView; reading these lateinit views before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var wrapApiRvAdapter2: WrapApiRvAdapter2

    lateinit var searchViewModel: SearchViewModel
    lateinit var storeWalgreensViewModel: StoreVWalgreensViewModel

    var searchView: SearchView? = null
    /**
     * Last query taken from searchViewModel; it starts empty, so any first non-empty emission
     * starts a search.
     */
    private var searchQuery: String = ""
    /**
     * Positions passed to onItemClick index this list, so it must hold the same items in the same
     * order as the adapter.
     */
    private var productsList: ArrayList<Product> = arrayListOf()

    /**
     * Scoped to this fragment by viewModels(), unlike the two models obtained from
     * requireActivity() in onCreateView.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_walgreens, null)

        // Activity scope lets these models outlive this fragment's view and be shared with other
        // fragments of the same activity.
        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        storeWalgreensViewModel =
            ViewModelProvider(requireActivity())[StoreVWalgreensViewModel::class.java]

        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        val tvError = view.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val layoutPopupError = view.findViewById<LinearLayout>(R.id.layout_popup_error)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        searchView = view.findViewById(R.id.search)
        // Starts a load at once; with no stored query, checkState falls back to the current search
        // string or a default term.
        checkState(getString(R.string.refresh))

        btnRefresh.setOnClickListener { checkState(getString(R.string.refresh)) }

        // These observers use this fragment's view as lifecycle owner, so they stop with it.
        storeWalgreensViewModel.wrapApiResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataState.Loading -> {
                    // While loading, only the progress bar stays visible.
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvError.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    layoutPopupError.visibility = View.GONE
                }

                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE

                    // getString below needs an attached fragment, so results that arrive while
                    // detached are ignored.
                    if (activity == null) return@observe
                    layoutPopupError.visibility = View.VISIBLE


                    val response = result.data

                    if (response.success && response.data.productList != null) {
                        // The first result always builds the adapter; later results rebuild it
                        // only when checkIfDataHandled returns false for the current and new
                        // lists.
                        if (productsList.isEmpty()) {
                            productsList = ArrayList(response.data.productList)
                            // The shuffle changes only display order; getLowestPrice then scans
                            // this shuffled copy, which yields the same minimum.
                            productsList.shuffle()
                            setUpRecyclerViewAdapter()

                            val storeLowestPrice = getLowestPrice(productsList)
                            val storeCost = StoreCost(
                                getString(R.string.text_storev),
                                storeLowestPrice.toString()
                            )
                            // The price goes through StoreCost as a string, and its leastCost is
                            // what reaches the selection model under the store's label.
                            selectionStoreViewModel.updateStoreLeastCost(
                                getString(R.string.text_storev),
                                storeCost.leastCost
                            )

                        } else if (!checkIfDataHandled(
                                productsList, response.data.productList
                            )
                        ) {
                            // New data replaces the list before the adapter is rebuilt, so click
                            // positions match the new rows.
                            productsList = ArrayList(response.data.productList)
                            productsList.shuffle()

                                setUpRecyclerViewAdapter()

                            val storeLowestPrice = getLowestPrice(productsList)
                            val storeCost = StoreCost(
                                getString(R.string.text_storev),
                                storeLowestPrice.toString()
                            )
                            selectionStoreViewModel.updateStoreLeastCost(
                                getString(R.string.text_storev),
                                storeCost.leastCost
                            )

                        }

                    } else {
                        // A success flag of false, or a null product list, is shown as a
                        // no-results message built from the last query.
                        progressBar.visibility = View.GONE
                        mRecyclerView.visibility = View.GONE
                        layoutPopupError.visibility = View.VISIBLE

                        val errorMessage =
                            " Ooops Couldn't find any result for \"$searchQuery\" in this store please try and search for something else or use a different keyword..."
                        // checkState is handed over as the retry action for the popup.
                        createErrorPopupMessage1(
                            errorMessage,
                            this::checkState,
                            tvError,
                            btnRetry
                        )
                    }
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    layoutPopupError.visibility = View.VISIBLE
                    // The shared helper fills the error text and retry button from the failed
                    // result, with checkState as the retry action.
                    handleExceptionOnFailedNetworkRequest(
                        layoutPopupError,
                        result,
                        tvError,
                        btnRetry,
                        this::checkState
                    )
                }
                else -> {}
            }
        }

        // Results pushed by the search model replace the list without shuffling and without
        // updating the lowest price.
        searchViewModel.storeVQueryResults.observe(viewLifecycleOwner) { storeVQueryResults ->
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(storeVQueryResults)
            // The !! throws NullPointerException if the fragment has no activity when results
            // arrive.
            wrapApiRvAdapter2 = activity?.let {
                WrapApiRvAdapter2(
                    storeVQueryResults,
                    this@WalgreensFragment
                )
            }!!
            mRecyclerView.adapter = wrapApiRvAdapter2
        }

        searchViewModel.searchString.observe(viewLifecycleOwner) { searchQuery ->
            if (TextUtils.equals(searchQuery, this.searchQuery)) return@observe
            this.searchQuery = searchQuery
            // The single-space state is not the refresh string, so a request goes out only if the
            // query differs from SearchString.searchStringV.
            searchDataFromTheApi(query = searchQuery, " ")
        }
        return view
       
    }

    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter2 = activity?.let {
            WrapApiRvAdapter2(
                productsList,this@WalgreensFragment
            )
        }!!
        mRecyclerView.adapter = wrapApiRvAdapter2
    }

    private fun searchDataFromTheApi(
        query: String,
        refreshState: String
    ) {
        // Example: with "milk" stored, a call with query "milk" and state " " sends nothing, while
        // the refresh string resends the request.
        if (query != SearchString.searchStringV || refreshState == getString(R.string.refresh)) {
            // The query is stored before the request, so a repeat call with the same query and no
            // refresh is skipped.
            SearchString.updateSearchQueryV(query)
            storeWalgreensViewModel.getProductListFromWrapApi(query)
        }
    }

    /**
     * The argument matters only when nothing is stored yet; once a query is stored, every call
     * forces a refresh of that stored query.
     */
    private fun checkState(refreshState: String) {
        // Without a stored query, fall back to a default search term
        if (SearchString.searchStringV.isEmpty())
        // If searchString has not emitted a value yet, the default term is searched.
        searchDataFromTheApi(query = searchViewModel.searchString.value ?: "Water", refreshState)
        else
            searchDataFromTheApi(query = SearchString.searchStringV,
                refreshState = getString(R.string.refresh)
            )
    }

    override fun onItemClick(position: Int) {

        // The position comes from the adapter and is used unchecked against productsList, so both
        // must hold the same items in the same order.
        val product = productsList[position]
        val cartItem = product.toCartItem(getString(R.string.text_storev))
        navigateToDetailActivity(cartItem)
    }
    override fun onResume() {
        super.onResume()

        // Rebuilding the adapter from productsList on each resume keeps the rows in line with the
        // list that onItemClick reads.
        mRecyclerView.adapter = WrapApiRvAdapter2(productsList, this@WalgreensFragment)
        // Asks the activity to rebuild its options menu for this screen.
        requireActivity().invalidateOptionsMenu()
    }
}
