package com.renbenex.renbenex.ui.stores.randalls

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryRandalls
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi

import kotlinx.coroutines.launch

class StorePViewModel(application: Application) : AndroidViewModel(application) {
    private val wrapApiRepositoryRandalls: WrapApiRepositoryRandalls
    val wrapApiResponse = MutableLiveData<DataState<WrapApiResponse>>()

    init {
        val wrapApiService = WrapApi.WRAP_API_SERVICE_RANDALLS
        wrapApiRepositoryRandalls = WrapApiRepositoryRandalls(wrapApiService)
    }

    fun getProductListFromWrapApi(searchQuery: String) {
        // Each call starts another collection; earlier searches keep posting until they finish or
        // the ViewModel is cleared.
        viewModelScope.launch {
            wrapApiRepositoryRandalls.getProductList(searchQuery).collect {
                // postValue allows any thread; rapid posts are merged, so observers may see only
                // the latest state.
                wrapApiResponse.postValue(it)
            }
        }
    }
}
