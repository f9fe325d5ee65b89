/*
 * Exposes store location data from the repository to the UI as read-only LiveData. Each operation
 * launches a coroutine that calls the repository and posts its result into a private mutable
 * LiveData, which is paired with a public getter. The result can be a new row id, a deleted or
 * updated row count, one location, or the full list. The functions return only the launched Job,
 * so callers read results by observing the matching LiveData.
 */
package com.renbenex.renbenex.ui.viewmodels

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.local.room.entities.StoreLocation
import com.renbenex.renbenex.repository.StoreLocationRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class StoreLocationViewModel @Inject constructor(
    private val storeLocationRepo: StoreLocationRepo
) : ViewModel() {

    /**
     * These backing fields are written only inside this class, via postValue, which hands the
     * value to the main thread; if several posts happen before delivery, observers see only the
     * last.
     */
    private val _storeLocations = MutableLiveData<List<StoreLocation>>()
    private val _storeLocationId = MutableLiveData<Long>()
    private val _deletedStoreLocation = MutableLiveData<Int>()
    private val _updatedRecords = MutableLiveData<Int>()
    private val _storeLocation = MutableLiveData<StoreLocation>()

    val storeLocations: LiveData<List<StoreLocation>>
        get() = _storeLocations
    val storeLocationId: LiveData<Long>
        get() = _storeLocationId
    val deletedStoreLocation: LiveData<Int>
        get() = _deletedStoreLocation
    val updatedRecords: LiveData<Int>
        get() = _updatedRecords
    val storeLocation: LiveData<StoreLocation>
        get() = _storeLocation
    
    fun insert(storeLocation: StoreLocation) = viewModelScope.launch {
        try {
            // Only SQLiteConstraintException is caught, so any other failure from the insert posts
            // nothing.
            val id = storeLocationRepo.insert(storeLocation)
            _storeLocationId.postValue(id)
        } catch (ex: SQLiteConstraintException) {
            // -1 signals that the insert violated a constraint
            _storeLocationId.postValue(-1L)
        }
    }

    fun delete(storeLocation: StoreLocation) = viewModelScope.launch {
        val deletedCount = storeLocationRepo.delete(storeLocation)
        _deletedStoreLocation.postValue(deletedCount)
    }

    fun getAllStoreLocations() = viewModelScope.launch {
        // Collects the flow while viewModelScope is active and posts every emitted list, so
        // observers receive each new emission rather than a single snapshot.
        storeLocationRepo.getAllStoreLocations().collect {
            _storeLocations.postValue(it)
        }
    }

    /**
     * Runs on the IO dispatcher in a scope separate from viewModelScope.
     */
    fun getStoreLocationByStoreId(storeId: Int) = CoroutineScope(Dispatchers.IO).launch {
        val storeLocation = storeLocationRepo.getStoreLocationByStoreId(storeId)
        _storeLocation.postValue(storeLocation)
    }

    fun update(storeLocation: StoreLocation) = viewModelScope.launch {
        val updatedRows = storeLocationRepo.update(storeLocation)
        _updatedRecords.postValue(updatedRows)
    }

    fun nukeTable() = CoroutineScope(Dispatchers.IO).launch {
        storeLocationRepo.nukeTable()
    }
}
