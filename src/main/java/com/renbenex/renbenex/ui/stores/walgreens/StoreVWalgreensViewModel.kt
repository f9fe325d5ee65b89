/*
 * Runs a product search through the Walgreens repository and exposes its results as LiveData,
 * posting each emitted state. Every call replaces the previous search job, so only the newest
 * query keeps feeding results.
 */
package com.renbenex.renbenex.ui.stores.walgreens

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryWalgreens
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreVWalgreensViewModel(application: Application) : AndroidViewModel(application) {

    private val wrapApiRepositoryWalgreens: WrapApiRepositoryWalgreens = WrapApiRepositoryWalgreens(WrapApi.WRAP_API_SERVICE_WALGREENS)
    /**
     * Holds only the latest search; viewModelScope also cancels it when the ViewModel is cleared.
     */
    private var job: Job? = null

    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    fun getProductListFromWrapApi(searchQuery: String){
        // Drop any search still in flight before starting a new one
        job?.cancel()
        job = viewModelScope.launch {
            // Every emission is posted, not just the last, so observers may see several states per
            // query.
            wrapApiRepositoryWalgreens.getProductList(searchQuery).collect { value ->
                wrapApiResponse.postValue(value)
            }

        }
    }

}
