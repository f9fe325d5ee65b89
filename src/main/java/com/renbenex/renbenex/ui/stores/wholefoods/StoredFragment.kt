/*
 * A fragment that fetches one store's products through StoreDViewModel and lists them vertically.
 * It also passes that store's lowest price to SelectionStoreViewModel. Requests go out through
 * checkState and searchDataFromTheApi, which record each query in SearchString so a repeated query
 * is skipped unless the refresh string is given. The wrapApiResponse observer switches the
 * progress bar, list, refresh button and error text by DataState, and rebuilds productsList and
 * its adapter on new data. Two more observers on the activity-scoped SearchViewModel swap in
 * filtered results and start a request when the shared search string changes.
 */
package com.renbenex.renbenex.ui.stores.wholefoods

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
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.Product
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.models.stores.toCartItem
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapter
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.checkIfDataHandled
import com.renbenex.renbenex.util.getLowestPrice
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

@AndroidEntryPoint(Fragment::class)
class StoredFragment : Hilt_StoredFragment(), WrapApiRvAdapter.WrapApiOnItemClickListener {

    private lateinit var mRecyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var tvErrorMessage: TextView

    lateinit var searchViewModel: SearchViewModel
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
    var searchView: SearchView? = null

    private val EXTRA_URL = "imageUrl"
    private val EXTRA_CREATOR = "creatorName"
    private val EXTRA_LIKES = "likeCount"

    /**
     * Scoped to this fragment by viewModels(), unlike the two view models fetched from the
     * activity in onCreateView.
     */
    private val selectionStoreViewModel: SelectionStoreViewModel by viewModels()

    /**
     * Must always hold the list given to the current adapter, because onItemClick indexes it by
     * adapter position.
     */
    private var productsList = ArrayList<Product>()
    /**
     * Last search string taken from SearchViewModel, starting empty; it is kept on the fragment,
     * so it survives view recreation and feeds the not-found message.
     */
    private var searchQuery: String = ""
    lateinit var storeDViewModel: StoreDViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.stored_fragment, null)
        // Both come from the activity's ViewModelProvider, so their LiveData and requests outlive
        // this fragment's view.
        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        storeDViewModel = ViewModelProvider(requireActivity())[StoreDViewModel::class.java]

        progressBar = rootView.findViewById(R.id.progressBar)
        mRecyclerView = rootView.findViewById(R.id.recycler_view)
        btnRefresh = rootView.findViewById(R.id.btn_refresh)
        tvErrorMessage = rootView.findViewById(R.id.tv_error_message)

        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        searchView = rootView.findViewById(R.id.search)

        // Nothing is cached here, so a stored query is fetched again with the refresh string. When
        // the stored query is empty, the current search, or the "water" default before any, is used.
        checkState(getString(R.string.refresh))

        btnRefresh.setOnClickListener { checkState(getString(R.string.refresh)) }

        storeDViewModel.wrapApiResponse.observe(viewLifecycleOwner) {

            when (it) {
                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                }
                is DataState.Success<WrapApiResponse> -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE

                    // getString below needs an attached fragment, so a result arriving after
                    // detach is dropped here.
                    if (activity == null) return@observe

                    if (it.data.success) {
                        // The first success fills the list; later ones rebuild it only when
                        // checkIfDataHandled reports the new product list as not handled yet.
                        if (productsList.isEmpty()) {
                            productsList.addAll(it.data.data.productList)
                            // Shuffling changes only display order; getLowestPrice reads the whole
                            // list, so the reported cost is unaffected.
                            Collections.shuffle(productsList)
                            setUpRecyclerViewAdapter()

                            // Only leastCost is passed on, keyed by the text_stored label, so the
                            // selection view model records one cost per store label.
                            val storeCost =
                                StoreCost(
                                    getString(R.string.text_stored),
                                    getLowestPrice(productsList).toString()
                                )
                            selectionStoreViewModel.updateStoreLeastCost(
                                getString(R.string.text_stored),
                                storeCost.leastCost
                            )
                        } else {
                            if (!checkIfDataHandled(productsList, it.data.data.productList)) {

                                // A new list object is made rather than clearing the old one, and
                                // setUpRecyclerViewAdapter then gives it a fresh adapter.
                                productsList = ArrayList()
                                productsList.addAll(it.data.data.productList)
                                Collections.shuffle(productsList)
                                setUpRecyclerViewAdapter()

                                val storeCost = StoreCost(
                                    getString(R.string.text_stored),
                                    getLowestPrice(productsList).toString()
                                )
                                selectionStoreViewModel.updateStoreLeastCost(
                                    getString(R.string.text_stored),
                                    storeCost.leastCost
                                )
                            }
                        }
                    } else {
                        // An unsuccessful response leaves the list visible with its previous items
                        // and adds the refresh button and a not-found message.
                        btnRefresh.visibility = View.VISIBLE
                        tvErrorMessage.text = "$searchQuery not found"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    // Views are still updated only while the fragment is added to its activity.
                    if (isAdded) {
                        btnRefresh.visibility = View.VISIBLE
                        tvErrorMessage.text = "Request Failed because of: ${it.exception.message}"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }
            }
        }

        searchViewModel.storeDQueryResults.observe(viewLifecycleOwner) {
            // onItemClick reads productsList, so it holds the list shown.
            productsList = ArrayList(it)
            wrapApiRvAdapter = (if (activity == null) null else WrapApiRvAdapter(
                it,
                this
            ))!!
            mRecyclerView.adapter = wrapApiRvAdapter
        }

        searchViewModel.searchString.observe(viewLifecycleOwner) { searchQuery ->
            if (TextUtils.equals(searchQuery, this.searchQuery)) return@observe

            this.searchQuery = searchQuery
            // The blank refresh state marks this as no refresh, so the request runs only if the
            // query differs from SearchString.searchStringD.
            searchDataFromTheApi(searchQuery, " ")
        }

        return rootView
    }

    private fun setUpRecyclerViewAdapter() {
        wrapApiRvAdapter = (if (activity == null) null else WrapApiRvAdapter(
            productsList,
            this
        ))!!
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    // Falls back to a default query when no search string has been stored yet
    private fun checkState(refreshState: String?) {
        // With nothing stored, the current search value or "water" is sent; for example "water"
        // differs from the empty stored string, so it is fetched.
        if (SearchString.searchStringD.isEmpty()) {
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        } else {
            // A null refresh state with a stored query does nothing.
            if (refreshState != null)
                searchDataFromTheApi(SearchString.searchStringD, refreshState)
        }
    }


    private fun searchDataFromTheApi(searchQuery: String, refreshState: String?) {
        // For example, with "milk" stored, a call for "milk" with " " is skipped, while the same
        // call with the refresh string fetches again.
        if (searchQuery != SearchString.searchStringD || refreshState == getString(R.string.refresh)) {
            // The query is stored before the request so later calls compare against it even while
            // this one is loading.
            SearchString.updateSearchQueryD(searchQuery)
            storeDViewModel.getProductListFromWrapApi(searchQuery)

        }

    }

    override fun onItemClick(position: Int) {
        val clickedProduct: Product = productsList[position]
        // The cart item is tagged with the same store label used for the cost update.
        val cartItem: CartItem = clickedProduct.toCartItem(getString(R.string.text_stored))
        navigateToDetailActivity(cartItem)
    }

    override fun onResume() {
        super.onResume()
        // Each resume builds a new adapter over productsList, and invalidateOptionsMenu asks the
        // activity to rebuild its options menu.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)
        requireActivity().invalidateOptionsMenu()
    }
}
