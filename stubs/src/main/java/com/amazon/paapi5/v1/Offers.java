// Stand-in for the Amazon Product Advertising API 5 SDK's Offers: an item's offers.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Offers {

    @SerializedName("Listings")
    private List<OfferListing> listings;

    public List<OfferListing> getListings() {
        return listings;
    }
}
