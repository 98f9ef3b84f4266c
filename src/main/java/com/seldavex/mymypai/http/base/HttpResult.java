package com.seldavex.mymypai.http.base;

/**
 * Envelope of the Retrofit (cart) replies, read by Gson: the same code/msg/data as
 * CaiJianBaseResp, with data typed by the endpoint.
 */
public class HttpResult<T> {
    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return "200".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
