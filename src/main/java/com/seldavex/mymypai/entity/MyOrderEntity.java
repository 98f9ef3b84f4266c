/*
 * Models one entry of an order list: an order header paired with the goods it contains. Both
 * nested types are plain Serializable beans whose snake_case field and accessor names mirror the
 * keys they are filled from, so under a bean-based mapper, renaming a setter such as setOrder_type
 * changes which key it binds to. The only derived value is the status label, which is computed
 * from the numeric status each time it is requested.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;
import java.util.List;

public class MyOrderEntity implements Serializable {

    /**
     * Both stay null until their setters run, so callers must handle a missing order or item list.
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
     * Header of a listed order; the id and date are kept as the strings received, with no parsing.
     */
    public static class OrderEntity implements Serializable {

        private String id;
        private int status;
        private int order_type;
        private String date_added;
        private String shop;
        private String shop_logo;
        private int total_quantity;

        private String statusStr;

        /**
         * Maps status to a display label on each call: 1 awaiting payment, 2 awaiting shipment, 3
         * awaiting receipt, 4 awaiting a review post, 5 completed, 6 closed. Any other code,
         * including the 0 of an unset status, falls to the completed label, so status 9 reads the
         * same as 5.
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

        /**
         * Amount due, held as a float, so a value like 0.1 is not exact and needs rounding for
         * display.
         */
        private float receivable;

        public void setReceivable(float receivable) {
            this.receivable = receivable;
        }

        public float getReceivable() {
            return receivable;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setShop(String shop) {
            this.shop = shop;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public void setTotal_quantity(int total_quantity) {
            this.total_quantity = total_quantity;
        }

        public String getId() {
            return id;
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

        public String getShop() {
            return shop;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public int getTotal_quantity() {
            return total_quantity;
        }
    }

    /**
     * One line item of a listed order. It keeps good_id as a string, while the item classes in
     * OrderConfirmEntity and OrderDetailEntity carry an int id.
     */
    public static class GoodsEntity implements Serializable {

        private String good_id;
        private String good_name;
        private String good_header;
        private float market_price;
        private float deal_price;
        private String save_percent;
        /**
         * save_percent above is held as text rather than a number, so it passes through without
         * any arithmetic.
         */
        private int good_quantity;

        public void setGood_id(String good_id) {
            this.good_id = good_id;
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

        public void setGood_quantity(int good_quantity) {
            this.good_quantity = good_quantity;
        }

        public String getGood_id() {
            return good_id;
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

        public float getDeal_price() {
            return deal_price;
        }

        public String getSave_percent() {
            return save_percent;
        }

        public int getGood_quantity() {
            return good_quantity;
        }
    }
}
