/*
 * Shows one store's product search results in a list, getting an API access token first when none
 * is held and then asking for products that match the current search string. onCreateView wires
 * three observers: the token LiveData, whose success stores the token and starts a product fetch;
 * the products LiveData, whose success caches, shuffles and shows the items and sends the lowest
 * price to SelectionStoreViewModel; and the shared search string, which starts a new search. State
 * is shared with other screens through activity-scoped view models and the singleton objects
 * CacheStoreSearchedData, KrogerAccessKey and SearchString. checkState and searchDataFromTheApi
 * choose between asking for a token and going straight to a product request, depending on whether
 * a token is held.
 */
package com.renbenex.renbenex.ui.stores.kroger

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.StoreCost
import com.renbenex.renbenex.data.network.kroger.models.Data
import com.renbenex.renbenex.data.network.kroger.models.KrogerApiAccessToken
import com.renbenex.renbenex.data.network.kroger.models.toCartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.databinding.StoreaFragmentBinding
import com.renbenex.renbenex.ui.adapters.stores.KrogerItemOnClickListener
import com.renbenex.renbenex.ui.adapters.stores.KrogerRvAdapter
import com.renbenex.renbenex.ui.viewmodels.CostViewModel
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.createErrorPopupMessage1
import com.renbenex.renbenex.util.getLowestPriceFromKroger
import com.renbenex.renbenex.util.handleExceptionOnFailedNetworkRequest
import com.renbenex.renbenex.util.navigateToDetailActivity
import com.renbenex.renbenex.util.objects.CacheStoreSearchedData
import com.renbenex.renbenex.util.objects.KrogerAccessKey
import com.renbenex.renbenex.util.objects.SearchString
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

/**
 * Hilt injects this fragment through its generated Hilt_StoreaFragment base, and item clicks from
 * the list adapter arrive through KrogerItemOnClickListener.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class StoreaFragment : Hilt_StoreaFragment(), KrogerItemOnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // storeName is the key into CacheStoreSearchedData.cachedProducts, so it must be set
        // before the cache lookup below and before any response is cached.
        storeName = getString(R.string.text_storea)
        val view = inflater.inflate(R.layout.storea_fragment, null)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        progressBar = view.findViewById(R.id.progressBar)
        // These view models are scoped to the activity, so their LiveData keeps its last token and
        // products result while this fragment's view is destroyed and rebuilt.
        storeAViewModel = ViewModelProviders.of(requireActivity()).get(StoreAViewModel::class.java)
        searchViewModel = ViewModelProviders.of(requireActivity()).get(SearchViewModel::class.java)
        costViewModel = ViewModelProviders.of(requireActivity()).get(CostViewModel::class.java)
        val errorMessageTv = view.findViewById<TextView>(R.id.tv_error_message)
        val btnRetry = view.findViewById<LinearLayout>(R.id.btn_retry)
        val errorPopupLayout = view.findViewById<LinearLayout>(R.id.layout_popup_error)
        if (savedInstanceState != null) {
            savedInstanceState.getParcelableArrayList<Parcelable>("KROGER_DATA_LIST")
        }
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<StoreCost>("STORE_COST")
        }
        // Runs before checkState so that a token already shared through KrogerAccessKey lets
        // checkState skip a new token request.
        restoreApiAccessToken()

        //if data for store a recently searched is cached.
        if (!CacheStoreSearchedData.cachedProducts[storeName].isNullOrEmpty()) {
            // Cache path: the cached products are copied into a fresh list and shown at once, and
            // the lowest price is published without any network call.
            krogerDataArrayList = ArrayList<Data>()
            CacheStoreSearchedData.cachedProducts[storeName]!!.forEach {
                krogerDataArrayList.add(it)
            }
            setUpRecyclerViewAdapter()
            // A new observer on an activity-scoped LiveData gets its last value again, so this
            // flag makes the next token success skip its refetch while cached data is shown.
            boolDataSearchedFromCache = true
            val leastCost = getLowestPriceFromKroger(krogerDataArrayList)
            storeCost = StoreCost(getString(R.string.text_storea), leastCost.toString())
            selectionStoreViewModel.updateStoreLeastCost(
                getString(R.string.text_storea),
                storeCost.leastCost
            )
        } else {
            // With no cached products, checkState gets or reuses a token. A stored search string is
            // sent again with the refresh string, as its reply may never have come.
            checkState(getString(R.string.refresh))
        }
        btnRefresh.setOnClickListener {
            retry(getString(R.string.refresh))
        }
        // The layout manager is set after the cache path may already have attached an adapter; the
        // list lays out once both are present.
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        storeAViewModel.krogerApiAccessToken.observe(viewLifecycleOwner) { result ->

            when (result) {
                is DataState.Success -> {
                    // The flag is cleared on first use, so only one token success is skipped and
                    // later ones fetch products as usual.
                    if (boolDataSearchedFromCache) {
                        boolDataSearchedFromCache = false
                        return@observe
                    }
                    errorMessageTv.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    errorPopupLayout.visibility = View.GONE
                    // Each token seen here is stored and shared through KrogerAccessKey. The first
                    // one fetches the current searchQuery, or the default "Water" list while
                    // nothing has been searched, unless this store has products cached. Any later
                    // token success reruns the current searchQuery, or "Water".
                    val firstToken = !this::accessToken.isInitialized
                    accessToken = result.data
                    KrogerAccessKey.setAccessToken(accessToken)
                    if (firstToken) {
                        if(CacheStoreSearchedData.cachedProducts[storeName].isNullOrEmpty())
                            storeAViewModel.getProducts(accessToken.accessToken, searchQuery.ifEmpty { "Water" })

                    } else {
                        storeAViewModel.getProducts(accessToken.accessToken, searchQuery.ifEmpty { "Water" })
                    }
                }
                is DataState.Loading -> {
                    errorPopupLayout.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    errorMessageTv.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    //if internet connectivity error is detected show retry button.
                    mRecyclerView.visibility = View.GONE
                    errorPopupLayout.visibility = View.VISIBLE
                    // The failure handler is given checkState as its retry callback, and whatever
                    // string it passes becomes checkState's refreshState.
                    handleExceptionOnFailedNetworkRequest(
                        errorPopupLayout,
                        result,
                        errorMessageTv,
                        btnRetry
                    ){
                        checkState(it)
                    }
                }
            }

        }


        // The retry button always asks for a new token, even when one is held; the token observer
        // then reruns the current search.
        btnRetry.setOnClickListener {
            storeAViewModel.getAccessToken()
        }
        //This observes the product retrived from the kroger api
        storeAViewModel.krogerProductsResponse.observe(viewLifecycleOwner) { productsResponse ->

            when (productsResponse) {
                is DataState.Success -> {
                    // put products data in cache
                    CacheStoreSearchedData.updateProductsCache(
                        storeName,
                        productsResponse.data.data
                    )

                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    errorMessageTv.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    errorPopupLayout.visibility = View.GONE


                    // An empty or null product list shows the error popup instead of the list, and
                    // its retry calls retry, which resends the stored search with the refresh
                    // string.
                    if (productsResponse.data.data.isNullOrEmpty()) {
                        errorPopupLayout.visibility = View.VISIBLE

                        val errorMessage = " Ooops Couldn't find any result for " +
                                "\"${searchQuery}\"" +
                                " in this store please try and " +
                                "search for something else or use a different keyword..."
                        createErrorPopupMessage1(
                            errorMessage,
                            ::retry,
                            errorMessageTv,
                            btnRetry
                        )
                    } else if (isAdded) {
                        // An empty list means nothing is shown yet, so the first response fills it
                        // directly; later responses go through checkIfDataHandled instead.
                        if (krogerDataArrayList.isEmpty()) {
                            krogerDataArrayList.addAll(productsResponse.data.data)
                            // The list is shuffled in place before the adapter is built, so the
                            // shown order differs from the response order and onItemClickListener
                            // indexes the shuffled list.
                            Collections.shuffle(krogerDataArrayList)
                            setUpRecyclerViewAdapter()
                            val leastCost = getLowestPriceFromKroger(krogerDataArrayList)
                            storeCost = StoreCost(storeName, leastCost.toString())
                            selectionStoreViewModel.updateStoreLeastCost(
                                getString(R.string.text_storea),
                                storeCost.leastCost
                            )

                            if (!CacheStoreSearchedData.cachedProducts.containsKey(storeName)) {
                                CacheStoreSearchedData.cachedProducts[storeName]
                            }

                        } else {
                            //check if the data has already been handled.
                            if (!checkIfDataHandled(productsResponse.data.data)) {
                                // A new list is made rather than clearing the old one, and the
                                // adapter is rebuilt over it. For example, if 20 items are shown
                                // and the same 20 are delivered again, checkIfDataHandled returns
                                // true and this block is skipped, so the order stays as it is.
                                krogerDataArrayList = ArrayList()
                                krogerDataArrayList.addAll(productsResponse.data.data)
                                Collections.shuffle(krogerDataArrayList)
                                setUpRecyclerViewAdapter()
                                val leastCost = getLowestPriceFromKroger(krogerDataArrayList)
                                storeCost = StoreCost(
                                    getString(R.string.text_storea),
                                    leastCost.toString()
                                )
                                selectionStoreViewModel.updateStoreLeastCost(
                                    getString(R.string.text_storea),
                                    storeCost.leastCost
                                )
                            }
                        }

                    }
                }
                is DataState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                    errorMessageTv.visibility = View.GONE
                    btnRefresh.visibility = View.GONE
                    errorPopupLayout.visibility = View.GONE
                }
                is DataState.Failed -> {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    errorPopupLayout.visibility = View.VISIBLE
                    handleExceptionOnFailedNetworkRequest(
                        errorPopupLayout,
                        productsResponse,
                        errorMessageTv,
                        btnRetry
                    ){
                        checkState(it)
                    }
                }
            }
        }


        searchView = view.findViewById(R.id.search)
        // Each new search string is ignored when it equals
        // CacheStoreSearchedData.searchQueryStringStoreA; otherwise it becomes searchQuery and
        // goes to searchDataFromTheApi with a blank retryState, so a fetch happens only when it
        // differs from SearchString.searchStringA.
        searchViewModel.searchString.observe(viewLifecycleOwner){
            if(TextUtils.equals(it,CacheStoreSearchedData.searchQueryStringStoreA)
            ) return@observe
            searchQuery = it
            searchDataFromTheApi(
                it,
                " "
            )
        }
        return view
    }



    /**
     * With no shared token, accessToken stays uninitialized, and the isInitialized checks
     * elsewhere then lead to a token request.
     */
    private fun restoreApiAccessToken() {
        //check if the store already has an access token
        KrogerAccessKey.krogerAccessToken?.let {
            accessToken = it
        }
    }

    /**
     * Reruns checkState with the refresh string, so a stored search is sent again; its String
     * parameter matches the callback type that createErrorPopupMessage1 takes.
     */
    private fun retry(retryState: String) {
        checkState(getString(R.string.refresh))
    }

    /**
     * Returns true when dataList holds the products the current list shows (in any order, as the
     * list is shuffled), so a response delivered again counts as handled and is dropped.
     */
    private fun checkIfDataHandled(dataList: List<Data>): Boolean {
        return krogerDataArrayList.size == dataList.size && krogerDataArrayList.containsAll(dataList)
    }

    /**
     * With no stored search string, the default list is loaded: on a first launch with no token
     * held anywhere, getAccessToken runs, and the token observer then fetches "Water". With a
     * stored search, it is resent only when refreshState is not null; a null refreshState does
     * nothing.
     */
    private fun checkState(refreshState: String?) {
        if (SearchString.searchStringA.isEmpty()) {//if no text has been searched yet use water as the default search and display something in the ui
            // A token is requested only when neither this fragment nor KrogerAccessKey holds one.
            // Otherwise the shared token replaces the local one and fetches the default list.
            if (!this::accessToken.isInitialized && KrogerAccessKey.krogerAccessToken == null) {
                storeAViewModel.getAccessToken()
            } else {
                // This inner check matters when only a local token exists and KrogerAccessKey
                // holds none: a new token is requested instead of reusing the local one.
                if (KrogerAccessKey.krogerAccessToken != null) {
                    accessToken = KrogerAccessKey.krogerAccessToken!!
                    storeAViewModel.getProducts(accessToken.accessToken, searchQuery.ifEmpty { "Water" })
                }else{
                    storeAViewModel.getAccessToken()
                }
            }
        } else refreshState?.let {
            searchDataFromTheApi(
                SearchString.searchStringA,
                it
            )
        }
    }

    /**
     * Fetches only when the query differs from SearchString.searchStringA or retryState equals the
     * refresh string. For example, with "milk" stored, searching "milk" with " " does nothing,
     * while the refresh string fetches again. SearchString is updated before the request, so later
     * checkState calls resend this query.
     */
    private fun searchDataFromTheApi(searchQuery: String, retryState: String) {
        //search the string that has been entered
        if (searchQuery != SearchString.searchStringA || retryState == getString(R.string.refresh)) {
            SearchString.updateSearchQueryA(searchQuery)
            //this if statement confirms if the user granted a token earlier
            if (::accessToken.isInitialized) {
                storeAViewModel.getProducts(accessToken.accessToken, searchQuery)
            } else
                storeAViewModel.getAccessToken()
        }
    }


    /**
     * The adapter is rebuilt on every resume from the list as it is now, which may be empty if
     * nothing has loaded yet, and the options menu is rebuilt as well.
     */
    override fun onResume() {
        super.onResume()
        setUpRecyclerViewAdapter()
        requireActivity().invalidateOptionsMenu()
    }


    /**
     * Each call makes a new adapter over the current krogerDataArrayList, so lists that were
     * replaced or shuffled become visible only after this runs.
     */
    private fun setUpRecyclerViewAdapter() {
        val adapter = KrogerRvAdapter(
            productsList = krogerDataArrayList,
            listener = this
        )
        mRecyclerView.adapter = adapter
    }


    /**
     * The position indexes krogerDataArrayList, the list the adapter was built on, and the item
     * becomes a cart item labelled with this store's name before the detail screen opens.
     */
    override fun onItemClickListener(position: Int) {
        val clickedItem = krogerDataArrayList[position]
        val cartItem = clickedItem.toCartItem(getString(R.string.text_storea))
        navigateToDetailActivity(cartItem)
    }

    /**
     * The token is saved only when one has been set, as reading an uninitialized lateinit property
     * would throw.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::accessToken.isInitialized) {
            outState.putParcelable("KROGER_ACCESS_TOKEN", accessToken)
        }
    }

    private val EXTRA_URL = "imageUrl"
    private val EXTRA_CREATOR = "creatorName"
    private val EXTRA_LIKES = "likeCount"
    /**
     * Stays empty until a search string arrives, and every place that fetches with it falls back
     * to "Water" while it is empty.
     */
    private var searchQuery: String = ""
    var searchView : SearchView? = null
    /**
     * Starts empty, and that emptiness is what the products observer uses to tell a first response
     * from a later one.
     */
    private var krogerDataArrayList = ArrayList<Data>()
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Whether this has been initialized tells the code if a token is held, and it decides whether
     * the token observer treats a success as the first token.
     */
    lateinit var accessToken: KrogerApiAccessToken
    lateinit var storeaFragmentBinding: StoreaFragmentBinding
    lateinit var storeAViewModel: StoreAViewModel
    val selectionStoreViewModel by viewModels<SelectionStoreViewModel>()

    lateinit var searchViewModel : SearchViewModel
    /**
     * Set only on the cache path and cleared by the first token success that follows.
     */
    private var boolDataSearchedFromCache = false

    // Member variables
    private lateinit var storeName: String

    lateinit var tvErrorMessage: TextView
    lateinit var progressBar: ProgressBar
    lateinit var btnRefresh: Button
    lateinit var costViewModel: CostViewModel
    /**
     * Set each time the list is filled, from the lowest price found in it, and always set before
     * updateStoreLeastCost reads it.
     */
    lateinit var storeCost: StoreCost
}
