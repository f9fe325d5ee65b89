/*
 * Runs a search query through the Whole Foods repository and republishes every state its flow
 * emits on wrapApiResponse for observers. Each new query replaces the previous collection, so only
 * the latest search feeds the LiveData.
 */
package com.renbenex.renbenex.ui.stores.wholefoods

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryWholeFoods
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreDViewModel(application: Application): AndroidViewModel(application) {
    /**
     * postValue keeps only the most recent value until the main thread runs, so states emitted in
     * quick succession can be skipped by observers.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    private val wrapApiRepositoryWholeFoods = WrapApiRepositoryWholeFoods(WrapApi.WRAP_API_SERVICE_WHOLE_FOODS)

    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {
        // Drop any search still in flight before starting a new one
        job?.cancel()
        // viewModelScope cancels this collection when the ViewModel is cleared.
        job = viewModelScope.launch {
            wrapApiRepositoryWholeFoods.getProductList(searchQuery = searchQuery).collect { 
                wrapApiResponse.postValue(it)
            }
        }
    }

}
