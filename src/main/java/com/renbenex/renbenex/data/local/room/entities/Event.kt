package com.renbenex.renbenex.data.local.room.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Data class for Calendar Events
 */
@Parcelize
@Entity(tableName = "calendar_events")
data class Event(
    // Name of selected meal/calendarDay
    val eventTitle: String,
    // Timestamp for the selected calendarDay
    val eventTimeStamp: String,
    // Photo of the corresponding meal
    val eventImageUrl: String,
    // Event ID Associated with Calendar class
    val eventId: Int,
    // String Description of the meal type
    val category: String,
    // Event unit id
    val unitId: Int,
    // food amount unit
    val foodAmount: Int,
    // Meal Type: Breakfast/Lunch/Dinner/Snack
    val mealType: Int,
    // Calories
    val calories: Int,
    // Protein in a meal
    val protein: Int,
    // Total Fat in a meal
    val totalFat: Int,
    // Total carbohydrate in a meal
    val totalCarbohydrate: Int
) : Parcelable {

    // Auto generate id
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
