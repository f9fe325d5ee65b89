package com.renbenex.renbenex.samsung

import android.util.Log
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType

/**
 * Checks write permission for food fields and only logs the outcome. Nothing is requested, stored
 * or returned.
 */
class HealthPermissionManagerExample {
    private var mStore: HealthDataStore? = null
    fun CheckPermissions() {
        val pmsManager = HealthPermissionManager(mStore)
        // The key objects stay in locals so the same instances can be looked up in the result map
        // afterwards.
        val pmsKeySet: MutableSet<PermissionKey> = HashSet()
        val titleKey = PermissionKey("title", PermissionType.WRITE)
        val calorieKey = PermissionKey("calorie", PermissionType.WRITE)
        val carbohydrateKey = PermissionKey("carbohydrate", PermissionType.WRITE)
        val proteinKey = PermissionKey("protein", PermissionType.WRITE)
        val totalFatKey = PermissionKey("total_fat", PermissionType.WRITE)
        val mealTypeKey = PermissionKey("meal_type", PermissionType.WRITE)
        pmsKeySet.add(titleKey)
        pmsKeySet.add(calorieKey)
        pmsKeySet.add(carbohydrateKey)
        pmsKeySet.add(proteinKey)
        pmsKeySet.add(totalFatKey)
        pmsKeySet.add(mealTypeKey)

        // Retrieve the permission information of pmsKeySet
        try {
            // Check whether the permissions that this application needs has been acquired
            val resultMap = pmsManager.isPermissionAcquired(pmsKeySet)
            // Check whether the permissions that this application needs has been acquired
            if (resultMap[calorieKey] == true) {
                Log.d(APP_TAG, "You can write the food calories data type.")
            } else {
                Log.d(APP_TAG, "There is no permission to write the food calories data type.")
            }
            // A key missing from the result map reads as null, and "== true" counts that as not
            // acquired, as in the calorie check above.
            if (resultMap[titleKey] == true) {
                Log.d(APP_TAG, "You can write the food title data type.")
            } else {
                Log.d(APP_TAG, "There is no permission to write the food title data type.")
            }
            if (resultMap[carbohydrateKey] == true) {
                Log.d(APP_TAG, "You can write the food carbohydrates data type.")
            } else {
                Log.d(APP_TAG, "There is no permission to write the food carbohydrates data type.")
            }
            if (resultMap[proteinKey] == true) {
                Log.d(APP_TAG, "You can write the food protein data type.")
            } else {
                Log.d(APP_TAG, "There is no permission to write the food protein data type.")
            }
        } catch (e: java.lang.Exception) {
            // Any exception from the permission query ends up here, and it is only logged.
            Log.d(APP_TAG, "Check the connection.")
        }
    }

    companion object {
        /**
         * Log tag shared by every message in this class.
         */
        const val APP_TAG = "MyApp"
    }
}
