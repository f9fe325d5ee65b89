package com.renbenex.renbenex.repository

import android.util.Base64
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDeviceManager
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.data.network.fitbit.FitBitInterface
import com.renbenex.renbenex.data.network.fitbit.models.FitbitAccessToken
import com.renbenex.renbenex.data.network.fitbit.models.response.FitbitResponseAfterMealPost
import com.renbenex.renbenex.data.network.kroger.KrogerInterface
import com.renbenex.renbenex.data.network.kroger.models.KrogerApiAccessToken
import com.renbenex.renbenex.data.network.kroger.models.KrogerResponse
import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItems
import com.renbenex.renbenex.data.network.models.JokesTrivia
import com.renbenex.renbenex.data.network.models.Results
import com.renbenex.renbenex.data.network.models.analyzed_steps.AnalyzedSteps
import com.renbenex.renbenex.data.network.models.ingredients.Ingredients
import com.renbenex.renbenex.data.network.models.nutritional_value.NutritionalValue
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.services.SpoonacularRetrofitService
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Wraps the Spoonacular, Kroger and Fitbit services. Each method returns a Flow of DataState that
 * begins with Loading and then yields Success or Failed, with the Samsung post as the exception.
 * Keys and client credentials come from native functions, not from Kotlin sources.
 */
class Repository
constructor(
    private val spoonacularApi: SpoonacularRetrofitService,
    internal val krogerApi: KrogerInterface,
    internal val fitBitApi: FitBitInterface
) {
    suspend fun getRecipesByCuisine(
        cuisine: String,
        newOffset: Int
    ): Flow<DataState<Results>> {
        // The flow is cold, so the request runs on each collection, not when this function is
        // called. Loading is always emitted first so the UI can show progress. The try handles the
        // three network error types inline. The catch below converts the same types if they escape
        // the try, and any other exception to Failed as well.
        return flow {
            emit(DataState.Loading)
            try {
                val results =
                    spoonacularApi.getFoodByCuisine(spoonacularApi(), cuisine, newOffset)
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                // Any other failure, such as a reply that cannot be read, ends the wait too.
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    suspend fun getFoodFromSpoonAcularApiWithMaxReadyTime(
        maxReadyTime: Int, newOffset: Int
    ): Flow<DataState<Results>> {
        return flow {
            emit(DataState.Loading)
            try {
                val results = spoonacularApi.getFoodByMaxReadyTime(
                    spoonacularApi(),
                    maxReadyTime, newOffset
                )
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    suspend fun getRecipesByDiet(
        diet: String,
        newOffset: Int
    ): Flow<DataState<Results>> {
        return flow {
            emit(DataState.Loading)
            try {
                val results = spoonacularApi.getFoodByDiet(
                    spoonacularApi(),
                    diet, newOffset
                )
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    // This flow has no catch operator. Any exception other than the three caught types reaches the
    // collector and cancels collection.
    suspend fun getFoodNutritionalValue(id: Int): Flow<DataState<NutritionalValue>> {
        return flow {
            emit(DataState.Loading)
            try {
                val results = spoonacularApi.getFoodNutritionalValue(
                    id.toString(),
                    spoonacularApi()
                )
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }
    }

    // This flow has no catch operator either, so exceptions outside the three caught types
    // propagate to the collector.
    suspend fun getFoodIngredients(id: Int): Flow<DataState<Ingredients>> {
        return flow {
            emit(DataState.Loading)
            try {
                val results =
                    spoonacularApi.getFoodIngredients(id.toString(), spoonacularApi())
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }
    }

    suspend fun getFoodAnalyzedSteps(id: Int): Flow<DataState<AnalyzedSteps>> {
        return flow {
            emit(DataState.Loading)
            try {
                val results =
                    spoonacularApi.getFoodAnalyzedInstructions(id.toString(), spoonacularApi())
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    suspend fun getSearchQueryResults(
        query: String,
        newOffset: Int
    ): Flow<DataState<Results>> {
        return flow {
            emit(DataState.Loading)
            try {
                val results =
                    spoonacularApi.getSearchQueryResults(spoonacularApi(), query, newOffset)
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    suspend fun getFoodTrivia(): Flow<DataState<JokesTrivia>> {
        return flow {
            emit(DataState.Loading)
            try {
                val results =
                    spoonacularApi.getFoodTrivia(spoonacularApi())
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    suspend fun getFoodJokes(): Flow<DataState<JokesTrivia>> {
        return flow {
            emit(DataState.Loading)
            try {
                val results =
                    spoonacularApi.getFoodJokes(spoonacularApi())
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    fun getKrogerAccessToken(): Flow<DataState<KrogerApiAccessToken>> {
        return flow {
            // Builds an HTTP Basic header from the native credential string. Base64.DEFAULT breaks
            // lines every 76 characters and ends with a newline, and a header value cannot hold
            // line breaks, so every "\n" is removed. The header is built before Loading, so a
            // failure here means no Loading is emitted.
            val krogerAuthorization =
                (
                    "Basic " + Base64.encodeToString(
                        krogerPlainAuthorization().toByteArray(
                            Charsets.UTF_8
                        ),
                        Base64.DEFAULT
                    )
                    ).replace("\n", "")
            emit(DataState.Loading)
            try {
                // Uses the client_credentials grant with scope product.compact, so the token
                // belongs to the app, not to a signed-in user. getProducts can use it, but the
                // cart transfer needs the user token from getKrogerCartAccessToken.
                val results = krogerApi.getAccessToken(
                    krogerAuthorization,
                    "client_credentials",
                    "product.compact"
                )
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    fun getKrogerCartAccessToken(authorizationCode: String): Flow<DataState<KrogerApiAccessToken>> {
        return flow {
            val krogerAuthorization =
                (
                    "Basic " + Base64.encodeToString(
                        krogerPlainAuthorization().toByteArray(
                            Charsets.UTF_8
                        ),
                        Base64.DEFAULT
                    )
                    ).replace("\n", "")
            emit(DataState.Loading)
            try {
                // OAuth requires this redirect URI to match the one used when the authorization
                // code was issued. Kroger uses port 5414 and Fitbit its https callback, so the two
                // must not be swapped.
                val results = krogerApi.getCartAccessToken(
                    krogerAuthorization,
                    "authorization_code",
                    authorizationCode,
                    "renbenex://localhost:5414"
                )
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                e.response()?.errorBody()
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }
    }

    // Like getProducts, transferKrogerCartFlow adds the "Bearer " prefix to the access token.
    fun transferKrogerCart(
        accessToken: String,
        krogerItems: KrogerItems
    ): Flow<DataState<String>> {
        return flow<DataState<String>> {
            transferKrogerCartFlow(this, accessToken, krogerItems)
        }
    }

    fun getProducts(accessToken: String, term: String): Flow<DataState<KrogerResponse>> {
        return flow<DataState<KrogerResponse>> {
            emit(DataState.Loading)
            try {
                // The "Bearer " prefix is added here, so callers pass the raw token string.
                val results = krogerApi.getProducts("Bearer $accessToken", term)
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }
    }

    suspend fun getFitbitAccessToken(fitbitRequestCode: String): Flow<DataState<FitbitAccessToken>> {
        return flow {
            val fitbitAuthorization =
                (
                    "Basic " + Base64.encodeToString(
                        fitbitPlainAuthorization().toByteArray(Charsets.UTF_8),
                        Base64.DEFAULT
                    )
                    ).replace("\n", "")
            emit(DataState.Loading)
            try {
                // The same redirect URI rule applies here. The Fitbit redirect must stay the https
                // callback, matching the authorization request that produced fitbitRequestCode.
                val results = fitBitApi.getFitbitAccessToken(
                    fitbitAuthorization,
                    fitbitClientId(),
                    "authorization_code",
                    "https://www.app-callback.example/handlecallback",
                    fitbitRequestCode
                )
                emit(DataState.Success(results))
            } catch (e: HttpException) { //HttpException- network error with bar http request or http response
                emit(DataState.Failed(e))
            } catch (e: SocketTimeoutException) { //Network error
                emit(DataState.Failed(e))
            } catch (e: UnknownHostException) {
                emit(DataState.Failed(e))
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    // If accessToken or the event is null, the post is skipped and nothing is emitted. Errors of
    // the three handled network types arrive as Failed, and so does any other exception.
    suspend fun postMealToFitbit(
        accessToken: String?,
        eventToBeSentToFitbit: Event?
    ): Flow<DataState<FitbitResponseAfterMealPost>> {
        return flow<DataState<FitbitResponseAfterMealPost>> {
            if (accessToken != null) {
                eventToBeSentToFitbit?.let {
                    postMealToFitbitFlow(this, accessToken, it)
                }
            }
        }.catch { e ->
            when (e) {
                is HttpException -> { //HttpException- network error with bar http request or http response
                    emit(DataState.Failed(e))
                }
                is SocketTimeoutException -> { //Network error
                    emit(DataState.Failed(e))
                }
                is UnknownHostException -> {
                    emit(DataState.Failed(e))
                }
                else -> emit(DataState.Failed(e as? Exception ?: Exception(e)))
            }
        }
    }

    // One value is emitted: the result of sendMealDataToSamsung when both Samsung handles and the
    // event are non-null, otherwise false.
    suspend fun postMealToSamsung(
        healthDataResolver: HealthDataResolver?,
        healthDeviceManager: HealthDeviceManager?,
        event: Event?
    ): Flow<Boolean> = flow {
        // Stays false unless the send branch inserted the meal.
        var isPosted = false
        if ((healthDataResolver != null) && (healthDeviceManager != null)) {
            if (event != null) {
                isPosted = sendMealDataToSamsung(healthDataResolver, event, healthDeviceManager)
            }
        }
        emit(isPosted)
    }.catch { e ->
        when (e) {
            is HttpException -> { //HttpException- network error with bar http request or http response
                emit(false)
            }
            is SocketTimeoutException -> { //Network error
                emit(false)
            }
            is UnknownHostException -> {
                emit(false)
            }
            else -> emit(false)
        }
    }

    // Implemented in native code from the "apikeys" library loaded in the companion object. Every
    // Spoonacular call passes this value as its key argument.
    private external fun spoonacularApi(): String

    private external fun krogerPlainAuthorization(): String

    private external fun fitbitPlainAuthorization(): String

    private external fun fitbitClientId(): String

    // Returns the default time zone's offset in milliseconds at that instant, with daylight saving
    // included. For a zone at UTC-5 this is -18000000.
    internal fun getTimeOffset(millisecond: Long): Int {
        return TimeZone.getDefault().getOffset(millisecond)
    }
    companion object {
        init {
            // This runs when Repository is first initialized, before any instance exists. The
            // native library must be loaded before any external function below is called, or the
            // call fails with UnsatisfiedLinkError.
            System.loadLibrary("apikeys")
        }
    }
}
