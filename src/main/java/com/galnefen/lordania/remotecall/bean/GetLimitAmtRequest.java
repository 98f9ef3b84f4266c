package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 获取充值限额
 *
 */
public class GetLimitAmtRequest extends Request {

}
