// Stand-in for the Amazon Product Advertising API 5 SDK's Item: one item of a search result.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("ASIN")
    private String asin;
    @SerializedName("DetailPageURL")
    private String detailPageURL;
    @SerializedName("ItemInfo")
    private ItemInfo itemInfo;
    @SerializedName("Images")
    private Images images;
    @SerializedName("Offers")
    private Offers offers;

    public String getASIN() {
        return asin;
    }

    public String getDetailPageURL() {
        return detailPageURL;
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public Images getImages() {
        return images;
    }

    public Offers getOffers() {
        return offers;
    }
}
