/*
 * Declares the Spoonacular recipe endpoints as suspending Retrofit calls that return decoded
 * models, and each one sends the API key as a query parameter. ApiService builds its client from
 * SpoonacularRetrofitService, which extends this interface.
 */
package com.renbenex.renbenex.data.network.services

import com.renbenex.renbenex.data.network.models.Results
import com.renbenex.renbenex.data.network.models.analyzed_steps.AnalyzedSteps
import com.renbenex.renbenex.data.network.models.ingredients.Ingredients
import com.renbenex.renbenex.data.network.models.nutritional_value.NutritionalValue
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitInterface {
    /**
     * Paths without a leading slash resolve under the base URL's own path. The food id fills the
     * path segment.
     */
    @GET("recipes/{food_id}/analyzedInstructions")
    suspend fun getFoodAnalyzedInstructions(
        @Path("food_id") foodId: String,
        @Query("apiKey") apiKey: String,
    ): AnalyzedSteps

    @GET("recipes/{food_id}/ingredientWidget.json")
    suspend fun getFoodIngredients(
        @Path("food_id") foodId: String,
        @Query("apiKey") apiKey: String
    ): Ingredients

    @GET("recipes/{food_id}/nutritionWidget.json")
    suspend fun getFoodNutritionalValue(
        @Path("food_id") foodId: String,
        @Query("apiKey") apiKey: String
    ): NutritionalValue

    /**
     * The leading slash resolves from the host root. Because number=5 fixes the page size, offsets
     * 0, 5 and 10 step through pages of five results.
     */
    @GET("/recipes/complexSearch?number=5")
    suspend fun getSearchQueryResults(
        @Query("apiKey") apiKey: String,
        @Query("query") query: String,
        @Query(value = "offset", encoded = true) newOffset: Int,
    ): Results

    /**
     * Pages here hold 20 results, so offset 20 asks for the second page.
     */
    @GET("/recipes/complexSearch?number=20")
    suspend fun getFoodByMaxReadyTime(
        @Query("apiKey") apiKey: String,
        @Query("maxReadyTime") maxReadyTime: Int,
        @Query(value = "offset", encoded = true) newOffset: Int,
    ): Results

    @GET("/recipes/complexSearch?number=20")
    suspend fun getFoodByDiet(
        @Query("apiKey") apiKey: String,
        @Query("diet") diet: String,
        @Query(value = "offset", encoded = true) newOffset: Int,
    ): Results

    @GET("/recipes/complexSearch?number=20")
    suspend fun getFoodByCuisine(
        @Query("apiKey") apiKey: String,
        @Query("cuisine") cuisine: String,
        @Query(value = "offset", encoded = true) newOffset: Int,
    ): Results

}
