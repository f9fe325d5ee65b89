// Stand-in for the Amazon Product Advertising API 5 SDK's ImageType: one image in its sizes.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public class ImageType {

    @SerializedName("Medium")
    private ImageSize medium;

    public ImageSize getMedium() {
        return medium;
    }
}
