/*
 * Builds a second Retrofit client, separate from the Spoonacular one, pointed at the Walmart base
 * URL with Gson decoding and coroutine support, and exposes the generated WalmartService.
 */
package com.renbenex.renbenex.data.network.walmart

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renbenex.renbenex.util.objects.ServerUrls
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WalmartApi {
    private val baseUrl = ServerUrls.walmart
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    val apiClient: OkHttpClient = OkHttpClient.Builder().build()

    private fun getRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(apiClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    /**
     * This is built on first access to the object, after baseUrl and apiClient above it are
     * initialized. Moving it higher would hand the builder uninitialized fields.
     */
    val WALMART_API: WalmartService = getRetrofit().create(
        WalmartService::class.java)
}
