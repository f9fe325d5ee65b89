// Stand-in for the Amazon Product Advertising API 5 SDK's ItemInfo: an item's information.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public class ItemInfo {

    @SerializedName("Title")
    private SingleStringValuedAttribute title;

    public SingleStringValuedAttribute getTitle() {
        return title;
    }
}
