package com.galnefen.lordania.remotecall;

/**
 * 所有请求的路径
 *
 */
public class RequestPath {

	/**
	 * Every path below is built on this prefix, so changing it moves all endpoints at once.
	 */
	public static final String BASE = "/app";
	
	/**
	 * Registration code lives under /reg, unlike the trade verify code path below which sits
	 * directly under the base.
	 */
	public static final String GET_VERIFY_CODE = BASE + "/reg/getVerifyCode.do"; // 获取注册验证码
	public static final String REGISTER = BASE + "/reg/register.do"; // 中文注册
	public static final String REGISTER_VERIFY = BASE + "/reg/registerVerify.do"; // 中文认证
	public static final String REGISTER_PITHY= BASE + "/reg/registerPithy.do"; // 简洁版注册
	public static final String REGISTER_VERIFY_CERT= BASE + "/reg/registerVerifyCert.do"; // 中文认证

	public static final String LOGIN = BASE + "/login.do"; // 登录
	public static final String LOGOUT = BASE + "/logout.do"; // 退出登录

	public static final String GET_CUST_INFO = BASE + "/getCustInfo.do"; // 获取客户信息
	public static final String GET_ACCT_INFO = BASE + "/getAcctInfo.do"; // 获取客户账户信息
	public static final String EDIT_CUST_INFO = BASE + "/editCustInfo.do"; // 客户信息修改
	public static final String CUST_QUERY = BASE + "/custQuery.do"; // 客户账户详情查询
	public static final String CHANGE_LOGIN_PWD = BASE + "/changeLoginPwd.do"; // 修改登录密码
	public static final String CHANGE_TRADE_PWD = BASE + "/changeTradePwd.do"; // 修改交易密码
	public static final String CHANGE_QUESTION = BASE + "/changeQuestion.do"; // 修改问题答案
	public static final String MOBILE_BIND = BASE + "/mobileBind.do"; // 绑定手机接口
	public static final String MOBILE_CHANGE = BASE + "/mobileChange.do"; // 变更手机
	public static final String EMAIL_BIND = BASE + "/emailBind.do"; // 绑定邮箱
	public static final String EMAIL_CHANGE = BASE + "/emailChange.do"; // 变更邮箱
	public static final String UPLOAD_HEAD_IMG = BASE + "/uploadHeadImg.do"; // 上传头像
	public static final String UPAY_TRADE_NO = BASE + "/getUpayTradeNo.do"; // 获取U付通交易流水号
	/**
	 * Same file name as GET_VERIFY_CODE but without /reg, so the two constants resolve to
	 * different paths.
	 */
	public static final String GET_TRADE_VERIFY_CODE = BASE + "/getVerifyCode.do"; // 获取交易验证码
	public static final String CHECK_VERIFY_CODE = BASE + "/checkVerifyCode.do"; // 检查验证码
	public static final String LOGIN_PWD_FIND_INFO= BASE + "/loginPwdFindInfo.do"; // 登陆密码找回
	public static final String TRADE_PWD_FIND= BASE + "/tradePwdFind.do"; // 支付密码找回
	public static final String GET_LIMIT_AMT= BASE + "/getLimitAmt.do"; // 限额查询
	public static final String BAL_DETAIL_QUERY= BASE + "/balDetailQuery.do"; // 账户余额明细查询
	public static final String CREATE_RECHARGE_ORDER= BASE + "/createRechargeOrder.do"; // 充值生成订单接口
	public static final String RECHARGE_YINTONG= BASE + "/rechargeYingTongPay.do"; // 银通充值
	public static final String RECHARGE_QUICK_PAY= BASE + "/rechargeQuickPay.do"; //快捷购卡支付接口
	public static final String ADD_IDENTIFY_INFO= BASE + "/addIdentifyInfo.do"; //实名认证信息接口
	public static final String OPEN_QFB_ACCOUNT= BASE + "/openQfbAccount.do"; //开通账户接口
	public static final String CREATE_TRADE_ORDER= BASE + "/createTradeOrder.do"; //消费下单
	public static final String PAY_CONFIRM= BASE + "/payConfirm.do"; //支付确认
	public static final String TRADE_RESULT_QUERY = BASE + "/tradeResultQuery.do"; //交易结果查询
	public static final String BANK_CARD_LIST = BASE + "/bankCardList.do"; //银行卡列表
	public static final String BANK_CARD_ADD = BASE + "/bankCardAdd.do"; //银行卡增加
	public static final String BANK_CARD_EDIT = BASE + "/bankCardEdit.do"; //银行卡修改
	public static final String BANK_CARD_DEL = BASE + "/bankCardDel.do"; //银行卡删除
	public static final String RECIVE_MSG = BASE + "/reciveMsg.do"; //接收信息
	/**
	 * Payment and order query sit under /pub while most other paths sit directly under the base.
	 */
	public static final String PAYMENT = BASE + "/pub/payment.do"; //网上支付
	public static final String CARDPAY_CHECK_MOBILE = BASE + "/cardpayCheckMobile.do"; //快捷购卡校验手机号是否已绑定接口
	public static final String PAYMENT_YINTONG = BASE + "/paymentYintong.do"; //银通快付通请求接口
	public static final String UNION_PAY_RESULT = BASE + "/unionPayResult.do"; //银通快付通结果通知接口
	/**
	 * Path of the quick payment order query, also under /pub.
	 */
	public static final String QUERY_ORDER_INFO = BASE + "/pub/queryOrderInfo.do"; //快捷支付信息查询服务

}
