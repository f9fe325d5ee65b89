/*
 * Room data access for the calendar_events table: a live stream of every stored event, single-row
 * insert and delete, and a synchronous wipe of the whole table.
 */
package com.renbenex.renbenex.data.local.room.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.renbenex.renbenex.data.local.room.entities.Event
import kotlinx.coroutines.flow.Flow

@Dao
interface CalendarEventsDao {
    @Query("SELECT * from calendar_events")
    fun getAllEvents(): Flow<List<Event>>

    @Query("DELETE FROM calendar_events")
    fun nukeTable()

    @Insert
    suspend fun insert(calendarEvent: Event) : Long

    @Delete
    suspend fun delete(calendarEvent: Event): Int
}
