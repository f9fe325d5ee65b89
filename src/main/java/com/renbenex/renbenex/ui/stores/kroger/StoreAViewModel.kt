/*
 * Holds the state for a Kroger store screen by turning repository flows into LiveData that the UI
 * observes. Each public method asks the repository for a Flow for one request and collects it in
 * viewModelScope, so collection stops when the ViewModel is cleared. The requests are a Kroger
 * token, a product search, a cart token, a cart transfer, a Fitbit token, or a meal post to Fitbit
 * or Samsung. The Kroger methods keep their Job and cancel the previous one first, so only the
 * latest request of each kind posts results. Callers supply every token themselves; no result here
 * is fed into another request.
 */
package com.renbenex.renbenex.ui.stores.kroger

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDeviceManager
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.data.network.fitbit.FitBitInterface
import com.renbenex.renbenex.data.network.fitbit.FitbitService
import com.renbenex.renbenex.data.network.fitbit.models.FitbitAccessToken
import com.renbenex.renbenex.data.network.fitbit.models.response.FitbitResponseAfterMealPost
import com.renbenex.renbenex.data.network.kroger.KrogerInterface
import com.renbenex.renbenex.data.network.kroger.KrogerService
import com.renbenex.renbenex.data.network.kroger.models.KrogerApiAccessToken
import com.renbenex.renbenex.data.network.kroger.models.KrogerResponse
import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItems
import com.renbenex.renbenex.data.network.services.ApiService
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.services.SpoonacularRetrofitService
import com.renbenex.renbenex.repository.Repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StoreAViewModel(application: Application) : AndroidViewModel(application) {

    private val spoonacularApi: SpoonacularRetrofitService = ApiService.SPOONACULAR_API
    private val krogerApi: KrogerInterface = KrogerService.krogerApiService
    private val fitBitApi: FitBitInterface = FitbitService.FIT_BIT_API_SERVICE
    /**
     * One repository built from the three API services serves every request below.
     */
    private val mainRepository = Repository(spoonacularApi, krogerApi, fitBitApi)

    /**
     * Receives every DataState of the token request, Loading and Failed as well as Success; the
     * field is public and mutable, so other code can also write it.
     */
    val krogerApiAccessToken = MutableLiveData<DataState<KrogerApiAccessToken>>()

    val krogerProductsResponse = MutableLiveData<DataState<KrogerResponse>>()

    val fitbitAccessToken = MutableLiveData<DataState<FitbitAccessToken>>()

    val fitbitResponseAfterMealPosted = MutableLiveData<DataState<FitbitResponseAfterMealPost>>()

    /**
     * Set to each Boolean the Samsung posting flow emits.
     */
    val samsungResponseAfterMealPosted = MutableLiveData<Boolean>()

    // Kroger Cart Transfer LiveData (access token)
    private val _krogerTransferCartAccessToken = MutableLiveData<String>()
    val krogerTransferCartAccessToken: LiveData<String> = _krogerTransferCartAccessToken

    // Kroger Cart Transfer LiveData (transfer status)
    private val _krogerTransferCartStatus = MutableLiveData<String>()
    val krogerTransferCartStatus: LiveData<String> = _krogerTransferCartStatus


    /**
     * Handles of running collections; a non-null Job is cancelled before the next request of the
     * same kind starts.
     */
    private var getAccessTokenJob: Job? = null
    private var getProductsJob: Job? = null

    fun getAccessToken() {
        // Cancelling first means a slow earlier token response cannot overwrite a newer one.
        getAccessTokenJob?.cancel()
        getAccessTokenJob = mainRepository.getKrogerAccessToken()
            .onEach { dataState ->
                krogerApiAccessToken.postValue(dataState)
            }.launchIn(viewModelScope)
    }


    // Kroger Cart transfer access token job
    private var transferCartAccessTokenJob: Job? = null
    fun getKrogerAccessTokenForCartTransfer(authorizationCode: String) {
        transferCartAccessTokenJob?.cancel()
        transferCartAccessTokenJob =
            mainRepository.getKrogerCartAccessToken(authorizationCode).onEach { dataState ->
                when (dataState) {
                    is DataState.Loading -> {}
                    is DataState.Failed -> {}
                    is DataState.Success -> {
                        // Only the token string is kept; Loading and Failed states are dropped, so
                        // on failure observers see no update at all.
                        _krogerTransferCartAccessToken.postValue(dataState.data.accessToken)
                    }
                }
            }.launchIn(viewModelScope)
    }

    // Kroger cart transfer job
    private var transferCartJob: Job? = null
    fun transferCartToKroger(accessToken: String, krogerItems: KrogerItems) {
        transferCartJob?.cancel()
        transferCartJob =
            mainRepository.transferKrogerCart(accessToken, krogerItems).onEach { dataState ->
                when (dataState) {
                    is DataState.Loading -> {}
                    is DataState.Failed -> {}
                    is DataState.Success -> {
                        // Posts the string the repository returns; a failed transfer leaves the
                        // previous status in place.
                        _krogerTransferCartStatus.postValue(dataState.data)
                    }
                }
            }.launchIn(viewModelScope)

    }

    /**
     * A new search cancels the one still running, so after searching "milk" then "bread" quickly,
     * only the "bread" results are posted.
     */
    fun getProducts(accessToken: String, term: String) {
        getProductsJob?.cancel()
        getProductsJob = mainRepository
            .getProducts(accessToken, term)
            .onEach { dataState ->
                krogerProductsResponse.postValue(dataState)
            }
            .launchIn(viewModelScope)
    }

    fun getFitbitAccessToken(fitbitRequestCode: String) {
        // No Job is kept, so repeated calls run side by side and each posts its own states. The
        // outer launch only starts the inner collection in the same scope and then finishes.
        viewModelScope.launch {
            mainRepository.getFitbitAccessToken(fitbitRequestCode)
                .onEach { dataState ->
                    fitbitAccessToken.postValue(dataState)
                }.launchIn(viewModelScope)
        }
    }

    fun postMeal(fitbitToken: String, eventToBeSentToFitbit: Event) {
        // Same pattern as the token request: posts are not cancelled by a later call.
        viewModelScope.launch {
            mainRepository.postMealToFitbit(fitbitToken, eventToBeSentToFitbit)
                .onEach { dataState ->
                    fitbitResponseAfterMealPosted.postValue(dataState)
                }.launchIn(viewModelScope)
        }
    }

    fun postMealToSamsung(
        healthDataResolver: HealthDataResolver,
        healthDeviceManager: HealthDeviceManager,
        event: Event
    ) {
        // postValue may be called from any thread, but when several values are posted before the
        // main thread runs, observers receive only the last.
        viewModelScope.launch {
            mainRepository.postMealToSamsung(healthDataResolver, healthDeviceManager, event)
                .onEach { response ->
                    samsungResponseAfterMealPosted.postValue(response)
                }.launchIn(viewModelScope)
        }
    }


}
