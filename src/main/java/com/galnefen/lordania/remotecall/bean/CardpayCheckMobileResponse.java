package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

/**
 * 银行卡支付手机校验响应参数: carries only the common return fields from Response.
 */
public class CardpayCheckMobileResponse extends Response {

}
