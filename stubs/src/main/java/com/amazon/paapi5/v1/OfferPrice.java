// Stand-in for the Amazon Product Advertising API 5 SDK's OfferPrice: the price of an offer.
package com.amazon.paapi5.v1;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OfferPrice {

    @SerializedName("Amount")
    private BigDecimal amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("DisplayAmount")
    private String displayAmount;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }
}
