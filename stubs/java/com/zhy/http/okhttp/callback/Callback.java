// Stand-in for zhy okhttputils' Callback: not the real library; written from its callers.
// Base of the result callbacks: the reply body is parsed off the main thread, then onResponse or
// onError runs on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
