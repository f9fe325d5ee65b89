/*
 * Fetches recipe data through a Repository built from three network services, and pushes each
 * emitted DataState into LiveData that the UI observes. Each public fetch method launches a
 * coroutine in viewModelScope. That coroutine gets a Flow from the repository and collects it with
 * onEach and launchIn in the same scope, so collection ends when the ViewModel is cleared. The
 * cuisine and max-ready-time queries write to one shared LiveData. Queries by recipe id write to
 * private backing fields that are exposed through getters.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renbenex.renbenex.data.network.fitbit.FitBitInterface
import com.renbenex.renbenex.data.network.fitbit.FitbitService
import com.renbenex.renbenex.data.network.kroger.KrogerInterface
import com.renbenex.renbenex.data.network.kroger.KrogerService
import com.renbenex.renbenex.data.network.models.Results
import com.renbenex.renbenex.data.network.models.analyzed_steps.AnalyzedSteps
import com.renbenex.renbenex.data.network.models.ingredients.Ingredients
import com.renbenex.renbenex.data.network.models.nutritional_value.NutritionalValue
import com.renbenex.renbenex.data.network.services.ApiService
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.services.SpoonacularRetrofitService
import com.renbenex.renbenex.repository.Repository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FoodApiViewModel : ViewModel() {

    private val _foodIngredients = MutableLiveData<DataState<Ingredients>>()
    private val _foodNutritionalValue = MutableLiveData<DataState<NutritionalValue>>()
    private val _foodAnalyzedSteps = MutableLiveData<DataState<AnalyzedSteps>>()
    /**
     * Both the cuisine query and the max-ready-time query write here, so observers cannot tell
     * which query produced the latest value.
     */
    var foodByCuisine = MutableLiveData<DataState<Results>>()
    var foodByDiet = MutableLiveData<DataState<Results>>()
    var searchResults = MutableLiveData<DataState<Results>>()

    /**
     * The getter returns the private backing field itself, so observers and this class share one
     * LiveData instance.
     */
    val foodIngredients: MutableLiveData<DataState<Ingredients>>
        get() = _foodIngredients

    val foodNutritionalValue: MutableLiveData<DataState<NutritionalValue>>
        get() = _foodNutritionalValue

    val foodAnalyzedSteps: MutableLiveData<DataState<AnalyzedSteps>>
        get() = _foodAnalyzedSteps

    val krogerApi: KrogerInterface = KrogerService.krogerApiService
    val spoonacularApi: SpoonacularRetrofitService = ApiService.SPOONACULAR_API
    val fitBitApi: FitBitInterface = FitbitService.FIT_BIT_API_SERVICE

    /**
     * Built once when the ViewModel is created, so every fetch method shares the same repository
     * and service instances.
     */
    val mainRepository = Repository(
        spoonacularApi, krogerApi, fitBitApi
    )

    fun getFoodFromSpoonAcularApi(cuisine: String, newOffset: Int) {
        // Each call adds a new collector, and no call cancels an earlier one, so emissions from
        // repeated calls can interleave.
        viewModelScope.launch {
            mainRepository.getRecipesByCuisine(cuisine, newOffset)
                .onEach {
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher, which LiveData.setValue requires.
                    foodByCuisine.value = it
                }.launchIn(viewModelScope)
        }
    }

    fun getFoodFromSpoonAcularApiWithMaxReadyTime(maxReadyTime: Int, newOffset: Int) {
        viewModelScope.launch {
            // The offset is passed to the repository unchanged, the same as in the cuisine and
            // diet queries.
            mainRepository.getFoodFromSpoonAcularApiWithMaxReadyTime(maxReadyTime, newOffset)
                .onEach {
                    foodByCuisine.value = it
                }.launchIn(viewModelScope)
        }
    }

    fun getFoodDietFromSpoonAcularApiWithDiet(diet: String, newOffset: Int) {
        viewModelScope.launch {
            mainRepository.getRecipesByDiet(diet, newOffset)
                .onEach {
                    foodByDiet.value = it
                }.launchIn(viewModelScope)
        }
    }

    fun getRecipeSearchResults(query: String, newOffset: Int) {
        viewModelScope.launch {
            // Search results go to their own LiveData, so a search never overwrites cuisine or
            // diet results.
            mainRepository.getSearchQueryResults(query, newOffset)
                .onEach {
                    searchResults.value = it
                }.launchIn(viewModelScope)
        }
    }

    fun getNutritionalValue(id: Int) {
        viewModelScope.launch {
            // The recipe id is forwarded unchanged, and the same id can be used for the ingredient
            // and step queries.
            mainRepository.getFoodNutritionalValue(id)
                .onEach {
                    _foodNutritionalValue.value = it
                }.launchIn(viewModelScope)
        }
    }

    fun getIngredients(id: Int) {
        viewModelScope.launch {
            mainRepository.getFoodIngredients(id)
                .onEach {
                    _foodIngredients.value = it
                }.launchIn(viewModelScope)
        }
    }

    fun getAnalyzedSteps(id: Int) {
        viewModelScope.launch {
            mainRepository.getFoodAnalyzedSteps(id)
                .onEach {
                    _foodAnalyzedSteps.value = it
                }.launchIn(viewModelScope)
        }
    }
}
