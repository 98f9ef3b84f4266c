/*
 * Holds one entry of a user's bid list, with item, price, shop and order values, and turns the
 * type and order_status codes into a display label in getStatus. The other members are plain
 * accessors that store and return fields unchanged.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class BidEntity implements Serializable {
    private String id;
    private int type; // 1 竞拍中 2 订单 3 未中拍 4 流拍
    private String good_id;
    private String bid_cate_watermark;
    private String good_name;
    private String good_header;
    /**
     * market_price and current_price are float, while save_percent is kept as a String, so no
     * saving is computed from the two prices here.
     */
    private float market_price;
    private float current_price;
    private String save_percent;//省钱
    private int bid_num;
    private String deal_user_nick_name;
    private String shop;
    /**
     * An int that reads 0 when never set, the same as a countdown that has reached zero.
     */
    private int countdown;
    private String shop_logo;
    private String date_added;
    private String order_id;
    /**
     * Read by getStatus only when type is 2; for every other type its value has no effect on the
     * label.
     */
    private int order_status;
    /**
     * getStatus does not return this field; it builds the label from type and order_status on each
     * call.
     */
    private String status;

    /**
     * Starts from an empty String, so a type outside 1 to 4, including the default 0, returns "".
     * For type 2, order_status picks the label: 1 待付款, 2 待发货, 3 待收货, 4 待晒单, 5 已完成, 6 订单关闭. Any
     * other value, for example 0 or 7, falls back to 已拍中. For instance, type 2 with order_status 3
     * gives 待收货, while type 3 ignores order_status and gives 未拍中.
     */
    public String getStatus() {
        String string = "";
        if (type == 1) {
            string = "我在拍";
        } else if (type == 2) {
            string = order_status == 1 ? "待付款" : order_status == 2 ? "待发货" : order_status == 3 ? "待收货" : order_status == 4 ? "待晒单" : order_status == 5 ? "已完成" : order_status == 6 ? "订单关闭" : "已拍中";
        } else if (type == 3) {
            string = "未拍中";
        }else if (type==4){
            string = "流拍";
        }
        return string;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getBid_cate_watermark() {
        return bid_cate_watermark;
    }

    public void setBid_cate_watermark(String bid_cate_watermark) {
        this.bid_cate_watermark = bid_cate_watermark;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setCurrent_price(float current_price) {
        this.current_price = current_price;
    }

    public void setSave_percent(String save_percent) {
        this.save_percent = save_percent;
    }

    public void setBid_num(int bid_num) {
        this.bid_num = bid_num;
    }

    public void setDeal_user_nick_name(String deal_user_nick_name) {
        this.deal_user_nick_name = deal_user_nick_name;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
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

    public float getCurrent_price() {
        return current_price;
    }

    public String getSave_percent() {
        return save_percent;
    }

    public int getBid_num() {
        return bid_num;
    }

    public String getDeal_user_nick_name() {
        return deal_user_nick_name;
    }

    public String getShop() {
        return shop;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getDate_added() {
        return date_added;
    }
}
