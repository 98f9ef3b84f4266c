/*
 * Keeps the signed-in user's token and profile in one eagerly created shared instance and mirrors
 * both into the private user_info preferences file. The instance starts with an empty token, so
 * getCache must run before a stored login shows up in memory; isLogin checks only the token. The
 * setters persist at once with commit, and sign-in and sign-off are reported to Umeng analytics.
 */
package com.seldavex.mymypai.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class MySelfInfo {
    private static MySelfInfo ourInstance = new MySelfInfo();
    private String token = "";
    private UserEntity user;

    public static MySelfInfo getInstance() {
        return ourInstance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(Context context, String token) {
        this.token = token;

        SharedPreferences pref = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user_token", token);
        editor.commit();
    }

    /**
     * Never returns null: an absent user is replaced by an empty UserEntity, which is held in
     * memory but not written to preferences.
     */
    public UserEntity getUser() {
        if (user == null) {
            user = new UserEntity();
        }
        return user;
    }

    public void setUser(Context context, UserEntity user) {
        this.user = user;

        SharedPreferences pref = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("user_entity", JSON.toJSONString(user));
        editor.commit();
        // Analytics sign-in is skipped for a null user, which is how clearCache calls this method.
        if (this.user != null) {
            MobclickAgent.onProfileSignIn(String.valueOf(this.user.getId()));
        }
    }

    public void writeToCache(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user_entity", JSON.toJSONString(user));
        editor.putString("user_token", token);
        editor.commit();
    }

    /**
     * A missing key gives an empty token and a null user. A stored value that parses to null, such
     * as one written for a null user, also leaves user null.
     */
    public void getCache(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userCache = pref.getString("user_entity", "");
        token = pref.getString("user_token", "");
        if (StringUtils.isEmpty(userCache)) {
            user = null;
        } else {
            UserEntity cacheUser = JSONObject.parseObject(userCache, UserEntity.class);
            if (cacheUser == null) {
                user = null;
            } else {
                user = cacheUser;
            }
        }
    }

    /**
     * The clear first drops every key in the file. The two setters then write back an empty token
     * and the serialized null user before the analytics sign-off.
     */
    public void clearCache(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
        setToken(context, "");
        setUser(context, null);
        MobclickAgent.onProfileSignOff();
    }

    public boolean isLogin() {
        return !StringUtils.isEmpty(token);
    }
}
