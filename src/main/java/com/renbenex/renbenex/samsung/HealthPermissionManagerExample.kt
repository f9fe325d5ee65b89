package com.renbenex.renbenex.samsung

import android.util.Log
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType

/**
 * Checks write permission for nutrition data in [mStore] and only logs the outcome. Nothing is
 * requested, stored or returned.
 */
class HealthPermissionManagerExample(private val mStore: HealthDataStore) {
    fun CheckPermissions() {
        val pmsManager = HealthPermissionManager(mStore)
        // The key objects stay in locals so the same instances can be looked up in the result map
        // afterwards. Permissions are given per data type, so each food field is written under the
        // nutrition data type.
        val pmsKeySet: MutableSet<PermissionKey> = HashSet()
        val titleKey = PermissionKey(NUTRITION, PermissionType.WRITE)
        val calorieKey = PermissionKey(NUTRITION, PermissionType.WRITE)
        val carbohydrateKey = PermissionKey(NUTRITION, PermissionType.WRITE)
        val proteinKey = PermissionKey(NUTRITION, PermissionType.WRITE)
        val totalFatKey = PermissionKey(NUTRITION, PermissionType.WRITE)
        val mealTypeKey = PermissionKey(NUTRITION, PermissionType.WRITE)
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

        /**
         * The Samsung Health data type that a meal is written as.
         */
        const val NUTRITION = "com.samsung.health.nutrition"
    }
}
