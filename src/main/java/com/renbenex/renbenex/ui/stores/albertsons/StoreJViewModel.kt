package com.renbenex.renbenex.ui.stores.albertsons

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryAlbertsons
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.launch

class StoreJViewModel(application: Application) : AndroidViewModel(application) {

    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()


    private val wrapApiRepositoryAlbertsons =
        WrapApiRepositoryAlbertsons(WrapApi.WRAP_API_SERVICE_ALBERTSONS)

    fun getProductListFromWrapApi(searchQuery: String) {

        // Earlier searches keep running, so their emissions can interleave; all stop when the
        // ViewModel clears.
        viewModelScope.launch {
            val response = wrapApiRepositoryAlbertsons.getProductList(searchQuery)

            response.collect {
                // postValue works off the main thread, but values posted in quick succession can
                // merge into one.
                wrapApiResponse.postValue(it)
            }
        }
    }
}
