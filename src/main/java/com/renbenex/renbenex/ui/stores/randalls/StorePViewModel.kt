/*
 * Runs a product search through the repository built on WrapApi.WRAP_API_SERVICE_RANDALLS and
 * posts each DataState its flow emits to LiveData for observers.
 */
package com.renbenex.renbenex.ui.stores.randalls

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryRandalls
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StorePViewModel(application: Application) : AndroidViewModel(application) {
    private val wrapApiRepositoryRandalls: WrapApiRepositoryRandalls
    /**
     * postValue lets emissions arrive from any thread, but values posted in quick succession may
     * coalesce, so observers might see only the latest.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    init {
        wrapApiRepositoryRandalls = WrapApiRepositoryRandalls(WrapApi.WRAP_API_SERVICE_RANDALLS)
    }

    /**
     * Holds the current search so the next call can cancel it; null until the first search.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {
        // Drop any search still in flight before starting a new one; the collection stops when
        // the ViewModel is cleared.
        job?.cancel()
        job = viewModelScope.launch {
            wrapApiRepositoryRandalls.getProductList(searchQuery).collect {
                wrapApiResponse.postValue(it)
            }
        }
    }
}
