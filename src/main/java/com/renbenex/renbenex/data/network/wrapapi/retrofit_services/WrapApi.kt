/*
 * Holds a shared set of Retrofit service proxies for the wrapapi host: a search service per store
 * chain, a location service keyed by store name, and the planner search service. Each proxy comes
 * from its own Retrofit instance built by getRetrofit, but all of them reuse the same
 * OkHttpClient, base URL, Gson converter and coroutine call adapter. Every proxy is created
 * eagerly when the object is first accessed.
 */
package com.renbenex.renbenex.data.network.wrapapi.retrofit_services

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renbenex.renbenex.util.objects.ServerUrls
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WrapApi {

    /**
     * Must stay declared above the service properties, because object properties initialize top to
     * bottom and getRetrofit reads baseUrl and apiClient while those services are being created.
     * Moving either of them below would hand Retrofit a null.
     */
    private val baseUrl = ServerUrls.wrapapi

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * A client with default settings, shared by every Retrofit instance, so all the services share
     * its connection and thread pools.
     */
    val apiClient = OkHttpClient.Builder()
        .build()

    // Searching services for different platforms
    val WRAP_API_SERVICE_WALMART: WrapApiServiceWalmart = getRetrofit().create(WrapApiServiceWalmart::class.java)
    val WRAP_API_SERVICE_PUBLIX: WrapApiServicePublix = getRetrofit().create(WrapApiServicePublix::class.java)
    val WRAP_API_SERVICE_WHOLE_FOODS: WrapApiServiceWholeFoods = getRetrofit().create(WrapApiServiceWholeFoods::class.java)
    val WRAP_API_SERVICE_BJS_WHOLESALE: WrapApiServiceBjsWholesale = getRetrofit().create(WrapApiServiceBjsWholesale::class.java)
    val WRAP_API_SERVICE_SAMS_CLUB: WrapApiServiceSamsClub = getRetrofit().create(WrapApiServiceSamsClub::class.java)
    val WRAP_API_SERVICE_TARGET: WrapApiServiceTarget = getRetrofit().create(WrapApiServiceTarget::class.java)
    val WRAP_API_SERVICE_LIDL: WrapApiServiceLidl = getRetrofit().create(WrapApiServiceLidl::class.java)
    val WRAP_API_SERVICE_ALBERTSONS: WrapApiServiceAlbertsons = getRetrofit().create(WrapApiServiceAlbertsons::class.java)
    val WRAP_API_SERVICE_GIANT_FOOD: WrapApiServiceGiantFood = getRetrofit().create(WrapApiServiceGiantFood::class.java)
    val WRAP_API_SERVICE_HOME_DEPOT: WrapApiServiceHomeDepot = getRetrofit().create(WrapApiServiceHomeDepot::class.java)
    val WRAP_API_SERVICE_LOWES: WrapApiServiceLowes = getRetrofit().create(WrapApiServiceLowes::class.java)
    val WRAP_API_SERVICE_RANDALLS: WrapApiServiceRandalls = getRetrofit().create(WrapApiServiceRandalls::class.java)
    val WRAP_API_SERVICE_SAFEWAY: WrapApiServiceSafeway = getRetrofit().create(WrapApiServiceSafeway::class.java)
    val WRAP_API_SERVICE_STOP_AND_SHOP: WrapApiServiceStopAndShop = getRetrofit().create(WrapApiServiceStopAndShop::class.java)
    val WRAP_API_SERVICE_FOOD_LION: WrapApiServiceFoodLion = getRetrofit().create(WrapApiServiceFoodLion::class.java)
    val WRAP_API_SERVICE_WALGREENS: WrapApiServiceWalgreens = getRetrofit().create(WrapApiServiceWalgreens::class.java)
    val WRAP_API_SERVICE_HANNAFORD: WrapApiServiceHannaford = getRetrofit().create(WrapApiServiceHannaford::class.java)

    // Location service shared by the different platforms
    val WRAP_API_LOCATION_SERVICE: WrapApiLocationService = getRetrofit().create(WrapApiLocationService::class.java)


    val WRAP_API_SEARCH_SERVICE: WrapApiPlannerSearch = getRetrofit().create(WrapApiPlannerSearch::class.java)

    /**
     * Builds a new Retrofit on every call. Retrofit.Builder rejects a base URL that does not end
     * in a slash, and a failure here would abort initialization of the whole object.
     */
    private fun getRetrofit() : Retrofit {
        return Retrofit.Builder()
            .client(apiClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

}
