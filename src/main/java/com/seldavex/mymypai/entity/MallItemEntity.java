/*
 * Holds one mall product as parsed from JSON with fastjson. JSONField maps snake_case keys such as
 * good_name onto camelCase fields, while unannotated fields (id, shop, stock) bind by their own
 * names. Two price getters fall back to a sibling price when their own value is zero, and the
 * string getters format those resolved prices for display.
 */
package com.seldavex.mymypai.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.frame.base.util.StringUtils;

import java.io.Serializable;

public class MallItemEntity implements Serializable {

    private int id;
    @JSONField(name = "good_name")
    private String goodName;

    @JSONField(name = "sold_num")
    private int soldNum;
    @JSONField(name = "good_header")
    private String goodHeader;
    @JSONField(name = "good_price")
    private float goodPrice;
    @JSONField(name = "good_self_shop_price")
    private float goodSelfShopPrice;//自运营商家售价

    @JSONField(name = "coupon_amount")
    private int couponAmount;
    private String shop;
    @JSONField(name = "shop_logo")
    private String shopLogo;
    private int stock;

    /**
     * Both fields below stay 0 when their keys are absent from the JSON, and that is the case the
     * fallback getters in this class treat as missing.
     */
    @JSONField(name = "market_price")
    private float marketPrice;
    @JSONField(name = "shop_price")
    private float shopPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public float getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(float goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodHeader() {
        return goodHeader;
    }

    public void setGoodHeader(String goodHeader) {
        this.goodHeader = goodHeader;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public float getGoodSelfShopPrice() {
        return goodSelfShopPrice;
    }

    public void setGoodSelfShopPrice(float goodSelfShopPrice) {
        this.goodSelfShopPrice = goodSelfShopPrice;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    /**
     * Formats the resolved market price, so it shows goodPrice whenever marketPrice is 0.
     */
    public String getMarketPriceStr() {
        return StringUtils.formatPrice(getMarketPrice());
    }

    public String getShopPriceStr() {
        return StringUtils.formatPrice(getShopPrice());
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Exact zero counts as unset: with marketPrice 0 and goodPrice 59.9 this returns 59.9, while
     * any non-zero market price is returned as is.
     */
    public float getMarketPrice() {
        return marketPrice == 0 ? goodPrice : marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * Same rule as getMarketPrice but falling back to goodSelfShopPrice, so shopPrice 0 with
     * goodSelfShopPrice 45.5 yields 45.5.
     */
    public float getShopPrice() {
        return shopPrice == 0 ? goodSelfShopPrice : shopPrice;
    }

    public void setShopPrice(float shopPrice) {
        this.shopPrice = shopPrice;
    }
}
