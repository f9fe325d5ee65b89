/*
 * Runs a product search through a repository and publishes each state it emits to observers
 * through LiveData, replacing any earlier search.
 */
package com.renbenex.renbenex.ui.stores.stopandshop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryStopAndShop
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreRViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Observers get every state of the latest search; postValue lets emissions come from any
     * thread, though several posted before the main thread runs may collapse to the last.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()
    private val wrapApiRepositoryStopAndShop = WrapApiRepositoryStopAndShop(WrapApi.WRAP_API_SERVICE_STOP_AND_SHOP)

    /**
     * Null until the first search.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String){
        // Drop any search still in flight before starting a new one; collection stops when the
        // ViewModel is cleared.
        job?.cancel()
        job = viewModelScope.launch {
            // Collection suspends until the repository's flow ends or is cancelled.
            wrapApiRepositoryStopAndShop.getProductList(searchQuery).collect{response ->
                wrapApiResponse.postValue(response)
            }
        }
    }
}
