/*
 * Models the full detail of a single order: a header with status, amounts, a countdown and the
 * delivery contact, plus its line items. It has the same shape as MyOrderEntity, but its header
 * adds pre_status, status_msg, order_number, pay_countdown, three money amounts and the
 * recipient's name, phone and address. Its items carry an int id and a coupon amount. Every type
 * is a Serializable bean with snake_case names matching its source keys, and the status label is
 * the only derived value.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity implements Serializable {

    /**
     * Both stay null until their setters run, so reading them before the data is filled needs a
     * null check.
     */
    private OrderEntity order;
    private List<GoodsEntity> items;

    public OrderEntity getOrder() {
        return order;
    }

    public List<GoodsEntity> getItems() {
        return items;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public void setItems(List<GoodsEntity> items) {
        this.items = items;
    }

    /**
     * Order header for the detail view; the id, date and order number are kept as strings exactly
     * as received.
     */
    public static class OrderEntity implements Serializable {

        private String id;
        private String shop;
        /**
         * Status text stored alongside the numeric status; getStatusStr never reads it and builds
         * its own label from status.
         */
        private String status_msg;
        private String order_number;
        private String shop_logo;

        /**
         * pre_status is stored and returned unchanged, and nothing in this class relates it to
         * status.
         */
        private int pre_status;
        private int status;
        private int order_type;
        private String date_added;
        /**
         * Integer countdown copied as given; the class never decrements it, so any ticking has to
         * happen in the caller.
         */
        private int pay_countdown;
        /**
         * Three money amounts stored as received. The class does not check that receivable equals
         * total minus discount, so each must be read from its own field.
         */
        private float total;
        private float discount;
        private float receivable;
        /**
         * Delivery contact fields: plain strings that stay null when never set.
         */
        private String full_name;
        private String phone;
        private String address;

        private String statusStr;

        /**
         * Same mapping as MyOrderEntity.OrderEntity.getStatusStr, with codes 1 to 6 running from
         * awaiting payment to closed and any other code labelled completed. The two switches must
         * be changed together to keep list and detail labels in step.
         */
        public String getStatusStr() {
            String text;
            switch (status) {
                case 1:
                    text = "待付款";
                    break;
                case 2:
                    text = "待发货";
                    break;
                case 3:
                    text = "待收货";
                    break;
                case 4:
                    text = "待晒单";
                    break;
                case 5:
                    text = "已完成";
                    break;
                case 6:
                    text = "订单关闭";
                    break;
                default:
                    text = "已完成";
                    break;
            }
            return text;
        }

        public String getId() {
            return id;
        }

        public String getShop() {
            return shop;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public void setPre_status(int pre_status) {
            this.pre_status = pre_status;
        }

        public void setStatus_msg(String status_msg) {
            this.status_msg = status_msg;
        }

        public int getPre_status() {
            return pre_status;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setDate_added(String date_added) {
            this.date_added = date_added;
        }

        /**
         * Replaces the stored value outright; there is no clamping, so negative input is kept.
         */
        public void setPay_countdown(int pay_countdown) {
            this.pay_countdown = pay_countdown;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public void setReceivable(float receivable) {
            this.receivable = receivable;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getStatus() {
            return status;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getDate_added() {
            return date_added;
        }

        public int getPay_countdown() {
            return pay_countdown;
        }

        public float getTotal() {
            return total;
        }

        public float getDiscount() {
            return discount;
        }

        public float getReceivable() {
            return receivable;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Line item of the order detail. It is identified by an int id, unlike MyOrderEntity's string
     * good_id, and carries a coupon amount that the list item lacks.
     */
    public static class GoodsEntity implements Serializable {

        private int id;
        private String good_name;
        private String good_header;
        private float market_price;
        private float deal_price;
        private String save_percent;
        private int good_quantity;
        /**
         * Per-item coupon amount as a float, 0 when the key is absent.
         */
        private float coupon_amount;

        public float getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(float coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public int getGood_quantity() {
            return good_quantity;
        }

        public void setGood_quantity(int good_quantity) {
            this.good_quantity = good_quantity;
        }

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

        public void setDeal_price(float deal_price) {
            this.deal_price = deal_price;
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

        /**
         * deal_price, market_price and save_percent are independent, so setting one never updates
         * the others.
         */
        public float getDeal_price() {
            return deal_price;
        }

        public String getSave_percent() {
            return save_percent;
        }
    }
}
