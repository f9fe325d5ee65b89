// Stand-in for the Amazon Product Advertising API 5 SDK's PartnerType: the partner type of a request.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public enum PartnerType {
    @SerializedName("Associates")
    ASSOCIATES
}
