package com.renbenex.renbenex.util.objects

import com.renbenex.renbenex.data.local.room.entities.Event
import java.util.Date

object EventPlannerUtil {

    val eventsArrayList: ArrayList<Event> = arrayListOf<Event>()


    //Add event to the array list
    fun addAnEvent(event: Event): Int {
        //check for duplicates
        var alreadyAdded = false
        // A duplicate has the same category, the same eventId and the same calendar day. The time
        // of day is ignored.
        for (e in eventsArrayList) {
            //Extract individual elements from the date and compare to check if that event is created for that day
            //Extract date from timestamp
            val date = Date(event.eventTimeStamp.toLong())
            //only care for day, month and year
            val month = date.month
            // Date.year counts from 1900 and month starts at 0. Both sides use the same default
            // time zone, so the comparison still holds.
            val year = date.year
            val day = date.date

            val tempTimestamp = Date(e.eventTimeStamp.toLong())
            //Only care for day, month and year
            val tempMonth = tempTimestamp.month
            val tempYear = tempTimestamp.year
            val tempDay = tempTimestamp.date
            //Check for the date
            if (e.category.equals(event.category)
                && e.eventId == event.eventId && tempDay == day && tempYear == year && tempMonth == month)
                    alreadyAdded = true // don't add the same item again
        }
        // On an empty list the loop never runs and the event is always added.
        return if(!alreadyAdded) {
            eventsArrayList.add(event)
            eventsArrayList.indexOf(event) // get the index of last added event
        } else -1 // if already present then return an invalid index i.e -1
    }


}
