// Stand-in for the Amazon Product Advertising API 5 SDK's SearchItemsResource: the parts of an item a search asks for.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public enum SearchItemsResource {
    @SerializedName("ItemInfo.Title")
    ITEMINFO_TITLE,
    @SerializedName("Offers.Listings.Price")
    OFFERS_LISTINGS_PRICE,
    @SerializedName("Images.Primary.Medium")
    IMAGES_PRIMARY_MEDIUM
}
