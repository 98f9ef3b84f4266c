/*
 * As a Runnable, sends a registration verification-code request for the fragment's phone number
 * and reports through the fragment's handler. It sends what 100 with a fixed busy message when the
 * reply is null or anything throws. It sends 101 on a SUCCESS return code and 102 otherwise, both
 * carrying the server's return message.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.GetVerifyCodeRequest;
import com.galnefen.lordania.remotecall.bean.GetVerifyCodeResponse;

class SendCodeTask implements Runnable {
    final CashierRegisterFragment f;

    SendCodeTask(CashierRegisterFragment f) {
        this.f = f;
    }

    public void run() {
        try {
            Message m = new Message();
            Bundle b = new Bundle();
            GetVerifyCodeRequest req = new GetVerifyCodeRequest();
            req.setMsgId("web.act.reg");
            req.setMobile(f.phoneNumber);
            req.setUsage("register");
            GetVerifyCodeResponse ret = (GetVerifyCodeResponse) new HttpClientService(f.context).send(req);
            if (ret == null){
                m.obj = "后台繁忙，稍后重试";
                m.what = 100;
                Log.e("CashierRegisterFragment", "SERVER IS DOWN");
            } else {
                // Compared case-insensitively with the enum constant's name, so a return code of
                // "success" also counts.
                if (ResponseCode.SUCCESS.name().equalsIgnoreCase(ret.getReturnCode())) {
                    m.what = 101;
                } else {
                    m.what = 102;
                }
                m.obj = ret.getReturnMessage();
            }
            // The attached Bundle is always empty; only what and obj carry the outcome.
            m.setData(b);
            f.handler.sendMessage(m);
        } catch (Exception ex) {
            ex.printStackTrace();
            Message m = new Message();
            m.obj = "后台繁忙，稍后重试";
            m.what = 100;
            f.handler.sendMessage(m);
        }
    }
}
