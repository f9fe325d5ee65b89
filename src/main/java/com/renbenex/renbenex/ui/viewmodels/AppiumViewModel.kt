/*
 * Drives an Appium automation server through AppiumRepository and exposes the results as read-only
 * LiveData. Each public call launches a coroutine in viewModelScope, collects the repository's
 * Flow of DataState values and posts what it gets into a private MutableLiveData. createSession,
 * sendUrl, updateAppiumContext and getAllSessions turn Loading, Failed and Success into a shared
 * loading flag, a shared error message and a result. getUrl, findElement and clickElement pass
 * each DataState through as-is. A successful sendUrl starts findElement using the session id from
 * the server's reply.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.appium.AppiumService
import com.renbenex.renbenex.data.network.appium.models.element.ElementResponse
import com.renbenex.renbenex.data.network.appium.models.element.click.ClickResponse
import com.renbenex.renbenex.data.network.appium.models.getsessions.MyAppiumSession
import com.renbenex.renbenex.data.network.appium.models.session.AppiumSession
import com.renbenex.renbenex.data.network.appium.models.url.ProductUrl
import com.renbenex.renbenex.data.network.appium.models.url.geturlresponse.GetUrlResponse
import com.renbenex.renbenex.data.network.appium.models.url.sendurlresponse.SendUrlResponse
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.repository.AppiumRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel, but the repository is not injected; init creates it from
 * AppiumService.APPIUM_SERVICE.
 */
@HiltViewModel
class AppiumViewModel @Inject constructor(
    private val dataStore: DataStore<Preferences>
) : ViewModel() {


    /**
     * Declared without an initializer and set exactly once in init, so every launch below sees the
     * same repository.
     */
    private val appiumRepository: AppiumRepository

    /**
     * Each public getter hands out its backing MutableLiveData typed as LiveData, so observers can
     * read values but cannot post them.
     */
    val appiumSessionResponse: LiveData<AppiumSession>
        get() = _appiumSessionResponse

    val appiumSessionSendUrlResponse: LiveData<DataState<SendUrlResponse>>
        get() = _appiumSessionSendUrlResponse

    val appiumSessionGetUrlResponse: LiveData<DataState<GetUrlResponse>>
        get() = _appiumSessionGetUrlResponse

    val appiumFindElementResponse: LiveData<DataState<ElementResponse>>
        get() = _appiumFindElementResponse

    val appiumClickElementResponse: LiveData<DataState<ClickResponse>>
        get() = _appiumClickElementResponse

    /**
     * Shared by four of the collecting methods. If two of them run at once, whichever posts last
     * decides the flag and the message.
     */
    private val loading: LiveData<Boolean>
        get() = _loading

    private val appiumErrorMessage: LiveData<String?>
        get() = _appiumErrorMessage

    val myAppiumSession: LiveData<MyAppiumSession>
        get() = _myAppiumSessions

    val sessionId: LiveData<String>
        get() = _sessionId

    /**
     * The getters read these fields only when called, so declaring them after the getters is fine.
     */
    private val _appiumSessionResponse = MutableLiveData<AppiumSession>()
    private val _appiumSessionSendUrlResponse = MutableLiveData<DataState<SendUrlResponse>>()
    private val _appiumSessionGetUrlResponse = MutableLiveData<DataState<GetUrlResponse>>()
    private val _appiumFindElementResponse = MutableLiveData<DataState<ElementResponse>>()
    private val _appiumClickElementResponse = MutableLiveData<DataState<ClickResponse>>()
    private val _loading = MutableLiveData<Boolean>()
    private val _appiumErrorMessage = MutableLiveData<String?>()
    private val _myAppiumSessions = MutableLiveData<MyAppiumSession>()
    private val _sessionId = MutableLiveData<String>()

    init {
        appiumRepository = AppiumRepository(AppiumService.APPIUM_SERVICE)
    }

    fun createSession() = viewModelScope.launch {
        appiumRepository.createSession().collect { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    // postValue hands the value to the main thread later. If several posts happen
                    // before it runs, observers see only the last one, so a brief Loading can go
                    // unseen.
                    _loading.postValue(true)
                }
                is DataState.Failed -> {
                    _loading.postValue(false)
                    // The exception message can be null, which is why this LiveData holds String?.
                    _appiumErrorMessage.postValue(dataState.exception.message)
                }
                is DataState.Success -> {
                    _loading.postValue(false)
                    _appiumSessionResponse.postValue(dataState.data)
                }
            }
        }
    }


    /**
     * Only the first cart item is sent. An empty list throws IndexOutOfBoundsException, and a null
     * productLink throws NullPointerException before any coroutine starts.
     */
    private fun sendUrl(sessionId: String, productUrls: ArrayList<CartItem>) {
        val productUrl =
            ProductUrl(productUrl = productUrls[0].productLink!!)
        viewModelScope.launch {
            appiumRepository.sendUrl(sessionId, productUrl).collect { dataState ->
                when (dataState) {
                    is DataState.Loading -> {
                        _loading.postValue(true)
                    }
                    is DataState.Failed -> {
                        _loading.postValue(false)
                        _appiumErrorMessage.postValue(dataState.exception.message)
                    }
                    is DataState.Success -> {
                        _loading.postValue(false)
                        _appiumSessionSendUrlResponse.postValue(dataState)
                        // Uses the session id from the reply, not the sessionId parameter, and
                        // runs findElement as a separate coroutine that is not awaited.
                        findElement(dataState.data.sessionId)
                    }
                }
            }
        }
    }

    /**
     * Every state, Loading and Failed included, is posted unchanged, and the shared loading flag
     * and error message are left untouched.
     */
    fun getUrl(sessionId: String) = viewModelScope.launch {
        appiumRepository.getUrl(sessionId).collect { dataState ->
            _appiumSessionGetUrlResponse.postValue(dataState)
        }
    }

    fun findElement(sessionId: String) = viewModelScope.launch {
        appiumRepository.findElement(sessionId).collect { dataState ->
            _appiumFindElementResponse.postValue(dataState)
        }
    }

    /**
     * On success it only clears the loading flag, so observers learn of completion only through
     * loading turning false.
     */
    fun updateAppiumContext(sessionId: String) =viewModelScope.launch {
        appiumRepository.updateAppiumContext(sessionId).collect { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    _loading.postValue(true)
                }
                is DataState.Failed -> {
                    _loading.postValue(false)
                    _appiumErrorMessage.postValue(dataState.exception.message)
                }
                is DataState.Success -> {
                    _loading.postValue(false)
                }
            }
        }
    }

    fun getAllSessions() = viewModelScope.launch {
        appiumRepository.getSessions().collect { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    _loading.postValue(true)
                }
                is DataState.Failed -> {
                    _loading.postValue(false)
                    _appiumErrorMessage.postValue(dataState.exception.message)
                }
                is DataState.Success -> {
                    _loading.postValue(false)
                    // Replaces the previous session list as a whole.
                    _myAppiumSessions.postValue(dataState.data)
                }
            }
        }
    }

    /**
     * Like getUrl, this posts raw DataState values, so observers must handle Loading and Failed
     * themselves.
     */
    fun clickElement(sessionId: String, elementId: String) =viewModelScope.launch {
        appiumRepository.clickElement(sessionId, elementId).collect { dataState ->
            _appiumClickElementResponse.postValue(dataState)
        }
    }


}
