// Stand-in for the Amazon Product Advertising API 5 SDK's SearchItemsRequest: the body of a SearchItems request.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This stub carries only five fields; the SDK class also takes others, such as ItemCount and
 * ItemPage.
 */
public class SearchItemsRequest {

    @SerializedName("PartnerTag")
    private String partnerTag;
    @SerializedName("PartnerType")
    private PartnerType partnerType;
    @SerializedName("Keywords")
    private String keywords;
    @SerializedName("SearchIndex")
    private String searchIndex;
    @SerializedName("Resources")
    private List<SearchItemsResource> resources;

    public SearchItemsRequest partnerTag(String partnerTag) {
        this.partnerTag = partnerTag;
        return this;
    }

    public SearchItemsRequest partnerType(PartnerType partnerType) {
        this.partnerType = partnerType;
        return this;
    }

    public SearchItemsRequest keywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public SearchItemsRequest searchIndex(String searchIndex) {
        this.searchIndex = searchIndex;
        return this;
    }

    public SearchItemsRequest resources(List<SearchItemsResource> resources) {
        this.resources = resources;
        return this;
    }
}
