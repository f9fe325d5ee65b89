/*
 * Builds the app's network services: Retrofit interfaces for Spoonacular and Walmart that share
 * one Gson instance and one OkHttpClient. The Spoonacular service comes from a shared
 * Retrofit.Builder. Walmart builds its own Retrofit, because the two services use different base
 * URLs. Both register the coroutine call adapter and the Gson converter, so their interface
 * methods can return coroutine types and parse JSON bodies with the same Gson.
 */
package com.renbenex.renbenex.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renbenex.renbenex.data.network.services.SpoonacularRetrofitService
import com.renbenex.renbenex.data.network.walmart.WalmartService
import com.renbenex.renbenex.util.objects.ServerUrls
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {


    @Provides
    @Singleton
    fun provideGsonBuilder(): Gson {
        // Default Gson with no custom adapters or naming policy, so JSON field names must match
        // the model property names.
        return GsonBuilder().create()
    }

    /**
     * Provides an unbuilt Builder rather than a Retrofit, so the Spoonacular base URL is already
     * fixed and consumers call build() themselves.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        gson: Gson,
        httpClient: OkHttpClient
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(ServerUrls.spoonacular)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    /**
     * Walmart gets a separate Retrofit so its base URL can differ, while reusing the same client
     * and converter as Spoonacular.
     */
    @Provides
    @Singleton
    fun provideWalmartService(gson: Gson, httpClient: OkHttpClient) : WalmartService {
        return Retrofit.Builder()
            .baseUrl(ServerUrls.walmart)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(WalmartService::class.java)
    }

    /**
     * Builds the Spoonacular service from the shared builder; since it is a singleton, build()
     * runs once.
     */
    @Provides
    @Singleton
    fun provideJsonPlaceHolderDependency(retrofit: Retrofit.Builder): SpoonacularRetrofitService {
        return retrofit
            .build()
            .create(SpoonacularRetrofitService::class.java)
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor() : HttpLoggingInterceptor {
        // BODY level logs request and response lines, headers and full bodies.
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * This one client backs both Retrofit instances, so they share its connection pool and
     * settings.
     */
    @Provides
    @Singleton
    fun provideHttpClient(loggingInterceptor: HttpLoggingInterceptor) : OkHttpClient {
        return OkHttpClient.Builder().build()
    }
}
