/*
 * Drives the recipe screens opened from the planner: the Mexican cuisine list, a recipe's
 * ingredients, nutrition and steps, favourites, and planning a meal on a chosen day. It also
 * covers recipes whose details fail or have no steps, recreating the recipe screen, and buying an
 * ingredient from a store's offers. Navigation goes through button clicks, and follow starts the
 * screen each click asked for. plannedMeals reads back from CalendarEventsViewModel what the
 * screens stored.
 */
package com.renbenex.renbenex.screens

import android.content.Intent
import android.view.View
import android.widget.CalendarView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.ui.viewmodels.SpoonacularViewModel
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.screens.PlannerKit.follow
import com.renbenex.renbenex.screens.PlannerKit.row
import com.renbenex.renbenex.screens.PlannerKit.rows
import com.renbenex.renbenex.TestApp.texts
import com.renbenex.renbenex.ui.planner.dining.CalendarEventsViewModel
import com.renbenex.renbenex.ui.planner.dining.FavoriteActivity
import com.renbenex.renbenex.ui.planner.dining.IngredientsAndInstructionsActivity
import com.renbenex.renbenex.ui.planner.dining.MexicanActivity
import com.renbenex.renbenex.ui.stores.MainActivity
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.util.objects.FavoritesFeatureUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class RecipesScreenTest {

    private fun planner() = Screens.open(
        MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("activeFragment", "Planner")
    )

    /**
     * Opens a new planner unless one is passed; the favourites test passes its own so it can press
     * the planner's favourites button afterwards.
     */
    private fun mexicanRecipes(planner: MainActivity = planner()): MexicanActivity {
        planner.requireViewById<View>(R.id.mexican_btn).performClick()
        return follow(planner, MexicanActivity::class.java)
    }

    private fun recipe(list: MexicanActivity, title: String): IngredientsAndInstructionsActivity {
        row(list.requireViewById(R.id.rv_food), title).performClick()
        return follow(list, IngredientsAndInstructionsActivity::class.java)
    }

    /** The recipe screen of the recipe [id], opened as the recipe lists open it. */
    private fun recipeScreen(id: Int, title: String) = Screens.open(
        IngredientsAndInstructionsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), IngredientsAndInstructionsActivity::class.java)
            .putExtra("foodId", id).putExtra("foodTitle", title)
            .putExtra("foodImageUrl", "http://127.0.0.1:${TestApp.server.port}/images/recipe-$id.png")
    )

    /** The meals in the planner, each as its title, its meal and the day it is planned for. */
    private fun plannedMeals(): List<Triple<String, String, String>> {
        // Gives pending writes about a second (25 rounds of 40 ms) before the events are read.
        repeat(25) { TestApp.await { Unit }; Thread.sleep(40) }
        val events = TestApp.viewModel<CalendarEventsViewModel>()
        events.getAllCalendarEvents()
        // Each event's timestamp string is turned back into a day by day, so meals can be compared
        // by date.
        return TestApp.await(events.calendarEvents).map { Triple(it.eventTitle, it.category, day(it.eventTimeStamp.toLong())) }
    }

    /**
     * Formats in the default time zone, the same one Calendar.getInstance uses in the tests.
     */
    private fun day(millis: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    @Test
    fun aCuisineListsItsRecipesAndARecipeShowsItsIngredientsNutritionAndSteps() {
        TestApp.freshAccount()
        val list = mexicanRecipes()
        assertEquals(
            setOf("Chicken Tinga Tacos", "Black Bean Burrito Bowl"),
            rows(list.requireViewById(R.id.rv_food), 2).map { it.first() }.toSet()
        )

        val detail = recipe(list, "Black Bean Burrito Bowl")
        assertEquals(
            listOf("Black Beans", "White Rice", "Avocado", "Cheddar Cheese"),
            rows(detail.requireViewById(R.id.rv_ingredients), 4).map { it.first() }
        )
        assertEquals(
            listOf(listOf("520", "Calories"), listOf("78g", "Carbs"), listOf("16g", "Fat"), listOf("19g", "Protein")),
            rows(detail.requireViewById(R.id.rv_nutritional_value), 4)
        )
        assertEquals(
            listOf("Step 1", "Cook the rice."),
            rows(detail.requireViewById(R.id.rv_preparation), 3).first()
        )
    }

    @Test
    fun aRecipeMarkedWithTheHeartIsListedInTheFavourites() {
        TestApp.freshAccount()
        // The favourites list lives in a shared object that outlasts a single test, so it is
        // emptied first.
        FavoritesFeatureUtil.favoriteFoodList.clear()
        val planner = planner()
        val list = mexicanRecipes(planner)
        row(list.requireViewById(R.id.rv_food), "Chicken Tinga Tacos")
            .requireViewById<View>(R.id.iv_favorite_food_item).performClick()

        planner.requireViewById<View>(R.id.favorite_btn).performClick()
        val favourites = follow(planner, FavoriteActivity::class.java)
        assertEquals(listOf("Chicken Tinga Tacos"), rows(favourites.requireViewById(R.id.rv_favorites)).map { it.first() })
    }

    @Test
    fun aRecipeGoesIntoTheMealPlannerOnceAndTheSameMealAgainIsRefused() {
        TestApp.freshAccount()
        val detail = recipe(mexicanRecipes(), "Chicken Tinga Tacos")
        // Waits for the nutrition rows before planning, so the meal is added after the recipe's
        // details have loaded.
        rows(detail.requireViewById(R.id.rv_nutritional_value), 4)
        fun planLunch(): List<Pair<String, String>> {
            detail.requireViewById<View>(R.id.btn_add_to_meal_planner).performClick()
            // planLunch opens the add dialog each time and picks lunch, then reads all planned
            // meals.
            PlannerKit.dialog().requireViewById<View>(R.id.btn_add_lunch).performClick()
            return plannedMeals().map { it.first to it.second }
        }
        assertEquals(listOf("Chicken Tinga Tacos" to "Lunch"), planLunch())
        // The same meal again is refused: still one event
        assertEquals(listOf("Chicken Tinga Tacos" to "Lunch"), planLunch())
    }

    @Test
    fun aMealIsPlannedForTheDayTheCalendarShows() {
        TestApp.freshAccount()
        val detail = recipe(mexicanRecipes(), "Chicken Tinga Tacos")
        rows(detail.requireViewById(R.id.rv_nutritional_value), 4)
        val today = Calendar.getInstance()
        val later = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 2) }

        // Breakfast on a day picked two days on, then lunch on the day the calendar shows
        detail.requireViewById<View>(R.id.btn_add_to_meal_planner).performClick()
        val first = PlannerKit.dialog()
        val calendar = first.requireViewById<CalendarView>(R.id.cv_add_to_planner)
        // Calls the listener the dialog registered, reached through the CalendarView delegate's
        // private fields, as a user's pick of that date would.
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener")
            .onSelectedDayChange(calendar, later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH))
        first.requireViewById<View>(R.id.btn_add_breakfast).performClick()
        detail.requireViewById<View>(R.id.btn_add_to_meal_planner).performClick()
        // The second dialog is left on the day its calendar starts on, so lunch is planned for
        // today.
        PlannerKit.dialog().requireViewById<View>(R.id.btn_add_lunch).performClick()

        assertEquals(
            setOf(
                Triple("Chicken Tinga Tacos", "Breakfast", day(later.timeInMillis)),
                Triple("Chicken Tinga Tacos", "Lunch", day(today.timeInMillis))
            ),
            TestApp.await { plannedMeals().toSet().takeIf { it.size == 2 } }
        )
    }

    @Test
    fun aRecipeWhoseDetailsCannotBeHadCanStillBePlanned() {
        TestApp.freshAccount()
        // No recipe has this id, so its nutrition, ingredients and steps fail
        val detail = recipeScreen(1, "Lost Recipe")
        // Waits for the nutrition request to fail before planning, so planning is tried with no
        // details loaded.
        TestApp.await(ViewModelProvider(detail)[SpoonacularViewModel::class.java].foodNutritionalValue) { it is DataState.Failed }
        detail.requireViewById<View>(R.id.btn_add_to_meal_planner).performClick()
        PlannerKit.dialog().requireViewById<View>(R.id.btn_add_dinner).performClick()
        assertEquals(listOf("Lost Recipe" to "Dinner"), plannedMeals().map { it.first to it.second })
    }

    @Test
    fun aRecipeWithoutInstructionsShowsItsIngredientsAndNoSteps() = PlannerKit.withoutCrash {
        TestApp.freshAccount()
        val detail = recipeScreen(715413, "Overnight Oats")
        assertEquals(listOf("Rolled Oats", "Milk"), rows(detail.requireViewById(R.id.rv_ingredients), 2).map { it.first() })
        TestApp.await(ViewModelProvider(detail)[SpoonacularViewModel::class.java].foodAnalyzedSteps) { it is DataState.Success }
        // Counts a missing adapter as zero steps.
        assertEquals(0, detail.requireViewById<RecyclerView>(R.id.rv_preparation).adapter?.itemCount ?: 0)
    }

    @Test
    fun theRecipeScreenMadeAgainAfterPlanningAndAnIngredientSearchGoesOn() {
        TestApp.freshAccount()
        // Seeds the stores that the ingredient search dialog lists.
        TestApp.seededStores()
        val list = mexicanRecipes()
        row(list.requireViewById(R.id.rv_food), "Black Bean Burrito Bowl").performClick()
        // Built through the controller rather than open, so the same screen can be recreated
        // later.
        val screen = Robolectric.buildActivity(
            IngredientsAndInstructionsActivity::class.java, Screens.next(list, IngredientsAndInstructionsActivity::class.java)
        ).setup()
        val detail = screen.get()
        rows(detail.requireViewById(R.id.rv_nutritional_value), 4)
        detail.requireViewById<View>(R.id.btn_add_to_meal_planner).performClick()
        PlannerKit.dialog().requireViewById<View>(R.id.btn_add_lunch).performClick()
        assertEquals(listOf("Black Bean Burrito Bowl" to "Lunch"), plannedMeals().map { it.first to it.second })
        row(detail.requireViewById(R.id.rv_ingredients), "Cheddar Cheese")
            .requireViewById<View>(R.id.btn_ingredients_add_to_cart).performClick()
        // The search dialog must list Bjs Wholesale before the screen is recreated with it
        // showing.
        row(PlannerKit.dialog().requireViewById(R.id.rv_popup_search_dialog), "Bjs Wholesale")

        // Made again, as a rotation does
        screen.recreate()
        // After recreation the ingredients load again, and the planner still holds one lunch.
        assertEquals(4, rows(screen.get().requireViewById(R.id.rv_ingredients), 4).size)
        assertEquals(listOf("Black Bean Burrito Bowl" to "Lunch"), plannedMeals().map { it.first to it.second })
    }

    @Test
    fun anIngredientIsBoughtFromTheProductsTheSelectedStoresOffer() {
        TestApp.freshAccount()
        TestApp.seededStores()
        val detail = recipe(mexicanRecipes(), "Black Bean Burrito Bowl")
        row(detail.requireViewById(R.id.rv_ingredients), "Cheddar Cheese")
            .requireViewById<View>(R.id.btn_ingredients_add_to_cart).performClick()

        // Bjs Wholesale is one of the stores selected at first
        val stores = PlannerKit.dialog().requireViewById<RecyclerView>(R.id.rv_popup_search_dialog)
        val products = row(stores, "Bjs Wholesale").requireViewById<RecyclerView>(R.id.rv_ingredients_search_top_three_items)
        val offer = row(products, "Sharp Cheddar Cheese 8 oz")
        // The offer shows "Price: $2.60", while the cart stores the price as "2.60" without the
        // sign.
        assertEquals("Price: $2.60", offer.requireViewById<TextView>(R.id.tv_ingredient_search_amount).text.toString())
        offer.requireViewById<View>(R.id.btn_ingredients_search_add_to_cart).performClick()

        val cart = TestApp.viewModel<CartFeatureViewModel>()
        cart.getCartItemsByStoreName("Bjs Wholesale")
        assertEquals(
            listOf("Sharp Cheddar Cheese 8 oz" to "2.60"),
            TestApp.await(cart.cartItems) { it.isNotEmpty() }.map { it.creator to it.price }
        )
    }
}
