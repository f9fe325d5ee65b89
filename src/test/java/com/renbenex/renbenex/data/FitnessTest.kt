/*
 * Posts one planned meal the way the planner does, first to Fitbit and then to Samsung Health. The
 * Fitbit path gets an access token from a sign-in code and then posts the meal with that token.
 * The Samsung path connects a HealthDataStore in the same activity as the view model and reads
 * back the record it received. Both tests use the same Event, and each assertion compares a value
 * read back against a number given to that Event.
 */
package com.renbenex.renbenex.data

import android.os.Handler
import android.os.Looper
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.ui.stores.kroger.StoreAViewModel
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthDeviceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A planned meal posted to Fitbit and to Samsung Health, as the planner does it. */
@RunWith(RobolectricTestRunner::class)
class FitnessTest {

    // Noon UTC, so the same day in every time zone the tests may run in
    private val meal = Event("Chicken Tinga Tacos", "1700049600000", "http://127.0.0.1/taco.png", 1, "Lunch",
        147, 412, 3, 412, 36, 12, 38)

    @Test
    fun fitbitTokenThenMealPost() {
        val fitness = TestApp.viewModel<StoreAViewModel>()
        fitness.getFitbitAccessToken("code-from-sign-in")
        // `awaitSuccess` ends the test with the request's exception if the token exchange fails,
        // instead of waiting for the whole timeout.
        val token = TestApp.awaitSuccess(fitness.fitbitAccessToken)

        fitness.postMeal(token.accessToken, meal)
        val log = TestApp.awaitSuccess(fitness.fitbitResponseAfterMealPosted).foodLog
        // The log date is derived from the Event's start time. A noon start keeps it on the same
        // calendar day whatever the test machine's time zone.
        assertEquals("2023-11-15", log.logDate)
        assertEquals("Chicken Tinga Tacos", log.loggedFood.name)
        assertEquals(3, log.loggedFood.mealTypeId)
        assertEquals(412, log.loggedFood.amount)
        assertEquals(listOf(412, 36, 12, 38), log.nutritionalValues.let { listOf(it.calories, it.protein, it.fat, it.carbs) })
    }

    @Test
    fun samsungMealLandsInTheStore() {
        // One host activity serves both the view model and the HealthDataStore, so they share a
        // context.
        val host = TestApp.host()
        val fitness = TestApp.viewModel<StoreAViewModel>(host)
        val store = HealthDataStore(host, object : HealthDataStore.ConnectionListener {
            override fun onConnected() {}
            override fun onConnectionFailed(error: HealthConnectionErrorResult?) {}
            override fun onDisconnected() {}
        })
        store.connectService()

        // The resolver's handler is on the main looper, so `TestApp.await`, which idles that
        // looper, is what lets the result arrive.
        fitness.postMealToSamsung(HealthDataResolver(store, Handler(Looper.getMainLooper())), HealthDeviceManager(store), meal)
        assertTrue(TestApp.await(fitness.samsungResponseAfterMealPosted))

        // `single()` fails if the post wrote no record or more than one.
        val record = store.insertedData.single()
        assertEquals("Chicken Tinga Tacos", record.getString("title"))
        // The Event holds its time as a string, and the record must carry the same instant as a
        // Long.
        assertEquals(1700049600000L, record.getLong("start_time"))
        assertEquals(412, record.getInt("calorie"))
        assertEquals(100002, record.getInt("meal_type"))
    }
}
