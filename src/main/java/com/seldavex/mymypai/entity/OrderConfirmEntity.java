/*
 * Carries the data shown before an order is placed: a real-name verification flag, the order
 * total, the summed coupon amount and the goods being bought. Like the other order models, it is a
 * Serializable bean whose snake_case names follow its source keys. It computes nothing itself, so
 * the totals are used as received rather than derived from the list.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmEntity implements Serializable {

    /**
     * Held as an int, not a boolean, and 0 when the key is absent.
     */
    private int real_name_auth;
    private float total;
    private float total_coupon_amount;
    /**
     * Null until setList runs, and never cross-checked against total or total_coupon_amount.
     */
    private List<GoodsEntity> list;

    public void setReal_name_auth(int real_name_auth) {
        this.real_name_auth = real_name_auth;
    }

    public void setList(List<GoodsEntity> list) {
        this.list = list;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setTotal_coupon_amount(float total_coupon_amount) {
        this.total_coupon_amount = total_coupon_amount;
    }

    public int getReal_name_auth() {
        return real_name_auth;
    }

    public List<GoodsEntity> getList() {
        return list;
    }

    public float getTotal() {
        return total;
    }

    public float getTotal_coupon_amount() {
        return total_coupon_amount;
    }

    /**
     * Line item for the confirm step. Unlike the order list's item, it carries both market_price
     * and shop_price, plus a per-item coupon_amount and an integer countdown.
     */
    public static class GoodsEntity implements Serializable{

        private int id;
        private String good_name;
        private String good_header;
        private float market_price;
        private float shop_price;
        /**
         * A float here, whereas MallItemEntity keeps couponAmount as an int; converting to int
         * drops the fraction, so 2.5 becomes 2.
         */
        private float coupon_amount;
        private int good_quantity;
        private float deal_price;
        private int countdown;
        private String save_percent;

        public void setId(int id) {
            this.id = id;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGood_header(String good_header) {
            this.good_header = good_header;
        }

        public void setMarket_price(float market_price) {
            this.market_price = market_price;
        }

        public void setShop_price(float shop_price) {
            this.shop_price = shop_price;
        }

        public void setCoupon_amount(float coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setGood_quantity(int good_quantity) {
            this.good_quantity = good_quantity;
        }

        public void setDeal_price(float deal_price) {
            this.deal_price = deal_price;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setSave_percent(String save_percent) {
            this.save_percent = save_percent;
        }

        public int getId() {
            return id;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGood_header() {
            return good_header;
        }

        public float getMarket_price() {
            return market_price;
        }

        public float getShop_price() {
            return shop_price;
        }

        public float getCoupon_amount() {
            return coupon_amount;
        }

        public int getGood_quantity() {
            return good_quantity;
        }

        public float getDeal_price() {
            return deal_price;
        }

        public int getCountdown() {
            return countdown;
        }

        public String getSave_percent() {
            return save_percent;
        }
    }
}
