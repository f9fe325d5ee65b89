// Stand-in for the Amazon Product Advertising API 5 SDK's ErrorData: one error of a response.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

public class ErrorData {

    @SerializedName("Code")
    private String code;
    @SerializedName("Message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
