/*
 * Keeps search results in memory for the life of the process, in one shared object that any caller
 * can read and overwrite. Results are split by source into maps keyed by store name. Each map is
 * filled by its own update method, which stores the caller's list under that key. Alongside the
 * maps sit per-store boolean status flags and per-store query strings, which this object only
 * initializes, so their meaning is set by the code that uses them.
 */
package com.renbenex.renbenex.util.objects

import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.network.kroger.models.Data
import com.renbenex.renbenex.data.network.models.walmart.Item
import com.renbenex.renbenex.data.network.wrapapi.models.stores.Product

object CacheStoreSearchedData {

    var storeACacheStatus = false
    var storeBCacheStatus = false
    var storeCCacheStatus = false
    var storeECacheStatus = false
    var storeFCacheStatus = false
    var storeGCacheStatus = false
    var storeHCacheStatus = false
    var storeICacheStatus = false
    var storeJCacheStatus = false
    var storePCacheStatus = false
    var storeQCacheStatus = false
    var storeSCacheStatus = false
    var storeTCacheStatus = false
    var storeVCacheStatus = false
    var amazonCacheStatus = false


    /**
     * Each map holds one list per store name, and a new update for the same name replaces the old
     * list rather than appending to it.
     */
    var cachedProducts = hashMapOf<String, ArrayList<Data>>()
    var cacheProductsFromWrapApi = hashMapOf<String, ArrayList<Product>>()
    var cacheProductsFromWalmart = hashMapOf<String, ArrayList<Item>>()
    var cacheProductsFromAmazon = hashMapOf<String, ArrayList<CartItem>>()
    /**
     * Fully qualified because this Product type differs from the imported stores Product used by
     * the map above.
     */
    var cacheProductsFromWrapApiUpdateProducts = hashMapOf<String, ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product>>()

    var searchQueryStringStoreA = ""
    var searchQueryStringStoreB = ""
    var searchQueryStringStoreC = ""
    var searchQueryStringStoreD = ""
    var searchQueryStringStoreE = ""
    var searchQueryStringStoreF = ""
    var searchQueryStringStoreG = ""
    var searchQueryStringStoreH = ""
    var searchQueryStringStoreI = ""
    var searchQueryStringStoreJ = ""
    var searchQueryStringStoreQ = ""
    var searchQueryStringStoreS = ""
    var searchQueryStringStoreP = ""
    var searchQueryStringStoreT = ""
    var searchQueryStringStoreV = ""
    var searchQueryStringStoreAmazon = ""

    /***
     * This method caches the searches done
     */
    fun updateProductsCache(storeName: String, products: List<Data>) {
        // The cast succeeds only for a java.util.ArrayList, so other List types, such as those
        // from listOf, throw ClassCastException. Both branches end with the key mapped to the
        // caller's own list, not a copy, so later changes to that list show up in the cache.
        if (!cachedProducts.containsKey(storeName)) {
            cachedProducts[storeName] = (products as ArrayList<Data>)
        } else {
            cachedProducts[storeName] = arrayListOf()
            cachedProducts[storeName] = (products as ArrayList<Data>)
        }
    }

    /***
     * This method caches the searches done
     */
    fun updateWrapApiData(storeName: String, products: ArrayList<Product>) {
        if (!cacheProductsFromWrapApi.containsKey(storeName)) {
            cacheProductsFromWrapApi[storeName] = (products)
        } else {
            cacheProductsFromWrapApi[storeName] = arrayListOf()
            cacheProductsFromWrapApi[storeName] = (products)
        }
    }

    /***
     * This method caches the searches done
     */
    fun updateWrapApiDataForUpdatedProducts(storeName: String, products: ArrayList<com.renbenex.renbenex.data.network.wrapapi.models.updatedata.Product>) {
        if (!cacheProductsFromWrapApiUpdateProducts.containsKey(storeName)) {
            cacheProductsFromWrapApiUpdateProducts[storeName] = (products)
        } else {
            cacheProductsFromWrapApiUpdateProducts[storeName] = arrayListOf()
            cacheProductsFromWrapApiUpdateProducts[storeName] = (products)
        }
    }

    /***
     * This method caches the searches done
     */
    fun updateWalmartCache(storeName: String, products: ArrayList<Item>) {
        if (!cacheProductsFromWalmart.containsKey(storeName)) {
            cacheProductsFromWalmart[storeName] = (products)
        } else {
            cacheProductsFromWalmart[storeName] = arrayListOf()
            cacheProductsFromWalmart[storeName] = (products)
        }
    }

    /***
     * This method caches the searches done
     */
    fun updateAmazonCache(storeName: String, products: ArrayList<CartItem>) {
        // As with the other update methods, the ArrayList is stored by reference, so reusing it
        // for a later search would change the cached entry.
        if (!cacheProductsFromAmazon.containsKey(storeName)) {
            cacheProductsFromAmazon[storeName] = (products)
        } else {
            cacheProductsFromAmazon[storeName] = arrayListOf()
            cacheProductsFromAmazon[storeName] = (products)
        }
    }

}
