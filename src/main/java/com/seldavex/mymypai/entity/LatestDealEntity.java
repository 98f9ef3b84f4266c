/*
 * Holds one recent-deal record as plain fields with getters and setters: the user's header and
 * nick name, the deal user id and time, an id, the price and the save rate.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class LatestDealEntity implements Serializable{

    private String header;
    /**
     * save_rate and good_deal_price are doubles, unlike the float prices in BidEntity, and read
     * 0.0 when never set.
     */
    private double save_rate;
    private String deal_user_id;
    /**
     * The deal time is a String, so ordering or comparing times requires the caller to parse it.
     */
    private String good_deal_time;
    private String nick_name;
    /**
     * id is an int, while deal_user_id is a String, so the two kinds of id are compared
     * differently.
     */
    private int id;
    private double good_deal_price;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public double getSave_rate() {
        return save_rate;
    }

    public void setSave_rate(double save_rate) {
        this.save_rate = save_rate;
    }

    public String getDeal_user_id() {
        return deal_user_id;
    }

    public void setDeal_user_id(String deal_user_id) {
        this.deal_user_id = deal_user_id;
    }

    public String getGood_deal_time() {
        return good_deal_time;
    }

    public void setGood_deal_time(String good_deal_time) {
        this.good_deal_time = good_deal_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public double getGood_deal_price() {
        return good_deal_price;
    }

    public void setGood_deal_price(double good_deal_price) {
        this.good_deal_price = good_deal_price;
    }
}
