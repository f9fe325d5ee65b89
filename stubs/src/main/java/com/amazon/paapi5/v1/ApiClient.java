// Stand-in for the Amazon Product Advertising API 5 SDK's ApiClient: where to send requests; the stand-in does not sign them.
package com.amazon.paapi5.v1;

public class ApiClient {

    private String accessKey;
    private String secretKey;
    private String host;
    private String region;

    public ApiClient setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public ApiClient setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    // A host without a scheme is reached over https.
    public ApiClient setHost(String host) {
        this.host = host;
        return this;
    }

    public ApiClient setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getBasePath() {
        String base = host.contains("://") ? host : "https://" + host;
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }
}
