/*
 * Runs product searches through the repository built on WrapApi.WRAP_API_SERVICE_LIDL and
 * publishes each emitted DataState to observers through LiveData. A new search cancels the
 * previous job, so states from an older query stop arriving.
 */
package com.renbenex.renbenex.ui.stores.lidl

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryLidl
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreHViewModel(application : Application): AndroidViewModel(application) {
    /**
     * postValue allows emissions from any thread, though several quick emissions may merge into
     * the latest one.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()
    private val wrapApiRepositoryLidl = WrapApiRepositoryLidl(WrapApi.WRAP_API_SERVICE_LIDL)

    /**
     * Holds the current search coroutine and stays null until the first search.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery : String)
    {
        // Drop any search still in flight before starting a new one; collection stops when the
        // ViewModel is cleared.
        job?.cancel()
        job = viewModelScope.launch {
            wrapApiRepositoryLidl.getProductList(searchQuery).collect { value ->
                wrapApiResponse.postValue(value)
            }
        }
    }
}
