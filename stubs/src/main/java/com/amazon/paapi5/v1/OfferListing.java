// Stand-in for the Amazon Product Advertising API 5 SDK's OfferListing: one offer of an item.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public class OfferListing {

    @SerializedName("Price")
    private OfferPrice price;

    public OfferPrice getPrice() {
        return price;
    }
}
