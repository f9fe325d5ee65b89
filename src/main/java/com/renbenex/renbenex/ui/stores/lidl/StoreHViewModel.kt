package com.renbenex.renbenex.ui.stores.lidl

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryLidl
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StoreHViewModel(application : Application): AndroidViewModel(application) {
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()
    private val wrapApiRepositoryLidl = WrapApiRepositoryLidl(WrapApi.WRAP_API_SERVICE_LIDL)

    fun getProductListFromWrapApi(searchQuery : String)
    {
        // Collection stops when the ViewModel is cleared; earlier searches keep running and may
        // still post.
        viewModelScope.launch {
            wrapApiRepositoryLidl.getProductList(searchQuery).collect(object : FlowCollector<DataState<WrapApiResponse>> {
                override suspend fun emit(value: DataState<WrapApiResponse>) {
                    // postValue hands values to the main thread, so several quick emissions may
                    // reach observers as only the latest.
                    wrapApiResponse.postValue(value)
                }
            })
        }
    }
}
