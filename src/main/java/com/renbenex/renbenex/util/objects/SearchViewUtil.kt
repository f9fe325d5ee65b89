package com.renbenex.renbenex.util.objects

object SearchViewUtil {
    //Keep track of search string counter

    var counter = 0
    // Update each store name with which the user has searched for
    var storeNameList = arrayListOf<String>()

    //reduce counter
    fun reduceCount() {
        // There is no lower bound, so the counter goes negative if reduced more often than added.
        counter -= 1
    }

    fun addCounter() {
        counter += 1
    }

    fun updateCounter(count: Int) {
        // Replaces the value outright, discarding earlier add and reduce calls.
        counter = count
    }

    /**
     * Names keep their first-insertion order.
     */
    fun updateStoreNames(storeName: String) {
        // Check to see if storeName already exists in the ArrayList..
        // ..to avoid duplicate values
        if (!storeNameList.contains(storeName)) storeNameList.add(storeName)
    }

}
