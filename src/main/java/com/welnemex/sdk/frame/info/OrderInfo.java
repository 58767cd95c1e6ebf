/*
 * One order of goods: price and currency, the game's server and role, the goods, the store's
 * product id, the game's own order id and its K:V|K:V extension.
 */
package com.welnemex.sdk.frame.info;

import java.util.Currency;

/**
 * Immutable: every field is final and set once by the constructor, with no setters, so an instance
 * never changes after it is built.
 */
public class OrderInfo {
    /**
     * SneekGame.orderRequest sends it through String.valueOf, so 4.99 goes as "4.99" and 5 as
     * "5.0".
     */
    private final double price;
    /**
     * SneekGame.orderRequest sends its ISO code, for example USD, by calling getCurrencyCode on
     * it, so it must not be null there.
     */
    private final Currency currency;
    private final String appName;
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    /**
     * An int, unlike the String role levels that SneekGame's VIP and pay-card reports take.
     */
    private final int roleLevel;
    private final String productCode;
    private final String productName;
    private final String productDesc;
    /**
     * Sent as the order's "product_id" form field, while productCode goes as "product_code".
     */
    private final String googleProductId;
    private final String googleProductName;
    private final String cpOrderId;
    private final String extension;

    /**
     * Nothing is checked or copied: nulls and empty strings are stored as given, and since most
     * parameters are Strings in a fixed order, swapping two of them still compiles.
     */
    public OrderInfo(double price,
                     Currency currency,
                     String appName,
                     String serverId,
                     String serverName,
                     String roleId,
                     String roleName,
                     int roleLevel,
                     String productCode,
                     String productName,
                     String productDesc,
                     String googleProductId,
                     String googleProductName,
                     String cpOrderId,
                     String extension) {
        this.price = price;
        this.currency = currency;
        this.appName = appName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.productCode = productCode;
        this.productName = productName;
        this.productDesc = productDesc;
        this.googleProductId = googleProductId;
        this.googleProductName = googleProductName;
        this.cpOrderId = cpOrderId;
        this.extension = extension;
    }

    public double getPrice() {
        return price;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getAppName() {
        return appName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    public String getGoogleProductName() {
        return googleProductName;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getExtension() {
        return extension;
    }
}
