/*
 * Holds the details of one product as a Serializable bean with snake_case names matching its
 * source keys. It derives nothing, so unlike MallItemEntity there is no fallback between
 * good_price and good_self_shop_price, and a zero price is returned as zero.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class ProductDetailEntity implements Serializable {

    private String id;
    private String good_name;
    /**
     * Both image fields are single strings, so if several images are sent they arrive packed into
     * one value that the caller must split.
     */
    private String good_imgs;
    private String good_detail_imgs;
    private String good_header;

    private float good_self_shop_price;
    private float good_price;
    /**
     * A float here, while MallItemEntity keeps its coupon amount as an int.
     */
    private float coupon_amount;
    private int stock;

    /**
     * An int flag rather than a boolean; it is 0 when the key is absent, and the setter accepts
     * any value.
     */
    private int isCollection;

    public float getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(float coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGood_header(String good_header) {
        this.good_header = good_header;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getId() {
        return id;
    }

    public String getGood_header() {
        return good_header;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getGood_imgs() {
        return good_imgs;
    }

    public float getGood_price() {
        return good_price;
    }

    public float getGood_self_shop_price() {
        return good_self_shop_price;
    }

    public String getGood_detail_imgs() {
        return good_detail_imgs;
    }

    public int getStock() {
        return stock;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setGood_imgs(String good_imgs) {
        this.good_imgs = good_imgs;
    }

    public void setGood_price(float good_price) {
        this.good_price = good_price;
    }

    public void setGood_self_shop_price(float good_self_shop_price) {
        this.good_self_shop_price = good_self_shop_price;
    }

    public void setGood_detail_imgs(String good_detail_imgs) {
        this.good_detail_imgs = good_detail_imgs;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
