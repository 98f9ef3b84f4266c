package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

/**
 * 
 * 插件通知返回参数
 * 
 */

public class UnionPayResultResponse extends Response {
}
