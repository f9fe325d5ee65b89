/*
 * Holds search state for the UI in LiveData: a query string that the UI sets and observes, a flag
 * for whether a search is running, and one result holder per store. Writes use postValue, so they
 * can come from any thread and reach observers on the main thread. Quick successive posts may
 * collapse to the last value. The result holders are public and mutable, so the code that fills
 * them and the code that observes them share the same instances for the ViewModel's lifetime.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product

import java.util.ArrayList

class SearchViewModel : ViewModel() {
    private val _searchString = MutableLiveData<String>()           // Holds the newest search string.
    val searchString: LiveData<String> get() = _searchString        // Observed to update the UI.

    val searchState = MutableLiveData<Boolean>()                    // Whether a search is in progress.

    /**
     * The false is posted, not set, so reading searchState.value right after construction still
     * returns null until the main thread runs the post.
     */
    init {
        searchState.postValue(false)
    }

    /**
     * Posting lets callers off the main thread update the query. If "ab" and then "abc" are posted
     * in quick succession, observers may receive only "abc".
     */
    fun setSearchString(searchQuery: String) {
        _searchString.postValue(searchQuery)
    }

    fun searchData(searchString: String) {
    }

    /**
     * This holder and storeGQueryResults carry the updatedata Product type, while the other store
     * holders carry the stores Product type, so their lists cannot be swapped.
     */
    var storebQueryResults: MutableLiveData<ArrayList<Product>> = MutableLiveData()
    var storeMQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeNQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storePQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeRQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeSQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeTQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storecQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeHQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeEQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeGQueryResults: MutableLiveData<ArrayList<Product>> = MutableLiveData()
    var storeJQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeKQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeVQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeQQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeDQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
    var storeFQueryResults: MutableLiveData<ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.stores.Product>> = MutableLiveData()
}
