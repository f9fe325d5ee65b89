/*
 * Builds one shared, in-memory list of store entries, each pairing a newly created fragment with a
 * boolean flag and a display name. The object's init block runs on first access to the object,
 * fills the list in a fixed order and then sets count. count is a plain field and is never
 * recomputed from the flags here.
 */
package com.renbenex.renbenex.util.objects

import com.renbenex.renbenex.data.local.models.CheckableListItem
import com.renbenex.renbenex.ui.stores.albertsons.StorejFragment
import com.renbenex.renbenex.ui.stores.bjswholesale.StoreeFragment
import com.renbenex.renbenex.ui.stores.foodlion.StoresFragment
import com.renbenex.renbenex.ui.stores.hannaford.StoretFragment
import com.renbenex.renbenex.ui.stores.kroger.StoreaFragment
import com.renbenex.renbenex.ui.stores.lidl.StorehFragment
import com.renbenex.renbenex.ui.stores.randalls.StorepFragment
import com.renbenex.renbenex.ui.stores.safeway.StoreqFragment
import com.renbenex.renbenex.ui.stores.samsclub.StorefFragment
import com.renbenex.renbenex.ui.stores.target.StoregFragment
import com.renbenex.renbenex.ui.stores.walmart.StorebFragment
import com.renbenex.renbenex.ui.stores.wholefoods.StoredFragment

object CheckableListUtil {

    /**
     * The reference is a val, but the list's contents are mutable and shared by every caller.
     */
    val checkableListItems = arrayListOf<CheckableListItem>()
    //Store item counter
    var count = 0
    /**
     * Three entries start with the flag true (Kroger, Walmart and Target), and all the others
     * start false.
     */
    init {
        checkableListItems.add(CheckableListItem (StoreaFragment(), true, "Kroger" ))
        checkableListItems.add(CheckableListItem(StorebFragment(), true, "Walmart" ))
        checkableListItems.add(CheckableListItem(StoredFragment(), false, "Whole Foods" ))
        checkableListItems.add(CheckableListItem(StoreeFragment(), false, "Bjs Wholesale" ))
        checkableListItems.add(CheckableListItem(StorefFragment(), false, "Sams Club" ))
        checkableListItems.add(CheckableListItem(StoregFragment(), true, "Target" ))
        checkableListItems.add(CheckableListItem(StorehFragment(), false, "Lidl" ))
        checkableListItems.add(CheckableListItem(StorejFragment(), false, "Albertsons" ))
        checkableListItems.add(CheckableListItem(StorepFragment(), false, "Randalls" ))
        checkableListItems.add(CheckableListItem(StoreqFragment(), false, "Safeway" ))
        checkableListItems.add(CheckableListItem(StoresFragment(), false, "Food Lion" ))
        checkableListItems.add(CheckableListItem(StoretFragment(), false, "Hannaford" ))
        // Set after the adds to 3, the number of true flags above.
        count = 3
    }

}
