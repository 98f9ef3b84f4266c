package com.seldavex.mymypai.http;

import com.google.gson.JsonObject;
import com.seldavex.mymypai.entity.CartEntity;
import com.seldavex.mymypai.http.base.HttpResult;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Cart endpoints, relative to ApiUrls.apiBaseUrl (RetrofitHelper). The cart row id is the good id.
 * RetrofitHelper adds token, requestTime and sign to every form.
 */
public interface CartApi {

    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("cart/addCart")
    Single<HttpResult<String>> addCart(@Field("good_id") int goodId, @Field("num") int num);

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("cart/getCartList")
    Single<HttpResult<List<CartEntity>>> getCart(@Field("page") int page, @Field("limitNum") int limitNum);

    /**
     * 修改购物车商品数量
     */
    @FormUrlEncoded
    @POST("cart/updateCart")
    Single<HttpResult<String>> updateCart(@Field("good_id") int goodId, @Field("good_quantity") int quantity);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("cart/deleteCart")
    Single<HttpResult<String>> deleteCart(@Field("good_id") int goodId);

    /**
     * 购物车商品置顶
     */
    @FormUrlEncoded
    @POST("cart/stickTop")
    Single<HttpResult<String>> stickTop(@Field("good_id") int goodId);

    /**
     * 购物车商品数量
     */
    @POST("cart/getCartNum")
    Single<HttpResult<JsonObject>> getCartCount();
}
