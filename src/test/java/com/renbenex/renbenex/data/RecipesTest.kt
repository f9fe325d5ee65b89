/*
 * Asks for recipes the way the dining screens do, through SpoonacularViewModel against the local
 * server: lists by cuisine, by diet and by maximum ready time, then one recipe's nutrition, steps
 * and ingredients. List results arrive as DataState in LiveData, and the cuisine and ready-time
 * lists share `foodByCuisine`.
 */
package com.renbenex.renbenex.data

import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.ui.viewmodels.SpoonacularViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Recipes as the dining screens ask for them: lists by cuisine, diet or ready time, then one recipe's details. */
@RunWith(RobolectricTestRunner::class)
class RecipesTest {

    @Test
    fun cuisineListAndItsNextPage() {
        val recipes = TestApp.viewModel<SpoonacularViewModel>()
        recipes.getFoodFromSpoonAcularApi("Mexican", 0)
        // The first page is asked for at offset 0. `awaitSuccess` takes the first Success and
        // throws if a Failed comes first.
        val first = TestApp.awaitSuccess(recipes.foodByCuisine)
        assertEquals(listOf("Chicken Tinga Tacos", "Black Bean Burrito Bowl"), first.foodResults.map { it.title })

        // The screen asks for the next page 20 further on; there is none past two recipes.
        recipes.getFoodFromSpoonAcularApi("Mexican", 20)
        // The first page's Success still sits in the same LiveData, so only a result with offset
        // 20 ends this wait.
        val next = TestApp.awaitSuccess(recipes.foodByCuisine) { it.offset == 20 }
        assertEquals(emptyList<String>(), next.foodResults.map { it.title })
        // The total still counts both recipes even though this page is empty.
        assertEquals(2, next.totalResults)
    }

    @Test
    fun dietAndReadyTimeLists() {
        val recipes = TestApp.viewModel<SpoonacularViewModel>()
        recipes.getFoodDietFromSpoonAcularApiWithDiet("vegan", 0)
        assertEquals(listOf("Chana Masala", "Jollof Rice"),
            TestApp.awaitSuccess(recipes.foodByDiet).foodResults.map { it.title })

        recipes.getFoodFromSpoonAcularApiWithMaxReadyTime(15, 0)
        // The ready-time list is delivered into the cuisine LiveData, not into a LiveData of its
        // own.
        assertEquals(listOf("Keto Avocado Egg Salad", "Greek Salad"),
            TestApp.awaitSuccess(recipes.foodByCuisine).foodResults.map { it.title })
    }

    @Test
    fun recipeIngredientsNutritionAndSteps() {
        val recipes = TestApp.viewModel<SpoonacularViewModel>()
        // All three requests for recipe 715401 are started before any wait, and each fills its own
        // LiveData.
        recipes.getNutritionalValue(715401)
        recipes.getAnalyzedSteps(715401)
        recipes.getIngredients(715401)

        val nutrition = TestApp.awaitSuccess(recipes.foodNutritionalValue)
        assertEquals(listOf("412", "38g", "12g", "36g"),
            listOf(nutrition.calories, nutrition.carbs, nutrition.fat, nutrition.protein))
        // The first "bad" nutrient's amount is checked as the exact string the server sent.
        assertEquals("412k", nutrition.bad[0].amount)

        val steps = TestApp.awaitSuccess(recipes.foodAnalyzedSteps)[0].steps
        assertEquals(3, steps.size)
        assertEquals("Stir in the chicken and serve in warm tortillas.", steps[2].step)

        val ingredients = TestApp.awaitSuccess(recipes.foodIngredients).ingredients
        assertEquals("chicken breast", ingredients[0].name)
        // The amount is a Double, so it is compared within 0.001.
        assertEquals(1.5, ingredients[0].amount.us.value, 0.001)
        assertEquals("lb", ingredients[0].amount.us.unit)
    }
}
