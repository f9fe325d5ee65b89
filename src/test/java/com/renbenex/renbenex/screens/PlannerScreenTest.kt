/*
 * Drives the planner screen of MainActivity, opened through the "activeFragment" extra. Events are
 * put straight into CalendarEventsViewModel and must show on the CompactCalendarView. tap turns a
 * date into touch coordinates on the month grid, and the dialogs that follow list that day's meals
 * and can post a meal to Samsung Health. The search test checks the combined recipe and product
 * results, and that scrolling to the end loads the next recipe page.
 */
package com.renbenex.renbenex.screens

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.screens.PlannerKit.rows
import com.renbenex.renbenex.ui.planner.dining.CalendarEventsViewModel
import com.renbenex.renbenex.ui.planner.PlannerFragment
import com.renbenex.renbenex.ui.stores.HomeFragment
import com.renbenex.renbenex.ui.stores.MainActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlannerScreenTest {

    /**
     * The "Planner" extra opens MainActivity on the planner instead of Home.
     */
    private fun planner() = Screens.open(
        MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("activeFragment", "Planner")
    )

    /** Taps [day] on the month the calendar shows (weeks start on Monday, the calendar's default). */
    private fun tap(calendar: CompactCalendarView, day: Calendar) {
        // Drawn once into an off-screen bitmap so the touch below lands on a month that has been
        // drawn.
        calendar.draw(Canvas(Bitmap.createBitmap(calendar.width, calendar.height, Bitmap.Config.ARGB_8888)))
        val first = (day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        // The cell index counts from the first grid cell. A month starting on Wednesday
        // (DAY_OF_WEEK 4) gives (4 - 2 + 7) % 7 = 2 leading cells, so day 10 is cell 2 + 9 = 11.
        val cell = (first.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1
        val width = calendar.width / 7
        // The height is split into seven rows: one row of weekday names, then the week rows, which
        // is why y adds 1 to the row.
        val height = calendar.height / 7
        val x = (cell % 7) * width + width / 2f
        // For cell 11: x = 4 * width + width / 2 and y = 2 * height + height / 2, the centre of
        // Friday in the second week row.
        val y = (cell / 7 + 1) * height + height / 2f
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun aPlannedMealShowsOnItsDateAndTheDatesMealsAreListedWhenItIsClicked() {
        TestApp.freshAccount()
        val today = Calendar.getInstance()
        val image = "http://127.0.0.1:${TestApp.server.port}/images/recipe-715401.png"
        val events = TestApp.viewModel<CalendarEventsViewModel>()
        events.insert(Event("Chicken Tinga Tacos", today.timeInMillis.toString(), image, 715401, "Lunch", 147, 412, 3, 412, 36, 12, 38))
        // Waits for the insert to report an id, so the event is stored before the planner opens.
        TestApp.await(events.calendarEventId) { it > 0 }

        val planner = planner()
        val calendar = planner.requireViewById<CompactCalendarView>(R.id.calendarView)
        // Holds off tapping until the calendar carries today's event.
        TestApp.await { calendar.getEvents(today.time).takeIf { it.isNotEmpty() } }
        TestApp.texts(planner.window.decorView)
        tap(calendar, today)

        val meals = PlannerKit.dialog().requireViewById<RecyclerView>(R.id.rv_events)
        assertEquals(listOf("Chicken Tinga Tacos", "Lunch"), rows(meals).single().take(2))
    }

    @Test
    fun aMealIsPostedToSamsungHealthFromThePlannerOpenedAgain() = PlannerKit.withoutCrash {
        TestApp.freshAccount()
        val today = Calendar.getInstance()
        val events = TestApp.viewModel<CalendarEventsViewModel>()
        events.insert(Event("Greek Salad", today.timeInMillis.toString(), "http://127.0.0.1:${TestApp.server.port}/images/recipe-715410.png", 715410, "Dinner", 147, 250, 5, 250, 6, 20, 12))
        TestApp.await(events.calendarEventId) { it > 0 }

        // The planner left for Home and opened again, as a person moves between the tabs
        val planner = planner()
        val nav = planner.requireViewById<BottomNavigationView>(R.id.navigation)
        // Going to Home and back makes a new PlannerFragment, whose calendar is awaited with
        // today's event.
        nav.selectedItemId = R.id.action_item1
        TestApp.await { planner.supportFragmentManager.findFragmentById(R.id.frame_layout) as? HomeFragment }
        nav.selectedItemId = R.id.action_item3
        val calendar = TestApp.await {
            (planner.supportFragmentManager.findFragmentById(R.id.frame_layout) as? PlannerFragment)?.view
                ?.findViewById<CompactCalendarView>(R.id.calendarView)?.takeIf { it.getEvents(today.time).isNotEmpty() }
        }
        TestApp.texts(planner.window.decorView)
        tap(calendar, today)
        // The row's health button opens a second dialog, which holds the post button.
        PlannerKit.row(PlannerKit.dialog().requireViewById(R.id.rv_events), "Greek Salad")
            .requireViewById<View>(R.id.healthBtn).performClick()
        PlannerKit.dialog().requireViewById<View>(R.id.post_samsung_health).performClick()
        assertEquals("Meal successfully posted to samsung", TestApp.await { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun theSearchGivesRecipesAndProductsAndTheEndOfTheListBringsTheNextRecipes() = PlannerKit.withoutCrash {
        TestApp.freshAccount()
        val planner = planner()
        planner.requireViewById<SearchView>(R.id.search_view).setQuery("tomatoes", true)

        // Five recipes from the recipe search, and the recipes and products of the product search
        val results = planner.requireViewById<RecyclerView>(R.id.rv_search_results)
        // Waits for at least 12 rows, then the count must be exactly 12.
        val firstPage = rows(results, 12).map { it.first() }
        assertEquals(12, firstPage.size)
        assertTrue("Roma Tomatoes 1 lb" in firstPage)

        // Measured and laid out at a fixed size so the list has real bounds, and the large scroll
        // reaches its end.
        results.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(results.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        results.layout(0, 0, 1080, results.layoutParams.height)
        results.scrollBy(0, 100000)

        // The end of the list must add exactly one recipe, Gazpacho, at the bottom.
        val both = rows(results, 13).map { it.first() }
        assertEquals(13, both.size)
        assertEquals("Gazpacho", both.last())
    }
}
