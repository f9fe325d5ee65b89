/*
 * Runs product searches through the repository and exposes each emitted DataState of the results
 * as LiveData. Every new query cancels the previous search job, so only states from the latest
 * query reach observers.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.models.walmart.WalmartResults
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.repository.WalmartRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class WalmartViewModel @Inject constructor(
    private val walmartRepo: WalmartRepo
) : ViewModel() {

    private val _products = MutableLiveData<DataState<WalmartResults>>()
    val products: LiveData<DataState<WalmartResults>>
        get() = _products

    private var jobGetProducts: Job? = null

    fun getProduct(query: String) {
        jobGetProducts?.cancel()
        jobGetProducts = viewModelScope.launch {
            walmartRepo.getProducts(query)
                .onEach { dataState ->
                    _products.value = dataState
                }
                .collect()
        }
    }
}
