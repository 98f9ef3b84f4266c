/*
 * Holds a flat set of string settings: several URLs, share title and text, and service time and QQ
 * values, each with one getter and one setter that store the reference unchanged. No field has an
 * initializer, so every getter returns null until its setter runs, and nothing checks the shape or
 * format of any value.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

/**
 * All eleven fields are Strings, so default Java serialization covers the whole object without
 * extra hooks.
 */
public class StaticEntity implements Serializable {

	private String coupon_guide_url;

	private String share_content;

	private String share_title;

	private String about_us_url;
	
	private String download_url;

	private String user_guide_url;

	private String logo_url;

	private String kefu_url;

	private String service_protocol_url;
	
	/**
	 * Stored as text rather than a time type, so its range and format are whatever the setter
	 * received.
	 */
	private String service_time;
	
	private String service_qq;

	public String getKefu_url() {
		return kefu_url;
	}

	public void setKefu_url(String kefu_url) {
		this.kefu_url = kefu_url;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getService_qq() {
		return service_qq;
	}

	public void setService_qq(String service_qq) {
		this.service_qq = service_qq;
	}

	public String getUser_guide_url() {
		return user_guide_url;
	}

	public void setUser_guide_url(String user_guide_url) {
		this.user_guide_url = user_guide_url;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getAbout_us_url() {
		return about_us_url;
	}

	public void setAbout_us_url(String about_us_url) {
		this.about_us_url = about_us_url;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getService_protocol_url() {
		return service_protocol_url;
	}

	public void setService_protocol_url(String service_protocol_url) {
		this.service_protocol_url = service_protocol_url;
	}

	public String getService_time() {
		return service_time;
	}

	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

	public String getCoupon_guide_url() {
		return coupon_guide_url;
	}

	public void setCoupon_guide_url(String coupon_guide_url) {
		this.coupon_guide_url = coupon_guide_url;
	}

}
