package com.galnefen.lordania.remotecall.bean.base;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.util.StringUtils;

import java.lang.reflect.Field;

public abstract class Request {

	private String custId;		// 内部用户编号
	private String token;		// 认证码
	private String deviceMobile;	// 手机串号

	@Check(pattern = ".+", errorMessage = "版本号为空")
	private String version;	// 版本号

	private String mac; // 报文摘要

	public String getCustId() {
		return this.custId;
	}

	public String getToken() {
		return this.token;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDeviceMobile() {
		return deviceMobile;
	}

	public void setDeviceMobile(String deviceMobile) {
		this.deviceMobile = deviceMobile;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * 验证java bean
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public void check() throws IllegalAccessException {
		// getDeclaredFields returns only the fields of one class, not inherited ones, so each class
		// up the hierarchy is visited; fields come in no guaranteed order. When several fields are
		// invalid, the reported message may differ between runs or JVMs.
		for (Class<?> clazz = this.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
		Field[] fields = clazz.getDeclaredFields();
		if (fields == null || fields.length <= 0)
			continue;
		for (Field field : fields) {
			// Needed because the fields are private; without it, field.get throws
			// IllegalAccessException.
			if (!field.isAccessible())
				field.setAccessible(true);
			if (field.isAnnotationPresent(Check.class)) {
				Check valid = field.getAnnotation(Check.class);
				Object fieldValue = field.get(this);
				// A primitive field is boxed, so a short 0 becomes "0" and is never empty.
				String value = (fieldValue == null) ? null : fieldValue
						.toString();
				// Checked before matches() so a null value gets the field's message instead of a
				// NullPointerException.
				if (StringUtils.isEmpty(value)) {
					throw new IllegalArgumentException(valid.errorMessage());
				}
				// The first failing field aborts the check with its message. Later fields are not
				// examined.
				if (!value.matches(valid.pattern())) {
					throw new IllegalArgumentException(valid.errorMessage());
				}
			}
		}
		}
	}

}
