/*
 * Runs a product search through the repository and republishes every state its flow emits into
 * LiveData for observers; each new search cancels the previous collection, so only the latest
 * query keeps posting.
 */
package com.renbenex.renbenex.ui.stores.giantfood

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryGiantFood
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreKViewModel(application: Application) : AndroidViewModel(application) {
    val wrapApiResponse: MutableLiveData<DataState<WrapApiResponse>> = MutableLiveData()
    private val wrapApiRepositoryGiantFood: WrapApiRepositoryGiantFood = WrapApiRepositoryGiantFood(WrapApi.WRAP_API_SERVICE_GIANT_FOOD)

    /**
     * Null until the first search; holds the running collection so the next call can cancel it.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String){


        // Drop any search still in flight before starting a new one
        job?.cancel()
        // viewModelScope also cancels this collection when the ViewModel is cleared.
        job = viewModelScope.launch{
            wrapApiRepositoryGiantFood.getProductList(searchQuery).collect {

                // postValue works from any thread, but states arriving faster than the main thread
                // handles them collapse to the last one.
                wrapApiResponse.postValue(it)
            }
        }
    }
}
