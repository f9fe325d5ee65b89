// Stand-in for the Amazon Product Advertising API 5 SDK's ImageSize: one size of an image.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public class ImageSize {

    @SerializedName("URL")
    private String url;
    @SerializedName("Height")
    private Integer height;
    @SerializedName("Width")
    private Integer width;

    public String getURL() {
        return url;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }
}
