// Stand-in for the Amazon Product Advertising API 5 SDK's Images: an item's images.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public class Images {

    @SerializedName("Primary")
    private ImageType primary;

    public ImageType getPrimary() {
        return primary;
    }
}
