package com.renbenex.renbenex.ui.stores.publix

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryPublix
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreCViewModel(application: Application) : AndroidViewModel(application) {

    // Live data to send updates to observers
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()
    private val wrapApiRepositoryPublix = WrapApiRepositoryPublix(WrapApi.WRAP_API_SERVICE_PUBLIX)

    /**
     * Only the latest search's collection is kept, so the next query can cancel it.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {
        // Drop any search still in flight before starting a new one; collection stops when the
        // ViewModel is cleared.
        job?.cancel()
        job = viewModelScope.launch {
            // postValue delivers later on the main thread, so values posted before it runs
            // collapse to the last.
            wrapApiRepositoryPublix.getProductList(searchQuery).collect { value ->
                wrapApiResponse.postValue(value)
            }
        }
    }
}
