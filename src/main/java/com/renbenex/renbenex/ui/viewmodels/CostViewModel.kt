/*
 * Keeps a live list of per-store costs and narrows it to the stores the user has selected.
 * updateStoresCost inserts or replaces one store's cost. updateCostOfItems then filters the
 * recorded costs by a selection list and publishes the result asynchronously.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renbenex.renbenex.data.local.models.StoreCost
import com.renbenex.renbenex.data.local.room.entities.StoreSelection
import java.util.ConcurrentModificationException

class CostViewModel : ViewModel(){

    private val _storesCost = MutableLiveData<ArrayList<StoreCost>>()
    val storesCost: LiveData<ArrayList<StoreCost>>
    get() = _storesCost

    /**
     * Replaces the entry whose storeName matches by removing it and appending the new cost, or
     * appends when no name matches; [A, B] with a new A becomes [B, new A].
     */
    fun updateStoresCost(storeCost: StoreCost){
        if(_storesCost.value == null){
            val stCostList = ArrayList<StoreCost>()
            stCostList.add(storeCost)
            // Set at once, so a cost recorded right after this one finds the list.
            _storesCost.value = stCostList
        } else {
            try {
                var isExist = false
                _storesCost.value!!.forEach {
                    val index = _storesCost.value!!.indexOf(it)
                    if (it.storeName == storeCost.storeName) {
                        isExist = true
                        _storesCost.value!!.removeAt(index)
                        _storesCost.value!!.add(storeCost)
                    }
                    _storesCost.postValue(_storesCost.value)
                }
                if (!isExist) {
                    _storesCost.value!!.add(storeCost)
                }
            } catch (e: ConcurrentModificationException) {
                // modifying the list while iterating ends the loop here
            }
        }

    }

    /**
     * Keeps recorded costs whose storeName matches a selected store, in selection order: costs [A,
     * B, C] with selection [C, A] give [C, A]. Does nothing before any cost is recorded.
     */
    fun updateCostOfItems(selectedStores: List<StoreSelection>){
        if(_storesCost.value != null){
            val storeCosts: ArrayList<StoreCost> = ArrayList()
            selectedStores.forEach { storeSelection ->
                _storesCost.value!!.forEach {
                    if(it.storeName == storeSelection.storeName){
                        storeCosts.add(it)
                    }
                }
            }
            // postValue applies later on the main thread, so value read straight after still holds
            // the unfiltered list.
            _storesCost.postValue(storeCosts)
        }
    }
}
