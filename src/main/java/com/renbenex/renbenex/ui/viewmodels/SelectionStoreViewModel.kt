/*
 * Keeps the store-selection list and related results for the UI by sending StoreSelection changes
 * and queries to StoreSelectionRepository. Each public method starts a coroutine, calls the
 * repository and posts the result to a private MutableLiveData. Fragments observe the matching
 * read-only LiveData. On construction it tries to insert a fixed seed list of stores, and any
 * constraint conflict is only logged.
 */
package com.renbenex.renbenex.ui.viewmodels

import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.local.room.entities.StoreSelection
import com.renbenex.renbenex.repository.StoreSelectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SelectionStoreViewModel @Inject constructor(
    private val storeSelectionRepository: StoreSelectionRepository
) : ViewModel() {

    /**
     * Each private MutableLiveData is written only through postValue from coroutines, so the
     * writes are safe off the main thread; observers see only the LiveData view paired with it.
     */
    private val _allStores = MutableLiveData<List<StoreSelection>>()
    val allStores: LiveData<List<StoreSelection>> = _allStores

    private val _allSelectedStores = MutableLiveData<List<StoreSelection>>()
    val allSelectedStores: LiveData<List<StoreSelection>> = _allSelectedStores

    /**
     * Holds the row id returned by the last insert, or -1 when that insert hit a
     * SQLiteConstraintException.
     */
    private val _storeId = MutableLiveData<Long>()
    val storeId: LiveData<Long> = _storeId

    private val _updatedStores = MutableLiveData<Int>()
    val updatedStores: LiveData<Int> = _updatedStores

    private val _updatedStoreCostRows = MutableLiveData<Int>()
    val updatedStoreCostRows: LiveData<Int> = _updatedStoreCostRows

    private val _deletedStores= MutableLiveData<Int>()
    val deletedStores: LiveData<Int> = _deletedStores

    private val _store = MutableLiveData<StoreSelection>()
    val store: LiveData<StoreSelection> = _store



    /**
     * Log tag taken from the runtime class's simple name; it is used only by the seed-insert
     * catch.
     */
    private val TAG = this::class.simpleName

    // prepopulate database with store list
    // applying launch coroutine

    init{
        // Seed list of nineteen stores, three of them built with true as the second argument; it
        // is inserted on every construction of this ViewModel.
        val storeList: List<StoreSelection> = listOf(
            StoreSelection("Kroger", true),
            StoreSelection("Walmart", true),
            StoreSelection("Publix", false),
            StoreSelection("Walgreens", false),
            StoreSelection("Whole Foods", false),
            StoreSelection("Bjs Wholesale", true),
            StoreSelection("Sams Club", false),
            StoreSelection("Target", false),
            StoreSelection("Lidl",false),
            StoreSelection("Albertsons", false),
            StoreSelection("Giant Food", false),
            StoreSelection("Home Depot", false),
            StoreSelection("Lowes", false),
            StoreSelection("Randalls", false),
            StoreSelection("Safeway", false),
            StoreSelection("Stop and Shop", false),
            StoreSelection("Food Lion", false),
            StoreSelection("Hannaford", false),
            StoreSelection("Amazon", false)
        )
        // Each insert has its own try, so a constraint conflict on one seed row is logged and the
        // loop goes on with the rest rather than stopping.
        viewModelScope.launch {
            for (storeSelection in storeList) {
                try {
                    storeSelectionRepository.insert(storeSelection)
                } catch (e: SQLiteConstraintException) {
                    Log.d(TAG," ${e.message} ")
                }
            }
        }
    }
    // insert storeSelection into database
    fun insert(storeSelection: StoreSelection) = viewModelScope.launch {
        try {
            val resultId = storeSelectionRepository.insert(storeSelection)
            _storeId.postValue(resultId)
        } catch (e: SQLiteConstraintException) {
             // Posting -1L instead of a row id lets observers of storeId tell a failed insert from
             // a successful one.
             _storeId.postValue(-1L)
        }

    }

    fun deleteStore(storeSelection: StoreSelection) = viewModelScope.launch {
      val result = storeSelectionRepository.delete(storeSelection)
        // Posts whatever count the repository delete returns, unchanged.
        _deletedStores.postValue(result)
    }

    fun updateStoreSelectionStatus(storeSelection: StoreSelection) = viewModelScope.launch {
        val result = storeSelectionRepository.update(storeSelection)
        _updatedStores.postValue(result)
    }


    /**
     * The least cost is passed through as a String, and the number the repository returns is
     * posted for observers.
     */
    fun updateStoreLeastCost(storeName: String, storeLeastCost: String) = viewModelScope.launch {
        val result = storeSelectionRepository.updateStoreLeastCost(storeName, storeLeastCost)
        _updatedStoreCostRows.postValue(result)
    }

    /**
     * Each call starts a separate collector on viewModelScope. collectLatest cancels the handling
     * of an older emission when a newer one arrives.
     */
    fun getAllSelectedStores() = viewModelScope.launch {
        storeSelectionRepository.getAllSelectedStores().collectLatest {
            // Skips posting when the list and its least costs equal the current value, which
            // avoids redundant observer updates; StoreSelection's equality leaves out the cost.
            if (_allSelectedStores.value?.map { s -> s to s.storeLeastCost } != it.map { s -> s to s.storeLeastCost }){
                _allSelectedStores.postValue(it)
            }
        }
    }

    fun getAllStores() = viewModelScope.launch {
        // Unlike the selected-stores collector, this posts every emission without comparing it to
        // the current value.
        storeSelectionRepository.getAllStores().collect {
            _allStores.postValue(it)
        }
    }

    /**
     * Runs in a new scope on Dispatchers.IO rather than viewModelScope, so clearing the ViewModel
     * does not cancel it.
     */
    fun getStoreSelectionByName(name: String) = CoroutineScope(Dispatchers.IO).launch {
        val result = storeSelectionRepository.getSelectedStoreByName(name)
        _store.postValue(result)
    }


    /**
     * Fires the repository call on Dispatchers.IO and posts no result, so no LiveData here signals
     * that it has finished.
     */
    fun nukeTable() = CoroutineScope(Dispatchers.IO).launch {
        storeSelectionRepository.nukeTable()
    }
}
