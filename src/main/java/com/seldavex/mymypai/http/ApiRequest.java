package com.seldavex.mymypai.http;

import android.content.Context;

import com.frame.base.utils.PreferenceUtils;
import com.seldavex.mymypai.api.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests built like ApiClient's (requestTime, fields, sign, form POST), for the bid-record
 * history screen.
 */
public class ApiRequest {

    /**
     * 获取出价记录
     */
    public static void getBidRecords(Context context, String bidId, StringCallback callback) {
        // Needs no token; the whole record list comes back in one reply.
        String url = ApiUrls.bidRecordListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("requestTime", ApiClient.getCurrentTime() + PreferenceUtils.getLong(context, "k_system_time") + "");
        params.put("bid_id", bidId);
        String sign = ApiClient.sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }
}
