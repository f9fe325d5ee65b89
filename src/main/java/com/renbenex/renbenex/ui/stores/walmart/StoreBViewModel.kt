package com.renbenex.renbenex.ui.stores.walmart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryWalmart
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.launch

class StoreBViewModel(application: Application): AndroidViewModel(application) {
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    private val wrapApiRepositoryWalmart = WrapApiRepositoryWalmart(WrapApi.WRAP_API_SERVICE_WALMART)

    /**
     * Each call launches another collector without cancelling earlier ones, so overlapping
     * searches can post interleaved states. viewModelScope stops them all when the ViewModel is
     * cleared.
     */
    fun getProductListFromWrapApi(searchQuery: String) {
        viewModelScope.launch {
            wrapApiRepositoryWalmart.getProductList(searchQuery = searchQuery).collect { 
                wrapApiResponse.postValue(it)
            }
        }
    }

}
