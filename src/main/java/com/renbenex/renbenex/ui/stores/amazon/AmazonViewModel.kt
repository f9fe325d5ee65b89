package com.renbenex.renbenex.ui.stores.amazon

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.repository.AmazonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class AmazonViewModel @Inject constructor(
    application: Application, private val amazonRepository: AmazonRepository
) : AndroidViewModel(application) {

    private val _products: MutableLiveData<DataState<ArrayList<CartItem>>> = MutableLiveData()
    val products: LiveData<DataState<ArrayList<CartItem>>>
        get() = _products

    /**
     * Only the latest search's collection is kept, so the next query can cancel it.
     */
    private var job: Job? = null

    /**
     * A null query launches a coroutine that does nothing, so observers see no new state.
     */
    fun getProductListFromAmazon(searchQuery: String? = null) {
        // Drop any search still in flight before starting a new one
        job?.cancel()
        // Loading is set at once, so an observer that comes before the reply never takes the last
        // search's result for this one's.
        searchQuery?.let { _products.value = DataState.Loading }
        job = viewModelScope.launch(Dispatchers.IO) {
            searchQuery?.let {
                // postValue is required because collection runs on an IO thread; states posted
                // before the main thread runs collapse to the latest.
                amazonRepository.getSearch(it).collect { data ->
                    _products.postValue(data)
                }
            }
        }
    }
}
