// Stand-in for the Amazon Product Advertising API 5 SDK's SingleStringValuedAttribute: a text attribute such as an item's title.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public class SingleStringValuedAttribute {

    @SerializedName("DisplayValue")
    private String displayValue;

    public String getDisplayValue() {
        return displayValue;
    }
}
