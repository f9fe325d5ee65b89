// Stand-in for the Amazon Product Advertising API 5 SDK's ApiException: a failed request with its HTTP status and body.
package com.amazon.paapi5.v1;

public class ApiException extends Exception {

    private final int code;
    private final String responseBody;

    public ApiException(int code, String message, String responseBody) {
        super(message);
        this.code = code;
        this.responseBody = responseBody;
    }

    public ApiException(Throwable cause) {
        super(cause);
        this.code = 0;
        this.responseBody = null;
    }

    public int getCode() {
        return code;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
