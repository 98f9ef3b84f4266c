/*
 * Wraps each server endpoint the app calls in a static method that fills a map of form fields and
 * posts it through OkHttpUtils, with the reply going to the caller's StringCallback. Every method
 * except postEmpty first puts requestTime, the device clock plus an offset read from preferences
 * under k_system_time (getServerTime puts the clock alone). Many methods then add the token held
 * by the MySelfInfo singleton, and each adds its own fields. Each method except postEmpty then
 * calls sign, which drops empty and sign fields, sorts the rest by key, joins them as key=value
 * pairs, appends the key and hashes the text. The upper-cased hash is put as sign before the
 * request is built.
 */
package com.seldavex.mymypai.http;

import android.content.Context;
import android.text.TextUtils;

import com.frame.base.utils.AppUtils;
import com.frame.base.utils.PreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.api.ApiUrls;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.Md5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and the class has no fields, so calls share nothing among themselves
 * except the offset read from preferences and the token read from MySelfInfo, both fetched fresh
 * on every call.
 */
public class ApiClient {

    /**
     * api接口实现类，所有的网络请求api方法都在这里定义
     */


    public static void postEmpty(StringCallback callback) {
        // The map stays empty, so this request carries neither requestTime nor sign, unlike every
        // other method in the class; the form is posted to postEmptyUrl with zero fields.
        String url = ApiUrls.postEmptyUrl;
        Map<String, String> params = new HashMap<String, String>();
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * Posts tel and type exactly as given, with no token field. Before signing, the keys sort as
     * requestTime, tel, type, so with a time of 1250 and values t and 1 the signed text is
     * requestTime=1250&tel=t&type=1&key= followed by the key string.
     */
    public static void sendVerifyCode(Context context, String tel, String type, StringCallback callback) {
        String url = ApiUrls.smsCodeUrl;
        Map<String, String> params = new HashMap<>();
        // Both operands are long, so Java adds them before the trailing + "" turns the sum into
        // text. A clock of 1000 and a stored offset of 250 give "1250". Putting + "" between the
        // two terms would concatenate them instead and give "1000250". The same expression opens
        // nearly every method below.
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("tel", tel);
        params.put("type", type);
        // sign must run after every field has been put, because it signs only what the map holds
        // at that moment. A field put after this line would still be posted but would not be
        // covered by the signature. The sign entry is put last. filterParams would skip a key
        // named sign anyway.
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * The password is posted as given; nothing in this method hashes or trims it. If login_id,
     * password or jpush_id is null or empty, the entry stays in the posted map but filterParams
     * leaves it out of the signed text, so the signature covers only the non-empty fields.
     */
    public static void login(Context context, String loginId, String password, String jpushId, StringCallback callback) {
        String url = ApiUrls.loginUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("login_id", loginId);
        params.put("password", password);
        params.put("jpush_id", jpushId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * No token is added; the third-party id, login type, nickname, header and push id go in as
     * given. An empty nickname or header stays in the form while being left out of the signed
     * text, as with every empty field.
     */
    public static void thirdLogin(Context context, String thirdPartyLoginId, String loginType, String nickName, String header, String jpushId, StringCallback callback) {
        String url = ApiUrls.thirdPartyLoginUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("third_party_login_id", thirdPartyLoginId);
        params.put("login_type", loginType);
        params.put("nick_name", nickName);
        params.put("header", header);
        params.put("jpush_id", jpushId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * The new password goes under the key resetPassword. Keys sort by String order, so the signed
     * text runs login_id, requestTime, resetPassword, sms_code: requestTime precedes resetPassword
     * because q sorts before s at the third letter.
     */
    public static void resetPassword(Context context, String loginId, String newPassword, String smsCode, StringCallback callback) {
        String url = ApiUrls.resetPasswordUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("login_id", loginId);
        params.put("resetPassword", newPassword);
        params.put("sms_code", smsCode);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Adds the current token to tel and sms_code. The code is posted as given, with no length or
     * format check here.
     */
    public static void bindPhone(Context context, String tel, String smsCode, StringCallback callback) {
        String url = ApiUrls.bindUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        // The token is read from the MySelfInfo singleton at call time, not cached in this class.
        // If it is null, the entry stays in the HashMap but filterParams keeps it out of the
        // signed text.
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("tel", tel);
        params.put("sms_code", smsCode);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * Same parameters as bindPhone, but posted to a different endpoint.
     */
    public static void changeTel(Context context, String tel, String smsCode, StringCallback callback) {
        // The keys sort as requestTime, sms_code, tel, token, so with values 1250, 42, t and k the
        // signed text is requestTime=1250&sms_code=42&tel=t&token=k&key= followed by the key
        // string. Only the URL separates this request from bindPhone.
        String url = ApiUrls.changeTelUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("tel", tel);
        params.put("sms_code", smsCode);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * Sends the literal type Android and the installed version code from AppUtils, turned into
     * text with + "", so a version code of 42 is posted as "42". No token is added.
     */
    public static void checkVersion(Context context, StringCallback callback) {
        String url = ApiUrls.appVersionUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("type", "Android");
        params.put("version_code", AppUtils.getVersionCode(context) + "");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 修改极光ID
     */
    public static void updateJpushId(Context context, String jpushId, StringCallback callback) {
        // Pairs the current token with the new push id. An empty jpushId is still posted but is
        // left out of the signed text.
        String url = ApiUrls.updateJpushIdUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("jpush_id", jpushId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取系统通知消息
     */
    public static void getSystemInfo(Context context, StringCallback callback) {
        // The form holds only requestTime and sign, so the signed text is requestTime= plus the
        // time, then &key= plus the key string. No token is sent.
        String url = ApiUrls.systemInfoUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取APP配置
     */
    public static void getStaticInfo(Context context, StringCallback callback) {
        // Carries the same two fields as getSystemInfo, requestTime and sign, and differs from it
        // only in the URL.
        String url = ApiUrls.staticDataUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取分类商品
     */
    public static void requestClassifyShops(Context context, String typeId, int page, StringCallback callback) {
        // Shares goodBidListUrl with getTypeBidList, but sends no token and fixes the page size at
        // the text "10", where getTypeBidList takes the size from its caller. page becomes text
        // through String.valueOf, so page 3 is posted as "3"; nothing here checks it for zero or
        // negative values.
        String url = ApiUrls.goodBidListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("type_id", typeId);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "10");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取消息列表
     */
    public static void getMessages(Context context, String type, int page, StringCallback callback) {
        // Sends the token, the list type as given, the page and a fixed page size of 20.
        String url = ApiUrls.messageListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtils.e("vma", "请求消息列表参数：" + logParams.toString());
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取消息详情
     */
    public static void getMessageDetail(Context context, String id, StringCallback callback) {
        // id is posted as given beside the token; an empty id would be posted yet left out of the
        // signed text.
        String url = ApiUrls.messageDetailUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("id", id);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 根据页面分类获取列表
     */
    public static void getPageList(Context context, int page, StringCallback callback) {
        // No token is added; the page comes from the caller and the page size is fixed at 20.
        String url = ApiUrls.pageListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取首页内容
     */
    public static void getMainData(Context context, StringCallback callback) {
        // Unlike getMessages, this logs the full map, including requestTime and sign.
        String url = ApiUrls.homePageDataUrl;
        // Only requestTime enters the signature, so the map logged below holds two entries,
        // requestTime and sign.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        LogUtils.e("vma", "请求首页参数：" + params.toString());
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 根据分类ID获取列表
     */
    public static void getTypeBidList(Context context, String typeId, int page, int limitNum, StringCallback callback) {
        // Unlike requestClassifyShops on the same URL, this adds the token and takes limitNum from
        // the caller, converted with String.valueOf; a limit of 15 is posted as "15".
        String url = ApiUrls.goodBidListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("type_id", typeId);
        params.put("page", String.valueOf(page));
        params.put("limitNum", String.valueOf(limitNum));
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 根据品牌分类获取商品展示
     */
    public static void getMallList(Context context, String categoryId, int page, int limitNum, StringCallback callback) {
        // The order of the put calls does not affect the signature, because buildQueryString sorts
        // the keys. The signed text runs category_id, limitNum, page, requestTime, token.
        String url = ApiUrls.goodListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("page", String.valueOf(page));
        params.put("limitNum", String.valueOf(limitNum));
        params.put("category_id", categoryId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取专场页内容
     */
    public static void getPagedData(Context context, int page, int limitNum, StringCallback callback) {
        // The caller picks both the page and its size. Nothing here checks the range, so a
        // limitNum of 0 is posted as "0".
        String url = ApiUrls.pagedDataUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("page", String.valueOf(page));
        params.put("limitNum", String.valueOf(limitNum));

        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取商品详情
     */
    public static void getGoodsDetail(Context context, String goodId, StringCallback callback) {
        // Sends the good id with the token; an empty goodId drops out of the signed text but is
        // still posted.
        String url = ApiUrls.goodDetailUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("good_id", goodId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取商品评论
     */
    public static void getShaiDanList(Context context, String goodId, int page, StringCallback callback) {
        // No token is added, so the list depends only on good_id and paging; the page size is
        // fixed at 20.
        String url = ApiUrls.homeBaskListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("good_id", goodId);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 分页获取购物车列表
     */
    public static void getListByPage(Context context, int page, StringCallback callback) {
        // Sends the token and page with a fixed page size of 20.
        String url = ApiUrls.cartListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 根据ID批量删除购物车商品
     */
    public static void deleteByIds(Context context, String ids, StringCallback callback) {
        // ids is one string posted as given, with no token. The form therefore holds ids,
        // requestTime and sign, and the signed text runs ids then requestTime.
        String url = ApiUrls.deleteCartUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("ids", ids);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 拍卖商品添加到购物车
     */
    public static void addGoodsToBid(Context context, String bidId, String goodId, StringCallback callback) {
        // Sends both bid_id and good_id with the token. Each is put even when empty, in which case
        // it is posted but not signed.
        String url = ApiUrls.addGoodsToBidUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        params.put("good_id", goodId);

        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 获取拍卖商品详情
     */
    public static void getBidDetail(Context context, String bidId, String goodId, StringCallback callback) {
        // The token lets the server fill the caller's own fields (userBidMap, is_winner,
        // isCollection); with only good_id the server answers that good's current round.
        String url = ApiUrls.goodBidDetailUrl;
        // Both ids are put whatever their values. If bidId is empty, the form still carries
        // bid_id, while the signed text skips it and runs good_id, requestTime, token.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        params.put("good_id", goodId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取商品竞拍列表
     */
    public static void getGoodsBids(Context context, String goodId, int page, StringCallback callback) {
        // No token is added; good_id, page and a fixed page size of 20 make up the form.
        String url = ApiUrls.goodsBidsUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("good_id", goodId);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 竞拍出价
     */
    public static void placeBid(Context context, int bidId, String bidNum, StringCallback callback) {
        // bidId arrives as an int and is turned to text, while bidNum is already text. With bid_id
        // 7, bid_num "3", time 1250 and token k, the signed text is
        // bid_id=7&bid_num=3&requestTime=1250&token=k&key= followed by the key string; bid_id
        // sorts first because i precedes n.
        String url = ApiUrls.commitBidUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", String.valueOf(bidId));
        params.put("bid_num", bidNum);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取当前竞拍列表
     */
    public static void getBidList(Context context, String type, int page, int limitNum, StringCallback callback) {
        // The type string selects the list. The caller chooses the page size.
        String url = ApiUrls.homeGoodBidListUrl;
        // Sends the token, type, page and the caller's limitNum, each number turned to text with
        // String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("limitNum", String.valueOf(limitNum));
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 提交晒单
     */
    public static void publishShaiDan(Context context, String bidId, String baskContent, String baskImgs, StringCallback callback) {
        // bask_content and bask_imgs are single strings posted as given; this method neither
        // splits nor encodes the image string.
        String url = ApiUrls.publishBaskUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        params.put("bask_content", baskContent);
        params.put("bask_imgs", baskImgs);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取商品分类
     */
    public static void requestClassifyTabs(Context context, StringCallback callback) {
        String url = ApiUrls.typeListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 商品添加至购物车
     */
    public static void addToCart(Context context, String goodId, StringCallback callback) {
        // Sends the good id with the current token; no quantity field is added.
        String url = ApiUrls.addCartUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("good_id", goodId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 获取订单价格信息
     */
    public static void getProductInfo(Context context, String goods, String bidId, StringCallback callback) {
        // The goods string is sent as given and priced by the server. bid_id is empty for shop
        // orders.
        String url = ApiUrls.orderConfirmUrl;
        // Unlike createOrder, bid_id is put here even when empty. filterParams then drops it from
        // the signed text, so the signature equals one built without bid_id while the posted form
        // still carries the empty field.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("goods", goods);
        params.put("bid_id", bidId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 根据订单状态获取订单列表
     */
    public static void getOrdersByStatus(Context context, String status, int page, StringCallback callback) {
        // Posts to orderListUrl, the same URL as getOrderList, but under the key status instead of
        // type, with a fixed page size of 20.
        String url = ApiUrls.orderListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("status", status);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 获取拍卖订单详情
     */
    public static void getBidOrder(Context context, String bidId, StringCallback callback) {
        // Sends one bid id with the token.
        String url = ApiUrls.bidOrderUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 修改拍卖数量
     */
    public static void updateBidNumber(Context context, String bidId, String number, StringCallback callback) {
        // number is text as given. Keys sort as bid_id, number, requestTime, token in the signed
        // text.
        String url = ApiUrls.updateBidNumberUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        params.put("number", number);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 取消拍卖记录
     */
    public static void cancelBid(Context context, String bidId, StringCallback callback) {
        // Sends the bid id with the current token and nothing else.
        String url = ApiUrls.cancelBidUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 获取拍卖列表历史
     */
    public static void getMyBids(Context context, String type, int page, StringCallback callback) {
        // History pages are fixed at 20.
        String url = ApiUrls.bidListUrl;
        // type is posted as given, together with the token and the caller's page.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 创建订单，bidId为空时不传
     */
    public static void createOrder(Context context, String goods, String bidId, StringCallback callback) {
        // TextUtils.isEmpty is true for both null and "", so either case leaves bid_id out of the
        // map entirely rather than posting an empty value. With goods g and bidId "", the form
        // holds requestTime, token, goods and sign.
        String url = ApiUrls.createOrderUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("goods", goods);
        if (!TextUtils.isEmpty(bidId)) {
            params.put("bid_id", bidId);
        }
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取订单列表
     *
     * @param type 订单状态
     */
    public static void getOrderList(Context context, String type, int page, StringCallback callback) {
        // Same URL and page size as getOrdersByStatus, but the state goes under the key type.
        String url = ApiUrls.orderListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 获取订单详情
     */
    public static void getOrderDetail(Context context, String orderId, StringCallback callback) {
        // Sends one order id with the token.
        String url = ApiUrls.orderDetailUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("order_id", orderId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 取消订单
     */
    public static void cancelOrder(Context context, String orderId, StringCallback callback) {
        // Sends the order id with the token. The form has the same fields as getOrderDetail and
        // payOrder; only the URL differs.
        String url = ApiUrls.cancelOrderUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("order_id", orderId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 购物车创建订单
     */
    public static void createOrder(Context context, String goods, String allPrice, int inCart, String bidId, String coupons, StringCallback callback) {
        // Shares createOrderUrl with the four-argument createOrder and adds all_price, in_cart and
        // coupons. inCart becomes text with + "", so 1 is posted as "1". coupons is put
        // unconditionally; an empty value stays in the form but drops out of the signed text.
        String url = ApiUrls.createOrderUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("goods", goods);
        params.put("all_price", allPrice);
        params.put("in_cart", inCart + "");
        // Same rule as the four-argument createOrder: bid_id is sent only when it is non-empty.
        if (!TextUtils.isEmpty(bidId)) {
            params.put("bid_id", bidId);
        }
        params.put("coupons", coupons);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 支付订单
     */
    public static void payOrder(Context context, String orderId, StringCallback callback) {
        // Sends only the order id with the token. The pay details come back in the reply to the
        // callback.
        String url = ApiUrls.genPayOrderUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("order_id", orderId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 实名认证
     */
    public static void saveRealName(Context context, String realName, String realIdNumber, StringCallback callback) {
        // real_name and real_id_number are posted as given, with no format check in this method.
        String url = ApiUrls.saveIdInfoUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("real_name", realName);
        params.put("real_id_number", realIdNumber);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 注册新用户
     */
    public static void register(Context context, String loginId, String password, String smsCode, String invitationCode, StringCallback callback) {
        // No token is added. An empty invitation code is still posted but is left out of the
        // signed text, as with any empty field.
        String url = ApiUrls.registerUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("login_id", loginId);
        params.put("password", password);
        params.put("sms_code", smsCode);
        params.put("invitation_code", invitationCode);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取用户数据
     */
    public static void getUserInfo(Context context, StringCallback callback) {
        // The form holds requestTime, token and sign; which user is returned rests on the token
        // alone.
        String url = ApiUrls.userInfoUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 更新或添加用户地址
     */
    public static void saveAddress(Context context, String consigneeName, String consigneeTel, String provinceId, String cityId, String countyId,
                                   String detailAddress, String remark, StringCallback callback) {
        // Posts to updateUserInfoUrl, the same URL updateUserInfo uses, but with the consignee
        // fields. The field names are sent exactly as written here; renaming any of them changes
        // both the posted form and the signed text.
        String url = ApiUrls.updateUserInfoUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("consignee_name", consigneeName);
        params.put("consignee_tel", consigneeTel);
        params.put("consignee_province_id", provinceId);
        params.put("consignee_city_id", cityId);
        params.put("consignee_county_id", countyId);
        params.put("consignee_detaile_address", detailAddress);
        params.put("consignee_remark", remark);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * 更新用户信息
     */
    public static void updateUserInfo(Context context, String nickName, String header, String invitationCode, StringCallback callback) {
        // Same URL as saveAddress, but carries nick_name, header and invitation_code; an empty
        // field is posted but not signed.
        String url = ApiUrls.updateUserInfoUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("nick_name", nickName);
        params.put("header", header);
        params.put("invitation_code", invitationCode);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取服务器时间
     */
    public static void getServerTime(StringCallback callback) {
        // Runs before the time offset is known and has no Context, so requestTime is the device clock.
        String url = ApiUrls.systemTimeUrl;
        // With no offset added, the signed requestTime is the raw device clock in milliseconds.
        // The signing steps are the same as elsewhere.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + "");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 自动登录
     */
    public static void autoLogin(Context context, String jpushId, StringCallback callback) {
        // Sends the stored token with the push id; the reply carries the token to keep.
        String url = ApiUrls.autoLoginUrl;
        // Posts the stored token and the push id; an empty push id stays out of the signed text.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("jpush_id", jpushId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 解绑手机
     */
    public static void unbindPhone(Context context, String tel, String smsCode, StringCallback callback) {
        // Same parameters as bindPhone; the code is the one sent for type "4".
        String url = ApiUrls.unbindUrl;
        // The form has the same fields as bindPhone and changeTel: requestTime, token, tel,
        // sms_code and sign.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("tel", tel);
        params.put("sms_code", smsCode);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取省市区数据
     */
    public static void getAreaList(Context context, StringCallback callback) {
        // Like getSystemInfo, only requestTime and sign are sent, with no token.
        String url = ApiUrls.cityDataUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取成交列表
     */
    public static void getDealList(Context context, String goodId, int page, StringCallback callback) {
        // An empty goodId lists the latest deals of every good. The page size is fixed at 20.
        String url = ApiUrls.dealListUrl;
        // No token is added; good_id is put even when empty, which posts it but leaves it out of
        // the signed text.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("good_id", goodId);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 刷新拍卖列表的价格和倒计时
     */
    public static void getBidPrices(Context context, String ids, StringCallback callback) {
        // ids is a comma-separated list of round ids; the reply lists them in the same order.
        String url = ApiUrls.updateBidListUrl;
        // ids is posted as given with no token, so the reply does not depend on who is signed in.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("ids", ids);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 我的收藏
     */
    public static void getCollectionBidList(Context context, int page, int limitNum, StringCallback callback) {
        // The caller chooses the page size.
        String url = ApiUrls.collectionBidListUrl;
        // Sends the token, page and the caller's limitNum, both numbers converted with
        // String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("page", String.valueOf(page));
        params.put("limitNum", String.valueOf(limitNum));
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取出价套餐
     */
    public static void getBidPackages(Context context, String bidId, StringCallback callback) {
        // Sends the bid id with the token.
        String url = ApiUrls.bidNumPackageUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 兑换出价套餐
     */
    public static void exchangeBidPackage(Context context, String bidId, String num, StringCallback callback) {
        // num is the number of bids in the chosen package, sent as text.
        String url = ApiUrls.purchaseBidNumPackageUrl;
        // Keys sort as bid_id, num, requestTime, token; num is posted as text exactly as given.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        params.put("num", num);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取竞拍结果
     */
    public static void getBidResult(Context context, String bidId, StringCallback callback) {
        // Sends the bid id with the token; the result comes back in the reply.
        String url = ApiUrls.bidResultUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("bid_id", bidId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 收藏或取消收藏
     */
    public static void toggleCollect(Context context, String goodId, StringCallback callback) {
        // The server flips the collected state of the good for the current token.
        String url = ApiUrls.collectionBidUrl;
        // The same request is sent whether the good is being added or removed; nothing here holds
        // the current state.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("good_id", goodId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取我的晒单列表
     */
    public static void getMyShaiDanList(Context context, int page, StringCallback callback) {
        // The page size is fixed at 20.
        String url = ApiUrls.baskListUrl;
        // Sends only the token and page with the fixed size; no type filter is added.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取可用优惠券
     */
    public static void getCoupons(Context context, String goods, StringCallback callback) {
        // The goods string is sent as given, like getProductInfo.
        String url = ApiUrls.availableCouponListUrl;
        // Sends the goods string with the token and no bid id or paging fields.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("goods", goods);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取我的优惠券列表
     */
    public static void getMyCoupons(Context context, String status, int page, StringCallback callback) {
        // status is posted as given with the token, the page and a fixed size of 20.
        String url = ApiUrls.userCouponListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("status", status);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取资金明细
     */
    public static void getMoneyList(Context context, String type, int page, StringCallback callback) {
        // type is "out" or "in". The page size is fixed at 20.
        String url = ApiUrls.userOperateInMoneyListUrl;
        // Sends the token, the type as given and the page.
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("limitNum", "20");
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 确认收货
     */
    public static void confirmReceipt(Context context, String orderId, StringCallback callback) {
        // Sends one order id with the token.
        String url = ApiUrls.orderReceiptUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("order_id", orderId);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }


    /**
     * Returns the device clock in milliseconds since the epoch. No offset is applied here; callers
     * add the value stored under k_system_time themselves, except getServerTime, which adds none.
     */
    public static long getCurrentTime() {
        long timeMillis = System.currentTimeMillis();
        return timeMillis;
    }


    /**
     * md5签名
     */
    public static String sign(Map<String, String> params, String key) {
        String originVal = params.get("sign");

        // filterParams returns a new map, so the caller's params are left unchanged, including any
        // sign entry already in them.
        Map<String, String> mapNew = filterParams(params);
        // The sorting inside buildQueryString makes the signed text independent of HashMap
        // iteration order, so the same fields and values yield the same signature on every call.
        String preStr = buildQueryString(mapNew);
        // The key string goes after the sorted pairs as its own key=value pair. With one field
        // requestTime=1250 and a key K, the hashed text is requestTime=1250&key=K. For an empty
        // map the text starts with the ampersand.
        preStr += "&key=" + key;
        // getBytes with no argument encodes with the platform default charset. The string returned
        // by Md5Utils.md5 is then upper-cased, so a result of ab12 would become AB12.
        return Md5Utils.md5(preStr.getBytes()).toUpperCase();
    }

    /**
     * 充值
     */
    public static void getPayParams(Context context, String allPrice, StringCallback callback) {
        // Sends the amount all_price as given, with the token; the amount is not parsed or checked
        // here.
        String url = ApiUrls.rechargeUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("token", MySelfInfo.getInstance().getToken());
        params.put("all_price", allPrice);
        String sign = sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 拼接url参数，按key排序后拼接成po=p&page=1格式的字符串
     */
    public static String buildQueryString(Map<String, String> params) {
        // Collections.sort uses String natural order, which compares UTF-16 code units. Uppercase
        // letters therefore sort before the underscore, and the underscore before lowercase
        // letters: bid_id precedes bid_num, and requestTime precedes resetPassword.
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        String argStr = "";
        // Only the last pair gets no trailing ampersand: keys a and b with values 1 and 2 give
        // a=1&b=2. An empty map skips the loop and returns an empty string. Values are joined raw,
        // without URL encoding, and a null value would appear as the text null. sign never passes
        // nulls, because filterParams removes them first.
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String val = params.get(key);
            if (i == (keys.size() - 1)) {
                argStr += key + "=" + val;
            } else {
                argStr += key + "=" + val + "&";
            }
        }
        return argStr;
    }

    /**
     * 去除为空和签名相关的参数
     */
    public static Map<String, String> filterParams(Map<String, String> params) {
        // A fresh map is returned even for null or empty input, so sign can hand the result
        // straight to buildQueryString without a null check.
        Map<String, String> mapNew = new HashMap<String, String>();
        if (params == null || params.size() <= 0) {
            return mapNew;
        }
        for (String key : params.keySet()) {
            String value = params.get(key);
            // sign and sign_type are matched ignoring case, so SIGN or Sign_Type are dropped too.
            // Only null and the exact empty string count as empty, so a value made of spaces is
            // kept and signed.
            if (value == null || value.equals("") || key.equalsIgnoreCase("sign") || key.equalsIgnoreCase("sign_type")) {
                continue;
            }
            mapNew.put(key, value);
        }
        return mapNew;
    }
}
