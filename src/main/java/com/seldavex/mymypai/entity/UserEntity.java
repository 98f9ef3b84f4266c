/*
 * Holds one user's profile, consignee details and money balances as a serializable bean. Each
 * String field starts as an empty string, so getters return "" rather than null until a setter is
 * given null. The three float balances start at zero; the Str methods pass them to
 * StringUtils.formatMoney, and getTotalMoney and getTotalMoneyStr combine deposit_money and
 * recharge_money only, leaving send_money out.
 */
package com.seldavex.mymypai.entity;

import com.frame.base.util.StringUtils;

import java.io.Serializable;

/**
 * Fields are Strings, ints and floats only, so default Java serialization writes the whole object.
 */
public class UserEntity implements Serializable{
	
	/**
	 * The empty-string default here and on every other String field means a new instance never
	 * yields null text; setters do not re-apply it, so passing null still stores null.
	 */
	private String county_name = "";
	
	private String nick_name = "";
	
	/**
	 * Balances are float, so a value such as 0.1 is stored with binary rounding, and the totals
	 * below add in float precision.
	 */
	private float recharge_money;

	private String consignee_city_id = "";

	private String consignee_detaile_address = "";

	private String consignee_alipay_name = "";

	private String consignee_remark = "";

	private String consignee_tel = "";

	private String consignee_qq = "";

	/**
	 * Shown through getSendMoneyStr but left out of both total methods.
	 */
	private float send_money;

	private String consignee_county_id = "";

	private String consignee_province_id = "";
	
	private int id;
	
	private String province_name = "";
	
	private String consignee_alipay_id = "";
	
	private String tel = "";
	
	private String header = "";
	
	private String consignee_name = "";
	
	private String city_name = "";

	private String real_name = "";

	private String real_id_number = "";

	private String invitation_code = "";

	public String getInvitation_code() {
		return invitation_code;
	}

	public void setInvitation_code(String invitation_code) {
		this.invitation_code = invitation_code;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setReal_id_number(String real_id_number) {
		this.real_id_number = real_id_number;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getReal_id_number() {
		return real_id_number;
	}

	/**
	 * Declared mid-class; it feeds getDepositMoneyStr and both total methods.
	 */
	private float deposit_money;
	
	public float getDeposit_money() {
		return deposit_money;
	}

	public void setDeposit_money(float deposit_money) {
		this.deposit_money = deposit_money;
	}
	
	public String getDepositMoneyStr() {
		return StringUtils.formatMoney(this.deposit_money);
	}

	public String getCounty_name() {
		return county_name;
	}

	public void setCounty_name(String county_name) {
		this.county_name = county_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public float getRecharge_money() {
		return recharge_money;
	}

	/**
	 * Formats the raw float; the resulting text depends entirely on StringUtils.formatMoney.
	 */
	public String getRechargeMoneyStr() {
		return StringUtils.formatMoney(this.recharge_money);
	}

	public String getSendMoneyStr() {
		return StringUtils.formatMoney(this.send_money);
	}

	public void setRecharge_money(float recharge_money) {
		this.recharge_money = recharge_money;
	}

	public String getConsignee_city_id() {
		return consignee_city_id;
	}

	public void setConsignee_city_id(String consignee_city_id) {
		this.consignee_city_id = consignee_city_id;
	}

	public String getConsignee_detaile_address() {
		return consignee_detaile_address;
	}

	public void setConsignee_detaile_address(String consignee_detaile_address) {
		this.consignee_detaile_address = consignee_detaile_address;
	}

	public String getConsignee_alipay_name() {
		return consignee_alipay_name;
	}

	public void setConsignee_alipay_name(String consignee_alipay_name) {
		this.consignee_alipay_name = consignee_alipay_name;
	}

	public String getConsignee_remark() {
		return consignee_remark;
	}

	public void setConsignee_remark(String consignee_remark) {
		this.consignee_remark = consignee_remark;
	}

	public String getConsignee_tel() {
		return consignee_tel;
	}

	public void setConsignee_tel(String consignee_tel) {
		this.consignee_tel = consignee_tel;
	}

	public String getConsignee_qq() {
		return consignee_qq;
	}

	public void setConsignee_qq(String consignee_qq) {
		this.consignee_qq = consignee_qq;
	}

	public float getSend_money() {
		return send_money;
	}

	public void setSend_money(float send_money) {
		this.send_money = send_money;
	}

	public String getConsignee_county_id() {
		return consignee_county_id;
	}

	public void setConsignee_county_id(String consignee_county_id) {
		this.consignee_county_id = consignee_county_id;
	}

	public String getConsignee_province_id() {
		return consignee_province_id;
	}

	public void setConsignee_province_id(String consignee_province_id) {
		this.consignee_province_id = consignee_province_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getConsignee_alipay_id() {
		return consignee_alipay_id;
	}

	public void setConsignee_alipay_id(String consignee_alipay_id) {
		this.consignee_alipay_id = consignee_alipay_id;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	/**
	 * Adds the two float balances, e.g. deposit 10.5 and recharge 20.25 give 30.75; send_money has
	 * no effect on the result.
	 */
	public float getTotalMoney() {
		return this.deposit_money + this.recharge_money;
	}

	/**
	 * Repeats the sum from getTotalMoney instead of calling it, so a change to one total must be
	 * mirrored in the other or the number and its text will differ.
	 */
	public String getTotalMoneyStr() {
		return StringUtils.formatMoney(this.deposit_money + this.recharge_money);
	}

}
