/*
 * Wraps CalendarEventsDao for callers, passing event inserts, deletes, the table wipe and the
 * observable list of all events straight to the DAO.
 */
package com.renbenex.renbenex.repository

import com.renbenex.renbenex.data.local.room.daos.CalendarEventsDao
import com.renbenex.renbenex.data.local.room.entities.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CalendarEventsRepository @Inject constructor(
    private val calendarEventsDao: CalendarEventsDao
) {

    suspend fun insert(calendarEvent: Event) = calendarEventsDao.insert(calendarEvent)

    suspend fun delete(calendarEvent: Event) = calendarEventsDao.delete(calendarEvent)

    /**
     * Marked suspend but only returns the DAO's Flow; the events arrive when that Flow is
     * collected.
     */
    suspend fun getAllCalendarEvents() : Flow<List<Event>> {
        return calendarEventsDao.getAllEvents()
    }

    /**
     * Not a suspend function, so the DAO call runs on whatever thread calls this.
     */
    fun nukeTable() {
        calendarEventsDao.nukeTable()
    }
}
