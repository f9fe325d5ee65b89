package com.renbenex.renbenex.data.local.models

import androidx.fragment.app.Fragment

/**
 * A store entry of the tab-selection list: the store's fragment, whether
 * it is selected, its name, its Room id and its least cost.
 */
class CheckableListItem(
    val fragment: Fragment,
    var isChecked: Boolean,
    val itemName: String
) {
    var id: Int = 0
    var leastCost: String = ""
}
