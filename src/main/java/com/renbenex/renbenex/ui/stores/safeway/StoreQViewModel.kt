/*
 * Runs a product search through the Safeway repository and publishes each resulting state to
 * LiveData for the UI. Each call replaces the previous search job, so only the newest query keeps
 * emitting.
 */
package com.renbenex.renbenex.ui.stores.safeway

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositorySafeway
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreQViewModel(application: Application) : AndroidViewModel(application) {
    private val wrapApiRepositorySafeway = WrapApiRepositorySafeway(WrapApi.WRAP_API_SERVICE_SAFEWAY)

    /**
     * Values arrive by postValue, so if several states are posted before the main thread runs,
     * observers may see only the latest.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    /**
     * Holds the current search; null until the first call.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {
        // Drop any search still in flight before starting a new one
        job?.cancel()
        // Runs in viewModelScope, so collection also stops when the ViewModel is cleared.
        job = viewModelScope.launch {
            wrapApiRepositorySafeway.getProductList(searchQuery).run {
                // Every state (loading, success, error) is forwarded to observers
                collect { dataState: DataState<WrapApiResponse> ->
                    wrapApiResponse.postValue(dataState)
                }
            }
        }
    }
}
