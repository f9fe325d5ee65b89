package com.renbenex.renbenex.util.objects

import com.renbenex.renbenex.data.network.wrapapi.models.location.success.Storelist

object ChoosenStoreUtil {

    /**
     * Null until setSelectedStore is first called, so readers must handle null.
     */
    var storeList: Storelist? = null

    //Keeps track of the currently selected store
    fun setSelectedStore(selectedStore: Storelist ) {

        storeList = selectedStore
    }
}
