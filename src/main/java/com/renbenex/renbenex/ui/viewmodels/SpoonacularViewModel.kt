/*
 * Fetches recipe data through a Repository built from three network service objects and publishes
 * the results to LiveData for observers. Every fetch method launches a coroutine in viewModelScope
 * that gets a flow of DataState values from the repository. It collects that flow with onEach and
 * launchIn, writing each emitted state into one LiveData field. Cuisine and max-ready-time queries
 * share foodByCuisine, so observers see whichever one emitted last. All collection stops when the
 * ViewModel is cleared, because both launch and launchIn use viewModelScope.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbenex.renbenex.data.network.fitbit.FitbitService
import com.renbenex.renbenex.data.network.kroger.KrogerService
import com.renbenex.renbenex.data.network.models.Results
import com.renbenex.renbenex.data.network.models.analyzed_steps.AnalyzedSteps
import com.renbenex.renbenex.data.network.models.ingredients.Ingredients
import com.renbenex.renbenex.data.network.models.nutritional_value.NutritionalValue
import com.renbenex.renbenex.data.network.services.ApiService
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.repository.Repository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SpoonacularViewModel : ViewModel() {
    /**
     * Each LiveData holds only the latest emitted state, so a new page replaces the previous one
     * rather than adding to it.
     */
    var foodByCuisine = MutableLiveData<DataState<Results>>()
    var foodByDiet = MutableLiveData<DataState<Results>>()
    var searchResults = MutableLiveData<DataState<Results>>()

    private val _foodIngredients = MutableLiveData<DataState<Ingredients>>()

    val foodIngredients: MutableLiveData<DataState<Ingredients>>
        get() = _foodIngredients

    /**
     * This field and foodNutritionalValue return the same object, so a write through either
     * reaches the same observers.
     */
    val _foodNutritionalValue = MutableLiveData<DataState<NutritionalValue>>()

    val foodNutritionalValue: MutableLiveData<DataState<NutritionalValue>>
        get() = _foodNutritionalValue

    private val _foodAnalyzedSteps = MutableLiveData<DataState<AnalyzedSteps>>()

    val foodAnalyzedSteps: MutableLiveData<DataState<AnalyzedSteps>>
        get() = _foodAnalyzedSteps

    private val spoonacularApi = ApiService.SPOONACULAR_API
    private val krogerApi = KrogerService.krogerApiService
    private val fitBitApi = FitbitService.FIT_BIT_API_SERVICE
    /**
     * The repository receives all three services, though only its recipe methods are called here.
     */
    private val mainRepository = Repository(spoonacularApi, krogerApi, fitBitApi)

    // spoonacular api methods
    fun getFoodFromSpoonAcularApi(cuisine: String, newOffset: Int) {
        // The outer launch only starts the collection, because launchIn begins a separate job in
        // the same scope and returns at once.
        viewModelScope.launch {
            mainRepository.getRecipesByCuisine(cuisine, newOffset)
                .onEach {
                    // LiveData.value must be set on the main thread, and viewModelScope dispatches
                    // on Main.
                    foodByCuisine.value = it
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Results go to foodByCuisine as well, replacing any cuisine results.
     */
    fun getFoodFromSpoonAcularApiWithMaxReadyTime(maxReadyTime: Int, newOffset: Int) {
        viewModelScope.launch {
            mainRepository.getFoodFromSpoonAcularApiWithMaxReadyTime(maxReadyTime, newOffset)
                .onEach {
                    foodByCuisine.value = it
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Each call starts another collection, and the earlier ones keep running until their flows
     * complete.
     */
    fun getFoodDietFromSpoonAcularApiWithDiet(diet: String, newOffset: Int) {
        viewModelScope.launch {
            mainRepository.getRecipesByDiet(diet, newOffset)
                .onEach {
                    foodByDiet.value = it
                }
                .launchIn(viewModelScope)
        }
    }

    fun getRecipeSearchResults(query: String, newOffset: Int) {
        viewModelScope.launch {
            mainRepository.getSearchQueryResults(query, newOffset)
                .onEach {
                    searchResults.value = it
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The three detail methods each fill their own LiveData, so they can run together for the same
     * recipe id.
     */
    fun getNutritionalValue(id: Int) {
        viewModelScope.launch {
            mainRepository.getFoodNutritionalValue(id)
                .onEach {
                    _foodNutritionalValue.value = it
                }
                .launchIn(viewModelScope)
        }
    }

    fun getIngredients(id: Int) {
        viewModelScope.launch {
            mainRepository.getFoodIngredients(id)
                .onEach {
                    _foodIngredients.value = it
                }
                .launchIn(viewModelScope)
        }
    }

    fun getAnalyzedSteps(id: Int) {
        viewModelScope.launch {
            mainRepository.getFoodAnalyzedSteps(id)
                .onEach {
                    _foodAnalyzedSteps.value = it
                }
                .launchIn(viewModelScope)
        }
    }
}
