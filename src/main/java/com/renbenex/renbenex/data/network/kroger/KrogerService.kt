/*
 * Builds one shared Retrofit client for the ServerUrls.kroger base URL and exposes the
 * KrogerInterface implementation it generates. Response bodies are parsed with Gson, and calls can
 * be adapted to coroutine Deferred results.
 */
package com.renbenex.renbenex.data.network.kroger

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renbenex.renbenex.util.objects.ServerUrls
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object KrogerService {
    private val baseUrl = ServerUrls.kroger

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private val apiClient: OkHttpClient = OkHttpClient.Builder()
        .build()

    /**
     * Called once, when the object is first initialized, to build krogerApiService; Retrofit
     * throws if the base URL does not end in a slash.
     */
    private fun getRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(apiClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    val krogerApiService: KrogerInterface = getRetrofit().create(KrogerInterface::class.java)
}
