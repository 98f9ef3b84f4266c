package com.seldavex.mymypai.http.base;

/**
 * Envelope of every okhttputils reply: {"code":"200","msg":"...","data":...,"token":"...",
 * "token_timeout":"n"}. Parsed with fastjson; a nested JSON object or array under "data" arrives
 * here as its JSON text, which callers parse again.
 */
public class CaiJianBaseResp {
    private String code;
    private String msg;
    private String data;
    private String token;
    private String token_timeout;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken_timeout() {
        return token_timeout;
    }

    public void setToken_timeout(String token_timeout) {
        this.token_timeout = token_timeout;
    }
}
