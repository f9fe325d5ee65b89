/*
 * Runs a product search through the store's wrap-API repository and publishes every state its flow
 * emits to a LiveData the UI observes. Each new search cancels the previous job, so an older
 * query's flow stops posting once a new one begins.
 */
package com.renbenex.renbenex.ui.stores.bjswholesale

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryBjsWholesale
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreEViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Exposed as mutable, so code outside this view model can also set it.
     */
    val wrapApiResponse: MutableLiveData<DataState<WrapApiResponse>> = MutableLiveData()

    private val wrapApiRepositoryBjsWholesale =
        WrapApiRepositoryBjsWholesale(WrapApi.WRAP_API_SERVICE_BJS_WHOLESALE)

    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {
        // Drop any search still in flight before starting a new one
        job?.cancel()
        job = viewModelScope.launch {
            val response = wrapApiRepositoryBjsWholesale.getProductList(searchQuery)
            response.collect {
                // postValue hands each state to the main thread; several posted before it runs
                // reach observers only as the last one.
                wrapApiResponse.postValue(it)
            }
        }
    }


}
