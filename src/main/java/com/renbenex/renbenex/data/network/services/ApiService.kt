/*
 * Builds one Retrofit client for the Spoonacular base URL, with Gson decoding and a coroutine call
 * adapter, and exposes the generated SpoonacularRetrofitService as a singleton.
 */
package com.renbenex.renbenex.data.network.services

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renbenex.renbenex.util.objects.ServerUrls
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiService {
    private val baseUrl = ServerUrls.spoonacular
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
     * This is created on first access to the object. The fields above are initialized first, in
     * declaration order, so getRetrofit sees a built client and base URL.
     */
    val SPOONACULAR_API: SpoonacularRetrofitService = getRetrofit().create(
        SpoonacularRetrofitService::class.java)
}
