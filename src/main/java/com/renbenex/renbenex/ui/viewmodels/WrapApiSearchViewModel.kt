/*
 * Runs a product search through a repository flow and exposes the outcome to the UI as three
 * LiveData streams: results, a loading flag and an error message. getProductsFromWrapApi launches
 * a coroutine that collects DataState values from WrapApiSearchRepo and maps each state onto the
 * matching LiveData with postValue. Loading sets the flag. Success or failure clears it and
 * publishes either the payload or a message.
 */
package com.renbenex.renbenex.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.location.error.ErrorBody
import com.renbenex.renbenex.data.network.wrapapi.models.search.WrapApiSearchResults
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiSearchRepo
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApiPlannerSearch

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import java.io.IOException

import retrofit2.HttpException

class WrapApiSearchViewModel(application: Application) : AndroidViewModel(application) {

    internal val _searchResponse = MutableLiveData<WrapApiSearchResults>()
    val searchResponse: LiveData<WrapApiSearchResults> = _searchResponse
    internal val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    internal val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = _errorMessage

    private val wrapApiSearchService: WrapApiPlannerSearch = WrapApi.WRAP_API_SEARCH_SERVICE
    private val wrapApiSearchRepo = WrapApiSearchRepo(wrapApiSearchService)

    fun getProductsFromWrapApi(searchQuery: String) {
        // Collection is tied to viewModelScope, so it is cancelled when the ViewModel is cleared;
        // each call starts a separate collection and nothing here cancels an earlier one.
        viewModelScope.launch {
            wrapApiSearchRepo.getProductList(searchQuery)
                .collect(object : FlowCollector<DataState<WrapApiSearchResults>> {
                    override suspend fun emit(value: DataState<WrapApiSearchResults>) {
                        when (value) {
                            is DataState.Loading -> _loading.postValue(true)
                            is DataState.Success -> {
                                _loading.postValue(false)
                                // A Success whose payload reports success as false is shown as a
                                // fixed error message, so searchResponse only receives payloads
                                // marked successful.
                                if (value.data.success)
                                    _searchResponse.postValue(value.data)
                                else
                                    _errorMessage.postValue("Something went wrong")
                            }
                            is DataState.Failed -> {
                                when (value.exception) {
                                    is HttpException -> {
                                        // For HTTP failures the raw error body is parsed from JSON
                                        // into ErrorBody, and its first message is shown.
                                        val errorBody = Gson().fromJson(value.exception.response()?.errorBody()?.string(), ErrorBody::class.java)
                                        _errorMessage.postValue(errorBody.messages[0])
                                    }
                                    is IOException -> {
                                        // For network I/O failures the exception's own message is
                                        // passed through as the error text.
                                        _errorMessage.postValue(value.exception.message)
                                    }
                                }
                                // Failures of any other exception type post no message, but the
                                // loading flag is still cleared here.
                                _loading.postValue(false)
                            }
                        }

                    }

                })

        }
    }
}
