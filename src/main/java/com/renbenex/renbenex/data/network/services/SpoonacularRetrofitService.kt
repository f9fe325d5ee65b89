/*
 * Adds random food trivia and jokes to the recipe endpoints, and this is the interface ApiService
 * turns into a live client. It redeclares every inherited endpoint with the same paths and
 * queries, so the HTTP details Retrofit reads sit on this interface.
 */
package com.renbenex.renbenex.data.network.services

import com.renbenex.renbenex.data.network.models.JokesTrivia
import com.renbenex.renbenex.data.network.models.Results
import com.renbenex.renbenex.data.network.models.analyzed_steps.AnalyzedSteps
import com.renbenex.renbenex.data.network.models.ingredients.Ingredients
import com.renbenex.renbenex.data.network.models.nutritional_value.NutritionalValue
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SpoonacularRetrofitService : RetrofitInterface {
    /**
     * Java does not inherit method annotations, so each override carries its own copy. When an
     * endpoint changes in RetrofitInterface, change the matching override here too.
     */
    @GET("recipes/{food_id}/analyzedInstructions")
    override suspend fun getFoodAnalyzedInstructions(
        @Path("food_id") foodId: String,
        @Query("apiKey") apiKey: String,
    ): AnalyzedSteps

    @GET("recipes/{food_id}/ingredientWidget.json")
    override suspend fun getFoodIngredients(
        @Path("food_id") foodId: String,
        @Query("apiKey") apiKey: String
    ): Ingredients

    @GET("recipes/{food_id}/nutritionWidget.json")
    override suspend fun getFoodNutritionalValue(
        @Path("food_id") foodId: String,
        @Query("apiKey") apiKey: String
    ): NutritionalValue

    /**
     * Search returns five results per page while the filter calls below return twenty, so the
     * offset step differs by method.
     */
    @GET("/recipes/complexSearch?number=5")
    override suspend fun getSearchQueryResults(
        @Query("apiKey") apiKey: String,
        @Query("query") query: String,
        @Query(value = "offset", encoded = true) newOffset: Int,
    ): Results

    @GET("/recipes/complexSearch?number=20")
    override suspend fun getFoodByMaxReadyTime(
        @Query("apiKey") apiKey: String,
        @Query("maxReadyTime") maxReadyTime: Int,
        @Query(value = "offset", encoded = true) newOffset: Int,
    ): Results

    @GET("/recipes/complexSearch?number=20")
    override suspend fun getFoodByDiet(
        @Query("apiKey") apiKey: String,
        @Query("diet") diet: String,
        @Query(value = "offset", encoded = true) newOffset: Int,
    ): Results

    @GET("/recipes/complexSearch?number=20")
    override suspend fun getFoodByCuisine(
        @Query("apiKey") apiKey: String,
        @Query("cuisine") cuisine: String,
        @Query(value = "offset", encoded = true) newOffset: Int,
    ): Results

    /**
     * These two calls are declared only here, so callers typed as RetrofitInterface cannot reach
     * trivia or jokes. Both decode into the same JokesTrivia model.
     */
    @GET("/food/trivia/random")
    suspend fun getFoodTrivia(@Query("apiKey") apiKey: String): JokesTrivia

    @GET("/food/jokes/random")
    suspend fun getFoodJokes(@Query("apiKey") apiKey: String): JokesTrivia
}
