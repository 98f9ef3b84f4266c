/*
 * Carries a narrower auction snapshot: id, the countdown values, current price, bidder nickname
 * and status, each with a plain getter and setter and no logic. Every field here has the same name
 * and type as a field in ShopEntity, so values can be copied one-to-one onto a shop item.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class UpItemEntity implements Serializable{

	private int id;
	
	private int start_countdown;
	//最后一次重置竞拍倒计时距离1970年0:0:0的毫秒数
	private long last_reset_countdown_time;
	//当前价格
	private double current_price;
	
	private String current_user_nick_name;
	
	private int countdown;
	
	private String status;

	/**
	 * Text, while countdown and start_countdown are ints; the same split as in ShopEntity.
	 */
	private String bid_countdown;

	public String getBid_countdown() {
		return bid_countdown;
	}

	public void setBid_countdown(String bid_countdown) {
		this.bid_countdown = bid_countdown;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCurrent_user_nick_name() {
		return current_user_nick_name;
	}

	public void setCurrent_user_nick_name(String current_user_nick_name) {
		this.current_user_nick_name = current_user_nick_name;
	}

	public int getStart_countdown() {
		return start_countdown;
	}

	public void setStart_countdown(int start_countdown) {
		this.start_countdown = start_countdown;
	}

	public double getCurrent_price() {
		return current_price;
	}

	public void setCurrent_price(double current_price) {
		this.current_price = current_price;
	}

	public long getLast_reset_countdown_time() {
		return last_reset_countdown_time;
	}

	public void setLast_reset_countdown_time(long last_reset_countdown_time) {
		this.last_reset_countdown_time = last_reset_countdown_time;
	}

	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
}
