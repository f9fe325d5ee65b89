/*
 * Runs a product search through the repository and pushes each DataState its flow emits into
 * LiveData for observers, keeping only the newest search active.
 */
package com.renbenex.renbenex.ui.stores.foodlion

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryFoodLion
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreSViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Filled with postValue, so values reach observers on the main thread, and emissions posted
     * close together may merge into the latest one.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    private val wrapApiRepositoryFoodLion: WrapApiRepositoryFoodLion =
        WrapApiRepositoryFoodLion(WrapApi.WRAP_API_SERVICE_FOOD_LION)

    /**
     * Null until the first search and holds only the newest one.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String){
        // Drop any search still in flight before starting a new one
        job?.cancel()
        // viewModelScope stops this collection when the ViewModel is cleared.
        job = viewModelScope.launch {
            wrapApiRepositoryFoodLion.getProductList(searchQuery)
                .collect {
                    wrapApiResponse.postValue(it)
                }
        }
    }
}
