// Stand-in for the Amazon Product Advertising API 5 SDK's SearchResult: the items a search found.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {

    @SerializedName("Items")
    private List<Item> items;
    @SerializedName("TotalResultCount")
    private Integer totalResultCount;

    public List<Item> getItems() {
        return items;
    }

    public Integer getTotalResultCount() {
        return totalResultCount;
    }
}
