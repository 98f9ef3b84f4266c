package com.seldavex.mymypai.http;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.seldavex.mymypai.api.ApiUrls;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the cart calls, on ApiUrls.apiBaseUrl and the okhttputils client. Like
 * ApiClient, every form gets requestTime, token and sign. Gson maps snake_case keys
 * (good_name, good_quantity...) onto the entities' camelCase fields.
 */
public class RetrofitHelper {
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Map<String, String> params = new HashMap<>();
                            if (request.body() instanceof FormBody) {
                                FormBody form = (FormBody) request.body();
                                for (int i = 0; i < form.size(); i++) {
                                    params.put(form.name(i), form.value(i));
                                }
                            }
                            params.put("requestTime", ApiClient.getCurrentTime() + "");
                            params.put("token", MySelfInfo.getInstance().getToken());
                            String sign = ApiClient.sign(params, "YOUR_SIGN_KEY");
                            params.put("sign", sign);
                            FormBody.Builder body = new FormBody.Builder();
                            for (Map.Entry<String, String> e : params.entrySet()) {
                                body.add(e.getKey(), e.getValue());
                            }
                            return chain.proceed(request.newBuilder().post(body.build()).build());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.apiBaseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .create()))
                    .build();
        }
        return retrofit;
    }
}
