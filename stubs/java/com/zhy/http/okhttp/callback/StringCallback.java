// Stand-in for zhy okhttputils' StringCallback: not the real library; written from its callers.
// Extends the raw Callback, so callers may override either onResponse(String, int) or the erased
// onResponse(Object, int); the body arrives through the Object form, which hands it on as a String.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

@SuppressWarnings("rawtypes")
public abstract class StringCallback extends Callback {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
