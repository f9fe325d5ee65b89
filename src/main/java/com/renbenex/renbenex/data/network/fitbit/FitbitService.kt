/*
 * Builds one Retrofit-backed FitBitInterface when the object is first accessed. It points the
 * interface at ServerUrls.fitbit, uses Gson to decode replies and adds a coroutine call adapter.
 */
package com.renbenex.renbenex.data.network.fitbit

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renbenex.renbenex.util.objects.ServerUrls

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FitbitService {
    /**
     * Shared by all callers; it is assigned once in init and never replaced.
     */
    val FIT_BIT_API_SERVICE: FitBitInterface

    private val baseUrl:String = ServerUrls.fitbit
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    val apiClient = OkHttpClient.Builder()
        .build()

    // Runs after apiClient is set, since getRetrofit() needs it
    init {
        FIT_BIT_API_SERVICE = getRetrofit().create(FitBitInterface::class.java)
    }

    /**
     * Each call builds a new Retrofit instance, but only init calls it, so just one
     * FitBitInterface is ever created.
     */
    private fun getRetrofit(): Retrofit = Retrofit.Builder()
        .client(apiClient)
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
}
