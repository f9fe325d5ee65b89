package com.renbenex.renbenex.ui.stores.bjswholesale

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiRepositoryBjsWholesale
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import kotlinx.coroutines.launch

class StoreEViewModel(application: Application) : AndroidViewModel(application) {

    val wrapApiResponse: MutableLiveData<DataState<WrapApiResponse>> = MutableLiveData()

    /**
     * Built here, not injected, so each view model owns one repository bound to
     * WRAP_API_SERVICE_BJS_WHOLESALE.
     */
    private val wrapApiRepositoryBjsWholesale =
        WrapApiRepositoryBjsWholesale(WrapApi.WRAP_API_SERVICE_BJS_WHOLESALE)

    fun getProductListFromWrapApi(searchQuery: String) {
        // Collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            val response = wrapApiRepositoryBjsWholesale.getProductList(searchQuery)
            response.collect {
                // If several states arrive before the main thread runs, observers receive only the
                // last one.
                wrapApiResponse.postValue(it)
            }
        }
    }


}
