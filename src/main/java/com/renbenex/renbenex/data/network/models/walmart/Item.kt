package com.renbenex.renbenex.data.network.models.walmart

import com.renbenex.renbenex.data.local.room.entities.CartItem

// Maps a search result to a cart entry with a quantity of one.
fun Item.toCartItem(storeName: String): CartItem {
    // Arguments are positional, so they must follow CartItem's constructor order; price and id are
    // stored as text.
    return CartItem(
        storeName,
        mediumImage,
        name,
        shortDescription,
        salePrice.toString(),
        1,
        itemId.toString(),
        affiliateAddToCartUrl
    )
}
