/*
 * Pairs a text type with a price held as a BigDecimal, so the amount keeps its exact decimal value
 * rather than being rounded to a binary floating-point number.
 */
package com.example.administrator.x1picturetransliteration.Bean;

import java.math.BigDecimal;

public class BuyingMembersBean {
    private String type;
    private BigDecimal price;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
