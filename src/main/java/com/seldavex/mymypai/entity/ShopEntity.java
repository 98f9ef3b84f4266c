/*
 * Holds one auction item's state as a plain serializable bean: ids, countdown values, prices,
 * bidder and deal names, and display text, each read and written through a matching get/set pair
 * with no validation. The only derived members are getCurrentPriceStr and getMarketPriceStr, which
 * pass current_price and good_price through StringUtils.formatMoney. String fields start as null
 * and numeric fields as zero until a setter runs, so callers must check text for null.
 */
package com.seldavex.mymypai.entity;

import com.frame.base.util.StringUtils;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization writes the whole object.
 * Java derives the stream version id from the class members, so adding or renaming a field makes
 * earlier serialized copies unreadable.
 */
public class ShopEntity implements Serializable{

	private int id;
	
	/**
	 * Kept as text, unlike the int countdown and start_countdown fields, so it is stored as given
	 * and never parsed here.
	 */
	private String bid_countdown;
	
	private int countdown;
	
	private int start_countdown;
	
	/**
	 * An int rather than a boolean; this class gives no meaning to particular values and stores
	 * whatever is set.
	 */
	private int isCollection;
	
	private String good_info_id;
	//最后一次重置竞拍倒计时距离1970年0:0:0的毫秒数
	private long last_reset_countdown_time;
	//当前价格
	private double current_price;
	
	/**
	 * Free text; nothing here checks it against a fixed set of values.
	 */
	private String status;
	/**
	 * The field these accessors use is declared further down; Java allows a field to be used
	 * before its declaration inside a class body.
	 */
	public double getLowest_price() {
		return lowest_price;
	}

	public void setLowest_price(double lowest_price) {
		this.lowest_price = lowest_price;
	}

	/**
	 * Read by getMarketPriceStr, so this is the value that appears as the formatted market price.
	 */
	private double good_price;
	
	//当前竞拍人昵称
	private String current_user_nick_name;
	
	private String good_info_type_watermark;
	
	private String good_name;
	
	private double good_deal_price;
	private String good_area;
	private String good_deal_time;
	
	private String good_header;
	
	private String nick_name;
	
	private String header;
	
	private double lowest_price;
	//省钱率
	private double save_rate;

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public double getGood_deal_price() {
		return good_deal_price;
	}

	public void setGood_deal_price(double good_deal_price) {
		this.good_deal_price = good_deal_price;
	}

	public String getGood_deal_time() {
		return good_deal_time;
	}

	public void setGood_deal_time(String good_deal_time) {
		this.good_deal_time = good_deal_time;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public double getSave_rate() {
		return save_rate;
	}

	public void setSave_rate(double save_rate) {
		this.save_rate = save_rate;
	}

	private String deal_user_id;
	
	public String getDeal_user_id() {
		return deal_user_id;
	}

	public void setDeal_user_id(String deal_user_id) {
		this.deal_user_id = deal_user_id;
	}

	public double getCurrent_price() {
		return current_price;
	}

	public void setCurrent_price(double current_price) {
		this.current_price = current_price;
	}

	public String getGood_info_type_watermark() {
		return good_info_type_watermark;
	}

	public void setGood_info_type_watermark(String good_info_type_watermark) {
		this.good_info_type_watermark = good_info_type_watermark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGood_name() {
		return good_name;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public String getGood_header() {
		return good_header;
	}

	public void setGood_header(String good_header) {
		this.good_header = good_header;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBid_countdown() {
		return bid_countdown;
	}

	public void setBid_countdown(String bid_countdown) {
		this.bid_countdown = bid_countdown;
	}

	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}

	public int getStart_countdown() {
		return start_countdown;
	}

	public void setStart_countdown(int start_countdown) {
		this.start_countdown = start_countdown;
	}

	public int getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	public String getGood_info_id() {
		return good_info_id;
	}

	public void setGood_info_id(String good_info_id) {
		this.good_info_id = good_info_id;
	}

	public long getLast_reset_countdown_time() {
		return last_reset_countdown_time;
	}

	public void setLast_reset_countdown_time(long last_reset_countdown_time) {
		this.last_reset_countdown_time = last_reset_countdown_time;
	}

	public String getCurrent_user_nick_name() {
		return current_user_nick_name;
	}

	public void setCurrent_user_nick_name(String current_user_nick_name) {
		this.current_user_nick_name = current_user_nick_name;
	}

	public String getGood_area() {
		return good_area;
	}

	public void setGood_area(String good_area) {
		this.good_area = good_area;
	}
	
	/**
	 * Reads through getCurrent_price rather than the field, so a subclass override of that getter
	 * also changes this text; the exact format comes from StringUtils.formatMoney.
	 */
	public String getCurrentPriceStr(){
		return StringUtils.formatMoney(getCurrent_price());
	}
	/**
	 * Formats good_price, not a separate market field, so the method name differs from the field
	 * it reads.
	 */
	public String getMarketPriceStr(){
		return StringUtils.formatMoney(getGood_price());
	}

	public double getGood_price() {
		return good_price;
	}

	public void setGood_price(double good_price) {
		this.good_price = good_price;
	}
	
}
