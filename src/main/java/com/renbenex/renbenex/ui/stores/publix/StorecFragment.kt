/*
 * Shows one store's product search results in a vertical list, fetching them through a shared view
 * model and caching them under the store's name. On creation the view either rebuilds the list
 * from the cache or asks for the stored query again. It then observes two streams: the fetch
 * state, which drives the progress bar, error text and refresh button, and the shared search text,
 * which starts a new fetch when it changes. Each time the list is replaced, its lowest price goes
 * to the store selection view model, and a tap on a row opens the detail screen for that product.
 */
package com.renbenex.renbenex.ui.stores.publix

import android.os.Bundle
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
import com.renbenex.renbenex.data.network.wrapapi.models.stores.toCartItem
import com.renbenex.renbenex.ui.adapters.stores.WrapApiRvAdapter
import com.renbenex.renbenex.ui.viewmodels.CostViewModel
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.checkIfDataHandled
import com.renbenex.renbenex.util.getLowestPrice
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.CacheStoreSearchedData
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint(Fragment::class)
class StorecFragment : Hilt_StorecFragment() ,WrapApiRvAdapter.WrapApiOnItemClickListener {

    lateinit var storeCViewModel: StoreCViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var costViewModel: CostViewModel
    lateinit var progressBar: ProgressBar
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var wrapApiRvAdapter: WrapApiRvAdapter
     var searchView:SearchView?=null
    private val EXTRA_URL = "imageUrl"
    private val EXTRA_CREATOR = "creatorName"
    private val EXTRA_LIKES = "likeCount"
    /**
     * Backs every adapter built here, so row positions from onItemClick index into it; it is
     * reassigned, not cleared, when new results arrive, which is why the adapter is rebuilt after
     * each replacement.
     */
    private var productsList:ArrayList<Product> = ArrayList()
    lateinit var btnRefresh:Button
    lateinit var tvErrorMessage:TextView
    /**
     * Last search text seen from the shared search view model; it starts empty, so the first
     * non-empty value that arrives is passed on.
     */
    private var searchQuery = ""

    /**
     * Scoped to this fragment, unlike the three view models taken from the activity's provider,
     * which are shared across that activity.
     */
    private val selectionStoreViewModel:SelectionStoreViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view:View = inflater.inflate(R.layout.storec_fragment, null)
        costViewModel = ViewModelProvider(requireActivity())[CostViewModel::class.java]
        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        storeCViewModel = ViewModelProvider(requireActivity())[StoreCViewModel::class.java]
        progressBar = view.findViewById(R.id.progressBar)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,
            false)
        val storeName:String = getString(R.string.text_storec)


        // Reuse cached products for this store if a previous search already loaded them
        if (CacheStoreSearchedData.cacheProductsFromWrapApi.containsKey(storeName)) {
            // A fresh list is filled from the cached one, so later reassigning or shuffling
            // productsList leaves the cache entry as it was.
            productsList = arrayListOf()
            val cachedEntry: ArrayList<Product> =
                CacheStoreSearchedData.cacheProductsFromWrapApi[storeName] as ArrayList<Product>
            for (product in cachedEntry) {
                productsList.add(product)
            }
            setUpRecyclerViewAdapter()
            val storeLeastCost =getLowestPrice(productsList)
            val storeCost = StoreCost(storeName, storeLeastCost.toString())
            selectionStoreViewModel.updateStoreLeastCost(storeName, storeCost.leastCost)
        }else{
            // A stored query is sent again, as its reply may never have come.
            checkState(getString(R.string.refresh))
        }

        searchView = view.findViewById(R.id.search)
        // With a stored query already set, this reaches searchDataFromTheApi with that same query
        // and a non-refresh flag, so nothing is fetched; only an empty stored query leads to a
        // fetch here.
        checkState(" ")
        btnRefresh.setOnClickListener {
            checkState(getString(R.string.refresh))
        }



        storeCViewModel.wrapApiResponse.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Loading -> {
                    tvErrorMessage.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                }
                is DataState.Success -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE

                    // Once the fragment has no activity, the list stays shown but unchanged, since
                    // getString and the adapter below need one.
                    if (activity == null) return@observe

                    if (state.data.success) {
                        // The reply is cached before the check below, so even a result that leaves
                        // the shown list alone updates the cache.
                        CacheStoreSearchedData.updateWrapApiData(
                            storeName,
                            state.data.data.productList as ArrayList<Product>
                        )
                        // A result fills the list when it is empty or holds other products; one
                        // already shown, such as the last value given again, leaves it as it is.
                        if (productsList.isEmpty() || !checkIfDataHandled(productsList, state.data.data.productList)) {
                            productsList = ArrayList()
                            productsList.addAll(state.data.data.productList)
                            // The cached reply keeps its own order, so a view later rebuilt from
                            // the cache shows it unshuffled.
                            productsList.shuffle()

                            val storeLeastCost = getLowestPrice(productsList)
                            val storeCost =
                                StoreCost(this.getString(R.string.text_storec), storeLeastCost.toString())
                            selectionStoreViewModel.updateStoreLeastCost(
                                this.getString(R.string.text_storec),
                                storeCost.leastCost
                            )
                            setUpRecyclerViewAdapter()
                        }
                    } else {
                        // An unsuccessful reply keeps the previous list and names the field
                        // searchQuery, last set from the shared search text, e.g. "milk not
                        // found".
                        btnRefresh.visibility = View.VISIBLE
                        tvErrorMessage.text = "$searchQuery not found"
                        tvErrorMessage.visibility = View.VISIBLE
                    }
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    if (isAdded) {
                        btnRefresh.visibility = View.VISIBLE
                    }
                    tvErrorMessage.text = "Request Failed because of: " + state.exception.message
                    tvErrorMessage.visibility = View.VISIBLE
                }
            }
        }




        // Compares against the field, not the stored query; a new value goes on with a non-refresh
        // flag, so a fetch happens only if it also differs from the stored query.
        searchViewModel.searchString.observe(viewLifecycleOwner){ searchString ->
            if (searchString != searchQuery) {
                searchQuery = searchString
                searchDataFromTheApi(searchQuery, " ")
            }
        }
        return view
    }

    private fun setUpRecyclerViewAdapter(){
        // Builds a new adapter over the current productsList with this fragment as click listener;
        // it must run after each reassignment of productsList, or the adapter keeps the old list.
        wrapApiRvAdapter = (if (activity == null) null else WrapApiRvAdapter(productsList, this@StorecFragment))!!
        mRecyclerView.adapter = wrapApiRvAdapter
    }

    // Falls back to a default query when no search string has been set yet
    private fun checkState(refreshState:String?){
        if (SearchString.searchStringC.isEmpty()) {
            // An unset stored query is fetched whatever refreshState says, with the shared search
            // text preferred over the fixed default.
            searchDataFromTheApi(searchViewModel.searchString.value ?: "water", " ")
        }else {
            // With a stored query, a null refreshState does nothing; any other value goes on, and
            // only the refresh string forces a fetch.
            if (refreshState!=null)
                searchDataFromTheApi(SearchString.searchStringC, refreshState)
        }
    }

    private fun searchDataFromTheApi(searchQuery:String, refreshState:String?){
        // For example, with "milk" stored, "milk" with " " fetches nothing, while "milk" with the
        // refresh text fetches again; the stored query is updated before the call.
        if(searchQuery != SearchString.searchStringC || refreshState == getString(R.string.refresh)){
            SearchString.updateSearchQueryC(searchQuery)
            storeCViewModel.getProductListFromWrapApi(searchQuery)
        }
    }


    override fun onItemClick(position: Int) {
        // The position comes from an adapter built over this same list, so it indexes the row that
        // was shown.
        val product:Product = productsList[position]
        val storeName:String = getString(R.string.text_storec)
        val item:CartItem = product.toCartItem(storeName)
        navigateToDetailActivity(item)
    }


    override fun onResume() {
        super.onResume()
        // Sets a fresh adapter over the current list on every resume, then has the activity
        // rebuild its options menu.
        mRecyclerView.adapter = WrapApiRvAdapter(productsList, this)
        requireActivity().invalidateOptionsMenu()
    }
}
