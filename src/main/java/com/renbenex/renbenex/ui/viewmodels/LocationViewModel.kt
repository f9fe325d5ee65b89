/*
 * Looks up a store location for a zip code and store name through WrapApiLocationRepo, and exposes
 * the response, a loading flag and an error message as LiveData. getLocation collects the
 * repository's DataState flow in viewModelScope. It raises the flag on Loading and lowers it on
 * Success or Failed. An HTTP failure reports the first message parsed from the JSON error body,
 * and an I/O failure reports the exception message.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.location.error.ErrorBody
import com.renbenex.renbenex.data.network.wrapapi.models.location.success.LocationResponse
import com.renbenex.renbenex.data.network.wrapapi.repository.WrapApiLocationRepo
import com.renbenex.renbenex.data.network.wrapapi.retrofit_services.WrapApi
import java.io.IOException
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LocationViewModel : ViewModel() {
    private val _locationResponse = MutableLiveData<LocationResponse>()
    private val _loading = MutableLiveData<Boolean>()
    private val _errorMessage = MutableLiveData<String>()
    private val errorMessageData = MutableLiveData<String>()

    val locationResponse: LiveData<LocationResponse>
        get() = _locationResponse

    val loading: LiveData<Boolean>
        get() = _loading

    val errorMessage: MutableLiveData<String>
        get() = _errorMessage

    private val locationService = WrapApi.WRAP_API_LOCATION_SERVICE
    /**
     * The repository is built here from WrapApi.WRAP_API_LOCATION_SERVICE rather than injected, so
     * each ViewModel instance has its own repository.
     */
    private val locationRepository = WrapApiLocationRepo(locationService)

    fun getLocation(zipCode: String, storeName: String) {
        viewModelScope.launch {
            locationRepository.getLocation(zipCode, storeName).collect { state ->
                when (state) {
                    is DataState.Loading -> {
                        _loading.postValue(true)
                    }
                    is DataState.Failed -> {
                        // The error body is read as a string and mapped to ErrorBody by Gson, and
                        // only the first entry of its messages is posted.
                        if (state.exception is HttpException) {
                            val errorBody =
                                Gson().fromJson(state.exception.response()?.errorBody()?.string(), ErrorBody::class.java)
                            _errorMessage.postValue(errorBody.messages[0])
                        } else {
                            // A failure of any other exception type posts no message but still
                            // clears the loading flag below.
                            if (state.exception is IOException)
                                _errorMessage.postValue(state.exception.message)
                        }
                        _loading.postValue(false)
                    }
                    is DataState.Success -> {
                        _loading.postValue(false)
                        _locationResponse.postValue(state.data)
                    }
                }
            }
        }
    }
}
