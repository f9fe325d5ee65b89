package com.renbenex.renbenex.repository

import android.util.Log

import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDeviceManager
import com.renbenex.renbenex.data.local.room.entities.Event

/**
 * Returns true only after the insert has completed, and false on any throwable, which is also
 * logged.
 */
internal fun Repository.sendMealDataToSamsung(
    resolver: HealthDataResolver,
    event: Event,
    manager: HealthDeviceManager
): Boolean {
    val data = HealthData()
    data.putString("title", event.eventTitle)
    data.putInt("total_fat", event.totalFat)
    data.putInt("protein", event.protein)
    data.putInt("carbohydrate", event.totalCarbohydrate)
    data.putLong("start_time", event.eventTimeStamp.toLong())
    data.putInt("calorie", event.calories)
    data.putInt("time_offset", getTimeOffset(event.eventTimeStamp.toLong()))

    // Map the app's meal type to the Samsung Health meal type code
    when (event.mealType) {
        // Meal types other than 1, 3 and 5 leave meal_type unset on the record.
        1 -> {
            data.putInt("meal_type", 100001)
        }
        3 -> {
            data.putInt("meal_type", 100002)
        }
        5 -> {
            data.putInt("meal_type", 100003)
        }
    }

    try {

        val request =
            HealthDataResolver.InsertRequest.Builder().setDataType("com.samsung.health.nutrition")
                .build()
        data.setSourceDevice(manager.localDevice.uuid)
        request.addHealthData(data)

        // INSERT DATA
        val insertResult = resolver.insert(request)
        // Waiting here means true is returned only once the insert finishes, not when it is queued.
        insertResult.await()
        return true

    } catch (e: Throwable) {
        Log.d("MyApp", "An error occurred while posting meal ${e.message}", e)
        return false
    }
}
