/*
 * Searches products through a repository and republishes each emitted DataState to observers
 * through LiveData, keeping only one search coroutine alive at a time.
 */
package com.renbenex.renbenex.ui.stores.target

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryTarget
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreGViewModel(application: Application): AndroidViewModel(application){

    /**
     * postValue accepts emissions from any thread, but rapid posts before the main thread runs may
     * merge into the last one.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()
    private val wrapApiRepositoryTarget: WrapApiRepositoryTarget =
        WrapApiRepositoryTarget(WrapApi.WRAP_API_SERVICE_TARGET)

    /**
     * Null until the first search is started.
     */
    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {
        // Drop any search still in flight before starting a new one
        job?.cancel()
        // viewModelScope also stops the collection when this ViewModel is cleared.
        job = viewModelScope.launch {
            wrapApiRepositoryTarget.getProductList(searchQuery).collect {
                wrapApiResponse.postValue(it)
            }
        }
    }

}
