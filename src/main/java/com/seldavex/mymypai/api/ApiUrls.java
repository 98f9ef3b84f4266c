/*
 * Collects the server endpoint addresses the app calls, each a public static String made by adding
 * a relative path to apiBaseUrl, which itself extends baseUrl. Every value is computed once, when
 * the class is first initialised, by plain string concatenation in declaration order. The
 * endpoints therefore keep no live link to the base: reassigning baseUrl or apiBaseUrl at runtime
 * leaves the endpoint strings already built unchanged. Only goodListUrl is final, so any caller
 * can overwrite the others. Paths come in two styles, some ending in .jhtml and some with no
 * suffix, and nothing here adds one. genOrderPageUrl ends in token=, so a caller has to append the
 * token value to complete its query string.
 */
package com.seldavex.mymypai.api;

import com.frame.base.BaseApi;

/**
 * Extends BaseApi from the shared frame library; every member declared here is static, so it is
 * reached through the class name and needs no instance.
 */
public class ApiUrls extends BaseApi {

    /**
     * Root of every address below. Static initialisers run top to bottom, so this declaration has
     * to stay above apiBaseUrl; otherwise apiBaseUrl would be built while baseUrl is still null
     * and would begin with the text null. It is a setting: the system property mymypai.baseUrl,
     * read at class initialisation, overrides the given address (set it before the class loads).
     */
    public static String baseUrl = System.getProperty("mymypai.baseUrl", "https://api.auction-app.example/");
    /**
     * Common prefix for all endpoints: baseUrl, then monster_bid_portal/appInterface/, then
     * common/getSystemTime.jhtml gives systemTimeUrl. The relative paths below start without a
     * slash, so this trailing slash is what separates them from the prefix.
     */
    public static String apiBaseUrl = baseUrl + "monster_bid_portal/appInterface/";
    public static String apiRootUrl = "" + apiBaseUrl;
    public static String placeholderUrl = "";

    /**
     * 生成订单页面
     */
    public static String genOrderPageUrl = apiBaseUrl + "personalCenter/genOrderPage.jhtml?token=";
    /**
     * 上传文件接口
     */
    public static String uploadFileUrl = apiBaseUrl + "common/uploadFile.jhtml";
    /**
     * 静态数据接口
     */
    public static String staticDataUrl = apiBaseUrl + "common/getStaticData.jhtml";
    /**
     * 获取app版本号
     */
    public static String appVersionUrl = apiBaseUrl + "common/getAppVersion.jhtml";
    /**
     * 获取系统时间
     */
    public static String systemTimeUrl = apiBaseUrl + "common/getSystemTime.jhtml";

    /**
     * 获取短信码接口
     */
    public static String smsCodeUrl = apiBaseUrl + "userLogin/getSmsCode.jhtml";
    /**
     * 注册接口
     */
    public static String registerUrl = apiBaseUrl + "userLogin/register.jhtml";
    /**
     * 登录接口
     */
    public static String loginUrl = apiBaseUrl + "userLogin/userLogin.jhtml";

    /**
     * 第三方登录
     */
    public static String thirdPartyLoginUrl = apiBaseUrl + "userLogin/thirdPartyUserLogin.jhtml";

    /**
     * 重置密码接口
     */
    public static String resetPasswordUrl = apiBaseUrl + "userLogin/resetPassword.jhtml";

    /**
     * 自动登录
     */
    public static String autoLoginUrl = apiBaseUrl + "userLogin/autoLogin.jhtml";
    /**
     * 绑定接口
     */
    public static String bindUrl = apiBaseUrl + "personalCenter/bind.jhtml";

    /**
     * 解除绑定
     */
    public static String unbindUrl = apiBaseUrl + "personalCenter/unbind.jhtml";

    /**
     * 修改个人信息
     */
    public static String updateUserInfoUrl = apiBaseUrl + "personalCenter/updateUserInfo.jhtml";

    /**
     * 我的晒单列表
     */
    public static String baskListUrl = apiBaseUrl + "personalCenter/getBaskList.jhtml";

    /**
     * 资金明细
     */
    public static String userOperateInMoneyListUrl = apiBaseUrl + "personalCenter/getUserOperateInMoneyList.jhtml";

    /**
     * 发布晒单
     */
    public static String publishBaskUrl = apiBaseUrl + "personalCenter/publishBask.jhtml";
    /**
     * 城市数据
     */
    public static String cityDataUrl = apiBaseUrl + "city/getCityData.jhtml";

    /**
     * 商品种类
     */
    public static String typeListUrl = apiBaseUrl + "goodType/getTypeList.jhtml";
    /**
     * 获得竞价商品
     */
    public static String goodBidListUrl = apiBaseUrl + "goodType/getGoodBidList.jhtml";
    /**
     * 交易动态
     */
    public static String dealListUrl = apiBaseUrl + "deal/getDealList.jhtml";

    /**
     * 首页消息列表接口
     */
    public static String messageListUrl = apiBaseUrl + "homePage/getMessageList.jhtml";

    /**
     * 首页消息详情接口
     */
    public static String messageDetailUrl = apiBaseUrl + "homePage/messageDetail.jhtml";
    /**
     * 首页数据接口
     */
    public static String homePageDataUrl = apiBaseUrl + "homePage/getHomePageData.jhtml";
    /**
     * 首页竞价
     */
    public static String homeGoodBidListUrl = apiBaseUrl + "homePage/getGoodBidList.jhtml";
    /**
     * 我的收藏
     */
    public static String collectionBidListUrl = apiBaseUrl + "homePage/getCollectionBidList.jhtml";
    /**
     * 收藏或取消
     */
    public static String collectionBidUrl = apiBaseUrl + "homePage/collectionBid.jhtml";
    /**
     * 首页获得晒单列表
     */
    public static String homeBaskListUrl = apiBaseUrl + "homePage/getBaskList.jhtml";
    /**
     * 更新拍卖列表的信息
     */
    public static String updateBidListUrl = apiBaseUrl + "homePage/updateBidList.jhtml";
    /**
     * 竞拍详情
     */
    public static String goodBidDetailUrl = apiBaseUrl + "homePage/goodBidDetail.jhtml";
    /**
     * 最新出价记录
     */
    public static String bidRecordListUrl = apiBaseUrl + "homePage/getBidRecordList.jhtml";
    /**
     * 成交记录
     */
    public static String completeListUrl = apiBaseUrl + "homePage/getCompleteList.jhtml";
    /**
     * 出价接口
     */
    public static String commitBidUrl = apiBaseUrl + "homePage/commitBid.jhtml";
    /**
     * 商品详情
     */
    public static String goodDetailUrl = apiBaseUrl + "shop/goodDetail";

    /**
     * 商城商品列表
     */
    public final static String goodListUrl = apiBaseUrl + "shop/getGoodList";

    /**
     * 可用优惠券列表
     */
    public static String availableCouponListUrl = apiBaseUrl + "coupon/getUserAvailableCouponList";

    /**
     * 我的优惠券列表
     */
    public static String userCouponListUrl = apiBaseUrl + "coupon/getUserCouponList";
    /**
     * 可购买竞价次数列表
     */
    public static String bidNumPackageUrl = apiBaseUrl + "homePage/getBidNumPackage.jhtml";
    /**
     * app购买竞价次数
     */
    public static String purchaseBidNumPackageUrl = apiBaseUrl + "homePage/purchaseBidNumPackage.jhtml";


    /**
     * 优惠券竞拍结果
     */
    public static String bidResultUrl = apiBaseUrl + "coupon/bidResult";

    /**
     * 历史竞拍单
     */
    public static String bidListUrl = apiBaseUrl + "person/getBidList";

    /**
     * 购物车结算
     */
    public static String orderConfirmUrl = apiBaseUrl + "cart/orderConfirm";

    /**
     * 我的订单
     */
    public static String orderListUrl =  apiBaseUrl + "shop/orderList";

    /**
     * 订单详情
     */
    public static String orderDetailUrl = apiBaseUrl + "shop/getOrderDetail";


    /**
     * 确认收货
     */
    public static String orderReceiptUrl = apiBaseUrl+ "shop/orderReceipt";

    /**
     * 创建订单
     */
    public static String createOrderUrl = apiBaseUrl + "shop/createOrder";

    /**
     * Payment order address under shop/, with no .jhtml suffix like the other shop paths; it is
     * fixed at class initialisation from apiBaseUrl, like its neighbours.
     */
    public static String genPayOrderUrl = apiBaseUrl + "shop/genPayOrder";

    /**
     * Recharge address under personalCenter/ without a suffix, while getUserInfo.jhtml in the same
     * group has one, so these paths cannot be built from a shared pattern.
     */
    public static String rechargeUrl = apiBaseUrl + "personalCenter/recharge";

    /**
     * 获取用户信息
     */
    public static String userInfoUrl = apiBaseUrl + "personalCenter/getUserInfo.jhtml";
    /**
     * 保存用户身份信息
     */
    public static String saveIdInfoUrl = apiBaseUrl+"person/saveIdInfo";

    /**
     * 空请求
     */
    public static String postEmptyUrl = apiBaseUrl + "common/postEmpty.jhtml";
    /**
     * 修改手机号
     */
    public static String changeTelUrl = apiBaseUrl + "personalCenter/changeTel.jhtml";
    /**
     * 修改极光ID
     */
    public static String updateJpushIdUrl = apiBaseUrl + "personalCenter/updateJpushId.jhtml";
    /**
     * 系统通知消息
     */
    public static String systemInfoUrl = apiBaseUrl + "common/getSystemInfo.jhtml";
    /**
     * 根据页面分类获取列表
     */
    public static String pageListUrl = apiBaseUrl + "homePage/getPageList.jhtml";
    /**
     * 专场页内容
     */
    public static String pagedDataUrl = apiBaseUrl + "homePage/getPagedData.jhtml";
    /**
     * 拍卖商品添加
     */
    public static String addGoodsToBidUrl = apiBaseUrl + "homePage/addGoodsToBid.jhtml";
    /**
     * 商品竞拍列表
     */
    public static String goodsBidsUrl = apiBaseUrl + "homePage/getGoodsBidList.jhtml";
    /**
     * 拍卖订单详情
     */
    public static String bidOrderUrl = apiBaseUrl + "person/getBidOrder";
    /**
     * 修改拍卖数量
     */
    public static String updateBidNumberUrl = apiBaseUrl + "person/updateBidNumber";
    /**
     * 取消拍卖记录
     */
    public static String cancelBidUrl = apiBaseUrl + "person/cancelBid";
    /**
     * 取消订单
     */
    public static String cancelOrderUrl = apiBaseUrl + "shop/cancelOrder";
    /**
     * 购物车列表（与 CartApi 的 cart/getCartList 同一地址）
     */
    public static String cartListUrl = apiBaseUrl + "cart/getCartList";
    /**
     * 加入购物车（与 CartApi 的 cart/addCart 同一地址）
     */
    public static String addCartUrl = apiBaseUrl + "cart/addCart";
    /**
     * 删除购物车商品（与 CartApi 的 cart/deleteCart 同一地址）
     */
    public static String deleteCartUrl = apiBaseUrl + "cart/deleteCart";
}
