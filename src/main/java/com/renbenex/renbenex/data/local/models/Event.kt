/*
 * Read-only record of one event with its food amount and nutrition figures.
 */
package com.renbenex.renbenex.data.local.models

/**
 * Not a data class, so two Events compare by identity.
 */
class Event(
    val eventTitle: String,
    val eventTimeStamp: String,
    val eventImageUrl: String,
    val eventId: Int,
    val category: String,
    val unitId: Int,
    val foodAmount: Int,
    val mealType: Int,
    val calories: Int,
    val protein: Int,
    val totalFat: Int,
    val totalCarbohydrate: Int
)
