/*
 * Read-only holder with no setters, so its three strings arrive only through deserialization;
 * transAmt stays text, not a number.
 */
package com.galdador.model.Pharmacy;

import java.io.Serializable;

/** One direct-pay trade. */
public class TradeInfo implements Serializable {
    private String transTime;
    private String shopName;
    private String transAmt;

    public String getTransTime() { return transTime; }
    public String getShopName() { return shopName; }
    public String getTransAmt() { return transAmt; }
}
