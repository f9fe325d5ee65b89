/*
 * Runs product searches through the Albertsons wrap API repository and publishes each state it
 * emits to observers through LiveData. Each search call cancels the job from the previous one, so
 * only the newest query keeps posting results.
 */
package com.renbenex.renbenex.ui.stores.albertsons

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryAlbertsons
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreJViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * postValue may be called from any thread; if several values are posted before the main thread
     * runs, observers see only the last.
     */
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()


    private val wrapApiRepositoryAlbertsons =
        WrapApiRepositoryAlbertsons(WrapApi.WRAP_API_SERVICE_ALBERTSONS)

    private var job: Job? = null

    fun getProductListFromWrapApi(searchQuery: String) {

        // Drop any search still in flight before starting a new one; all stop when the
        // ViewModel clears.
        job?.cancel()
        job = viewModelScope.launch {
            val response = wrapApiRepositoryAlbertsons.getProductList(searchQuery)

            // Collection suspends until the flow completes or the job is cancelled.
            response.collect {
                wrapApiResponse.postValue(it)
            }
        }
    }
}
