package com.renbenex.renbenex.util.objects

import com.renbenex.renbenex.data.local.room.entities.CartItem

/***
 * This singleton object is used to store information about the cart items fetched from the server
 */
object CartItemsFromServerCache {

    var hashMap =  hashMapOf<String, ArrayList<CartItem>>()

    var boolDataFetched = false

    /***
     * This method caches the cart items and updates the cart counter
     */
    fun updateCartItemsCache(key: String, cartItems: ArrayList<CartItem>){
        // The map is rebuilt on every call, so only the latest key is kept and the count covers
        // just these cartItems.
        hashMap = hashMapOf()
        hashMap[key] = cartItems

        var count = 0
        for ((key, value) in hashMap) {
            for (item in value) {
                count += item.noOfItems
            }
        }
        // The counter shows total quantity, not entries: items with noOfItems 2 and 3 give 5.
        SearchViewUtil.updateCounter(count)
    }

    fun updateFetchedStatus(bool: Boolean){
        boolDataFetched = bool
    }

    fun resetDb(){
        hashMap = hashMapOf()
        SearchViewUtil.updateCounter(0)
    }
}
