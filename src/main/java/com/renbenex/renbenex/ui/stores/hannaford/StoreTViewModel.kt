/*
 * Runs product searches for a store screen by passing each query to a repository built on a
 * Hannaford API service and posting every state its flow emits to a LiveData for observers.
 */
package com.renbenex.renbenex.ui.stores.hannaford

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryHannaford
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreTViewModel(application: Application) : AndroidViewModel(application) {


    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()
    private val wrapApiRepositoryHannaford = WrapApiRepositoryHannaford(WrapApi.WRAP_API_SERVICE_HANNAFORD)

    /**
     * Holds the current search so that the next query can cancel it.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {
        // Drop any search still in flight before starting a new one
        job?.cancel()
        // viewModelScope also cancels this collection when the ViewModel is cleared.
        job = viewModelScope.launch {
            wrapApiRepositoryHannaford.getProductList(searchQuery).collect {
                // postValue lets values arrive from any thread, but several quick posts may reach
                // observers only as the last one.
                wrapApiResponse.postValue(it)
            }
        }
    }
}
