package com.renbenex.renbenex.util.objects

import com.renbenex.renbenex.data.local.models.SearchRvObject

object FavoritesFeatureUtil {
    val favoriteFoodList = arrayListOf<SearchRvObject>()
   /* Toggles the item in the favorites list.
    Returns true if the item already existed and was removed, false if it was added.
     */
    fun addItemToFavorites(searchRvObject: SearchRvObject): Boolean {

        var productExists = false
        //An iterator is used so items can be removed while looping and we still know whether the item existed
        val iterator: MutableIterator<SearchRvObject> = favoriteFoodList.iterator()

        // The loop runs to the end, so every entry equal to the argument is removed, not only the
        // first.
        while (iterator.hasNext()) {
            if (iterator.next() == searchRvObject) {
                productExists =  true
                iterator.remove()

            }
        }
        // if item does not exist already in the list, add the new item

        if(productExists == false){
            // A re-added item goes to the end of the list.
            favoriteFoodList.add(searchRvObject)
        }

        return productExists
    }
}
