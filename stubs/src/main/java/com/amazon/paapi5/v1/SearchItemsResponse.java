// Stand-in for the Amazon Product Advertising API 5 SDK's SearchItemsResponse: the answer to a SearchItems request.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchItemsResponse {

    @SerializedName("SearchResult")
    private SearchResult searchResult;
    @SerializedName("Errors")
    private List<ErrorData> errors;

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public List<ErrorData> getErrors() {
        return errors;
    }
}
