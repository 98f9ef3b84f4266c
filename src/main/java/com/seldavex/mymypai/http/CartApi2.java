package com.seldavex.mymypai.http;

import com.google.gson.JsonObject;
import com.seldavex.mymypai.entity.CartEntity;
import com.seldavex.mymypai.http.base.Fault;
import com.seldavex.mymypai.http.base.HttpResult;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * CartApi for the screens: each call runs on the io scheduler, is delivered on the main thread,
 * and gives the reply's data on code "200", otherwise a Fault carrying the server's msg.
 */
public class CartApi2 {
    private final CartApi api = RetrofitHelper.getRetrofit().create(CartApi.class);

    public Single<String> addCart(int id, int num) {
        return unwrap(api.addCart(id, num));
    }

    public Single<List<CartEntity>> getCart(int page, int limitNum) {
        return unwrap(api.getCart(page, limitNum));
    }

    public Single<String> updateCart(int id, int quantity) {
        return unwrap(api.updateCart(id, quantity));
    }

    public Single<String> deleteCart(int id) {
        return unwrap(api.deleteCart(id));
    }

    public Single<String> stickTop(int id) {
        return unwrap(api.stickTop(id));
    }

    public Single<JsonObject> getCartCount() {
        return unwrap(api.getCartCount());
    }

    private static <T> Single<T> unwrap(Single<HttpResult<T>> call) {
        return call.map(new Function<HttpResult<T>, T>() {
            @Override
            public T apply(HttpResult<T> result) {
                if (!result.isSuccess()) {
                    throw new Fault(result.getCode(), result.getMsg());
                }
                return result.getData();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
