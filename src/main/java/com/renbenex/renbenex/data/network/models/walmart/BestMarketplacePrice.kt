/*
 * Holds the best marketplace offer nested in an Item; Gson fills each property from the JSON key
 * in its SerializedName annotation.
 */
package com.renbenex.renbenex.data.network.models.walmart

import com.google.gson.annotations.SerializedName

data class BestMarketplacePrice(
    @SerializedName("availableOnline")
    val availableOnline: Boolean,
    @SerializedName("clearance")
    val clearance: Boolean,
    @SerializedName("price")
    val price: Double,
    @SerializedName("sellerInfo")
    val sellerInfo: String,
    @SerializedName("standardShipRate")
    val standardShipRate: Double
)
