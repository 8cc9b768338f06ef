/*
 * Read-only reply for a recharge order: a numeric orderId and a text content; neither field has a
 * setter.
 */
package com.privetix.factory.data;

/**
 * 充值订单：下单返回订单号，支付返回支付宝订单串
 */
public class OrderResult {
    private int orderId;
    private String content;

    public int getOrderId() {
        return orderId;
    }

    public String getContent() {
        return content;
    }
}
