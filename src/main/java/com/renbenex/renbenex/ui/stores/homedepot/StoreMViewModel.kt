/*
 * Runs product searches through a repository and hands each resulting state to observers via
 * LiveData. Each search starts a coroutine in the view model's scope that collects the
 * repository's flow. Starting a new search cancels the previous coroutine, so only the latest
 * query keeps posting.
 */
package com.renbenex.renbenex.ui.stores.homedepot

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryHomeDepot
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreMViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Values arrive through postValue, so several states posted before the main thread runs may
     * collapse into only the last one.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    private val wrapApiRepositoryHomeDepot = WrapApiRepositoryHomeDepot(WrapApi.WRAP_API_SERVICE_HOME_DEPOT)

    /**
     * Holds the running search coroutine and stays null until the first search.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {
        // Drop any search still in flight before starting a new one
        job?.cancel()
        job = viewModelScope.launch {
            wrapApiRepositoryHomeDepot.getProductList(searchQuery).collect { value: DataState<WrapApiResponse> ->
                wrapApiResponse.postValue(value)
            }
        }
    }
}
