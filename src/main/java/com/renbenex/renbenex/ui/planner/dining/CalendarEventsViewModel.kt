/*
 * Wraps the calendar event repository in coroutines and publishes each result through LiveData
 * that screens observe via the read-only properties at the bottom. The insert, delete and list
 * calls run in viewModelScope, so they are cancelled when the ViewModel is cleared. Insert posts
 * the new row id, delete posts the number of removed rows, and the list call keeps posting every
 * list the repository emits. Clearing the table runs in its own IO scope instead.
 */
package com.renbenex.renbenex.ui.planner.dining

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.repository.CalendarEventsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CalendarEventsViewModel @Inject constructor(private val calendarEventsRepository: CalendarEventsRepository) :
    ViewModel() {

    private val _calendarEvents = MutableLiveData<List<Event>>()

    private val _calendarEventId = MutableLiveData<Long>()

    private val _deletedEvents = MutableLiveData<Int>()

    fun insert(calendarEvent: Event) = viewModelScope.launch {
        // A constraint failure, such as a duplicate key, becomes -1L so calendarEventId observers
        // can tell it apart from a real row id; other exceptions are not caught here.
        val insertedId = try {
            calendarEventsRepository.insert(calendarEvent)
        } catch (ex: SQLiteConstraintException) {
            -1L
        }
        // postValue may merge rapid updates, so after two quick inserts an observer can see only
        // the second id.
        _calendarEventId.postValue(insertedId)
    }

    fun delete(calendarEvent: Event) = viewModelScope.launch {
        val deletedCalendarEventCount = calendarEventsRepository.delete(calendarEvent)
        _deletedEvents.postValue(deletedCalendarEventCount)
    }

    /**
     * Each call starts another collector that lives until the ViewModel is cleared, so calling it
     * twice posts every emission twice.
     */
    fun getAllCalendarEvents() = viewModelScope.launch {
        calendarEventsRepository.getAllCalendarEvents().collect { calendarEvents ->
            _calendarEvents.postValue(calendarEvents)
        }
    }

    /**
     * This scope is not tied to the ViewModel, so the table is still cleared after the screen goes
     * away.
     */
    fun nukeTable() = CoroutineScope(Dispatchers.IO).launch {
        calendarEventsRepository.nukeTable()
    }

    val calendarEvents: LiveData<List<Event>> get() = _calendarEvents

    val calendarEventId: LiveData<Long> get() = _calendarEventId

    val deletedEvents: LiveData<Int> get() = _deletedEvents

}
