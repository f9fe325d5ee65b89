/*
 * Checks the planner's joke, the lists' trivia, and meals saved to the calendar table. The joke
 * and trivia come through JokesTriviaViewModel from the local server. The calendar test inserts
 * one Event through CalendarEventsViewModel and reads the table back.
 */
package com.renbenex.renbenex.data

import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.ui.planner.dining.CalendarEventsViewModel
import com.renbenex.renbenex.ui.viewmodels.JokesTriviaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The planner's joke, the lists' trivia, and the meals saved to the calendar. */
@RunWith(RobolectricTestRunner::class)
class PlannerTest {

    @Test
    fun jokeShowsAJokeAndTriviaATrivia() {
        val jokesTrivia = TestApp.viewModel<JokesTriviaViewModel>()
        jokesTrivia.getJoke()
        jokesTrivia.getTrivia()
        // Both requests are started before either wait, so they run together. Each one fills its
        // own LiveData.
        val joke = TestApp.await(jokesTrivia.joke).text
        val trivia = TestApp.await(jokesTrivia.trivia).text
        // The text itself is the failure message, so an unexpected joke is shown as it came.
        assertTrue(joke, joke in JOKES)
        assertTrue(trivia, trivia in TRIVIA)
    }

    @Test
    fun mealsSavedToTheCalendarAreReadBack() {
        val calendar = TestApp.viewModel<CalendarEventsViewModel>()
        val meal = Event("Chicken Tinga Tacos", "1700049600000", "http://127.0.0.1/taco.png", 1, "Lunch",
            147, 412, 3, 412, 36, 12, 38)
        calendar.insert(meal)
        // The id only becomes positive once Room has written the row, so reading back before this
        // could miss it.
        assertTrue(TestApp.await(calendar.calendarEventId) > 0)

        calendar.getAllCalendarEvents()
        // The whole list is compared, so any other event in the table, or any field that did not
        // survive the round trip, fails the test.
        assertEquals(listOf(meal), TestApp.await(calendar.calendarEvents))
    }

    /**
     * The answer may be any one of these lines, so the tests check membership rather than one
     * fixed text.
     */
    private companion object {
        // stubs/src/main/resources/stubdata/jokes.json
        val JOKES = listOf(
            "Why did the tomato blush? Because it saw the salad dressing.",
            "I told a joke about pizza once. It was a little cheesy.",
            "What do you call a fake noodle? An impasta.",
            "Why do melons have weddings? Because they cantaloupe."
        )
        val TRIVIA = listOf(
            "Honey never spoils; jars found in ancient tombs were still edible.",
            "Bananas are berries, but strawberries are not.",
            "Carrots were originally purple before orange varieties were bred.",
            "Peanuts are legumes, not nuts."
        )
    }
}
