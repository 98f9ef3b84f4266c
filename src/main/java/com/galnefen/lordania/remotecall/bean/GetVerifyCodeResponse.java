package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

/**
 * 获取验证码响应参数: carries only the common return fields from Response.
 */
public class GetVerifyCodeResponse extends Response {

}
