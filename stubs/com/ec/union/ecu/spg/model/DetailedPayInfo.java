/*
 * Stand-in for the EC union payment framework's pay info, which no registry serves: what the game
 * asks to pay.
 */
package com.ec.union.ecu.spg.model;

public class DetailedPayInfo {

    private final String productPrice;
    private final String platOrderId;
    private final String productName;
    private final String paymentResultInfo;

    public DetailedPayInfo(String productPrice, String platOrderId, String productName, String paymentResultInfo) {
        this.productPrice = productPrice;
        this.platOrderId = platOrderId;
        this.productName = productName;
        this.paymentResultInfo = paymentResultInfo;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getPlatOrderId() {
        return platOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPaymentResultInfo() {
        return paymentResultInfo;
    }
}
