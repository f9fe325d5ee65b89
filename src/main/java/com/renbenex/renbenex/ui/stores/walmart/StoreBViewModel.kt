package com.renbenex.renbenex.ui.stores.walmart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryWalmart
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreBViewModel(application: Application): AndroidViewModel(application) {
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    private val wrapApiRepositoryWalmart = WrapApiRepositoryWalmart(WrapApi.WRAP_API_SERVICE_WALMART)

    /**
     * Only the latest search's collection is kept, so the next query can cancel it.
     */
    private var job: Job? = null

    /**
     * Each call cancels the collector of the search before it, so an older search cannot post
     * after a newer one. viewModelScope stops it when the ViewModel is cleared.
     */
    fun getProductListFromWrapApi(searchQuery: String) {
        job?.cancel()
        job = viewModelScope.launch {
            wrapApiRepositoryWalmart.getProductList(searchQuery = searchQuery).collect { 
                wrapApiResponse.postValue(it)
            }
        }
    }

}
