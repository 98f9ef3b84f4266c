package com.galnefen.lordania.remotecall;

/**
 * 服务响应状态码返回的javabean 枚举类型
 *
 */
public enum ResponseCode {
	/**
	 * Response status values; code that matches on them relies on these names.
	 */
	SUCCESS, // 成功
	
	FAILURE, // 失败
	FAILURE_OVER_TIMES,// 失败，失败次数超限
	
	DUPLICATE_COMMIT, // 重复提交
	OVER_TIME, // 过期
	EXISTS,	// 已存在
	LOGIN_FAIL	// 登录失败
}
