/*
 * Holds one order: order number, item name, two integer codes (type and payType), the pay time as
 * text and the paid amount as a BigDecimal. The bean itself neither parses the time nor maps the
 * codes to labels.
 */
package com.example.administrator.x1picturetransliteration.Bean;

import java.math.BigDecimal;

public class OrderListBean {
    private String orderNo;
    private String itemName;
    private int type;
    /**
     * An unset code reads as 0, which cannot be told apart from a code of 0 that was actually set.
     */
    private int payType;
    private String payTime;
    private BigDecimal payPrice;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }
}
