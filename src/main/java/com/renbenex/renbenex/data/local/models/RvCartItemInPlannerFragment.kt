/*
 * Pairs a store name with a star-projected list whose reads yield Any?.
 */
package com.renbenex.renbenex.data.local.models

data class RvCartItemInPlannerFragment(
    val storeName: String,
    val topThreeItems: ArrayList<*>
)
