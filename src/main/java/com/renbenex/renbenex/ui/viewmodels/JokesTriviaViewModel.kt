/*
 * Fetches a joke or a piece of trivia from SpoonacularRepository and exposes the result, a loading
 * flag and error text to the UI as LiveData. Each fetch launches a coroutine in viewModelScope
 * that collects the repository's DataState flow. On Loading it raises the flag; on Success it
 * lowers the flag and posts the data; on Failed it lowers the flag and posts the exception
 * message. Both fetches write the same loading and error holders, so those reflect whichever state
 * arrived last.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.models.JokesTrivia
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.repository.SpoonacularRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and passes the repository through the injected constructor.
 */
@HiltViewModel
class JokesTriviaViewModel @Inject constructor(
    private val spoonacularRepository: SpoonacularRepository
) : ViewModel() {
    private val _joke = MutableLiveData<JokesTrivia>()
    private val _trivia = MutableLiveData<JokesTrivia>()
    private val _loading = MutableLiveData<Boolean>()
    private val _errorMessage = MutableLiveData<String>()

    val joke: LiveData<JokesTrivia>
        get() = _joke

    val trivia: LiveData<JokesTrivia>
        get() = _trivia

    val loading: LiveData<Boolean>
        get() = _loading

    val errorMessage: LiveData<String>
        get() = _errorMessage

    /**
     * Returns the launched Job, so a caller can cancel the fetch; collection also stops when the
     * ViewModel is cleared.
     */
    fun getJoke() = viewModelScope.launch {
        spoonacularRepository.getJokes().collect { state ->
            when (state) {
                is DataState.Loading -> {
                    setLoadingStateTrue()
                }
                is DataState.Success -> {
                    setLoadingStateFalse()
                    _joke.postValue(state.data)
                }
                is DataState.Failed -> {
                    setLoadingStateFalse()
                    // Throwable.message is nullable, so observers may receive null here.
                    _errorMessage.postValue(state.exception.message)
                }
            }
        }
    }

    fun getTrivia() = viewModelScope.launch {
        spoonacularRepository.getTrivia().collect { state ->
            when (state) {
                is DataState.Loading -> {
                    setLoadingStateTrue()
                }
                is DataState.Success -> {
                    setLoadingStateFalse()
                    _trivia.postValue(state.data)
                }
                is DataState.Failed -> {
                    setLoadingStateFalse()
                    _errorMessage.postValue(state.exception.message)
                }
            }
        }
    }

    private fun setLoadingStateTrue() {
        _loading.postValue(true)
    }

    private fun setLoadingStateFalse() {
        _loading.postValue(false)
    }

}
