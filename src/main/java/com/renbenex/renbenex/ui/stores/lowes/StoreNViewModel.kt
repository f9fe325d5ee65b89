/*
 * Runs a product search through a repository and republishes each emitted state as LiveData for
 * the UI; a new call cancels the previous search.
 */
package com.renbenex.renbenex.ui.stores.lowes

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryLowes
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreNViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val wrapApiRepositoryLowes = WrapApiRepositoryLowes(
        WrapApi.WRAP_API_SERVICE_LOWES
    )

    /**
     * Null until the first search emits a state.
     */
    val wrapApiResponse: MutableLiveData<DataState<WrapApiResponse?>?> = MutableLiveData()

    /**
     * Held so the next call can cancel it; viewModelScope also cancels it when the view model is
     * cleared.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(
        searchQuery: String
    ) {
        // Drop any search still in flight before starting a new one
        job?.cancel()
        job = viewModelScope.launch {
            wrapApiRepositoryLowes
                .getProductList(searchQuery)
                .collect {
                    // If states arrive faster than the main thread runs, observers may see only
                    // the latest.
                    wrapApiResponse.postValue(it)
                }
        }
    }
}
