package com.renbenex.renbenex.data.local.room.entities

/**
 * Only the constructor properties take part in the generated equals, hashCode, toString and copy.
 */
data class StoreLocation(
    var storeId : Int,
    var storeAddress: String,
    var storeCity: String,
    var storeDistance: Double,
    var storeNumber: String,
    var storeState: String,
    var storeZipcode: String,
) {
    /**
     * Declared in the body, so equal locations with different ids still compare equal.
     */
    var id: Int = 0
}
