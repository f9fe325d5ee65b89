/*
 * Builds a single Retrofit client when the object is first accessed. The client talks to the
 * Appium base URL through OkHttp with 60-second limits and uses Gson for JSON bodies. It is
 * exposed as APPIUM_SERVICE.
 */
package com.renbenex.renbenex.data.network.appium

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renbenex.renbenex.util.objects.ServerUrls
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppiumService {

    private val loggingInterceptor = HttpLoggingInterceptor()
        .apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

    /**
     * callTimeout caps the whole call at 60 seconds, on top of the separate connect, read and
     * write limits.
     */
    val apiClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)  // connect timeout
        .readTimeout(60, TimeUnit.SECONDS)     // socket timeout
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .build()

    private val baseUrl = ServerUrls.appium

    private fun getRetrofit() =
        Retrofit.Builder()
            .client(apiClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()

    /**
     * This is created once during object initialization. Properties initialize top-down, so
     * apiClient and baseUrl already exist when this runs.
     */
    val APPIUM_SERVICE: AppiumRetrofitInterface =
        getRetrofit().create(AppiumRetrofitInterface::class.java)
}
