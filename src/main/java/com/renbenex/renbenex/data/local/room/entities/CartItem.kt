package com.renbenex.renbenex.data.local.room.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renbenex.renbenex.data.network.kroger.models.cart.KrogerItem
import kotlinx.parcelize.Parcelize

/**
 * id is declared in the class body, so equals, hashCode, copy and parcelling ignore it; a
 * parcelled item returns with id 0.
 */
@Parcelize
@Entity(tableName = "cart_items")
data class CartItem (
    // Name of the store
    var storeName: String = "",

    // URL for item's thumbnail
    val imageUrl: String = "",

    // Creator name
    val creator: String? = "",

    // Name of the item
    val description: String = "",

    // Item price
    val price: String = "",

    // quantity of the same item
    var noOfItems: Int = 0,

    @ColumnInfo(defaultValue = "upc")
    // UPC needed for Kroger API calls
    var upc: String? = "",

    @ColumnInfo(defaultValue = "product_link")
    // Product link
    var productLink: String? = ""
) : Parcelable {

    // Auto generate id
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

/**
 * Throws NullPointerException when upc is null; an empty upc passes through.
 */
fun CartItem.toKrogerCart() =
    KrogerItem(
        noOfItems,
        upc!!
    )
