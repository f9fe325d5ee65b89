/*
 * Runs product searches through a repository and posts every state its flow emits to LiveData for
 * the UI; each new search cancels the one before it.
 */
package com.renbenex.renbenex.ui.stores.samsclub

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositorySamsClub
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreFViewModel(application: Application) : AndroidViewModel(application) {

    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()
    private val wrapApiRepositorySamsClub : WrapApiRepositorySamsClub

    init {
        //initialize repository
        wrapApiRepositorySamsClub = WrapApiRepositorySamsClub(WrapApi.WRAP_API_SERVICE_SAMS_CLUB)
    }

    /**
     * Current search; null before the first call.
     */
    private var job: Job? = null

    //request to WrapApiService
    fun getProductListFromWrapApi(searchQuery: String){
        // Drop any search still in flight before starting a new one
        job?.cancel()
        // viewModelScope also cancels this collection when the ViewModel is cleared.
        job = viewModelScope.launch {
            wrapApiRepositorySamsClub.getProductList(searchQuery).collect{
                // postValue works from any thread; quick successive posts may merge so observers
                // see only the latest.
                wrapApiResponse.postValue(it)
            }
        }
    }

}
