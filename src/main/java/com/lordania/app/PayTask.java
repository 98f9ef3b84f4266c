/*
 * Entry point for a payment call. The constructor fixes the global environment. pay clears the
 * lordaNiaResult preference, runs payRunnable on a new thread, then polls that preference every
 * 500 ms until it holds a non-empty string, which it returns. startChashier posts message 0xCA
 * carrying the order response to mHandler.
 */
package com.lordania.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.LordaNiaConstants;
import com.galnefen.lordania.remotecall.bean.CreateTradeOrderResponse;
import com.galnefen.lordania.ui.ProgressHelper;
import com.galnefen.lordania.util.DeviceUtils;

import java.util.Iterator;
import java.util.List;

public class PayTask {
	private final String TAG="PayTask";
	private final String VERSION = "1.1";
	String orderInfo;
	Activity act;
	Handler mHandler;
	ProgressHelper loading = null;
	Runnable payRunnable = new CreateOrderTask(this);
	public PayTask(Activity act, String env) {
		this.act = act;
		LordaNiaConstants.setEnv(env);
	}
	


    /**
     * True only when the login-token preference is a non-empty string; null and empty both count
     * as absent.
     */
    private boolean checkCust(){
    	String cust = DeviceUtils.getPref(act, "DXCFG_LORDANIA_LOGIN_TOKEN");
    	if(cust==null || cust.equals("")) {
    		return false;
    	}
    	return true;
    }

    /**
     * 判断自己关注的应用是否已经安装
     */
    private boolean isInstalled(Context ctx, String foucsAppPackageName) {
        // Scans every installed package, printing each name, and stops at the first exact match; a
        // null name never matches.
        String packageName;
        List<PackageInfo> apps;
        PackageManager pManager = ctx.getPackageManager();
        apps = pManager.getInstalledPackages(0);
        boolean installed = false;
        for (Iterator<PackageInfo> iterator = apps.iterator(); iterator.hasNext();) {
            PackageInfo packageInfo = iterator.next();
            System.out.println(packageInfo.packageName);
            packageName=packageInfo.packageName;
            if(foucsAppPackageName!=null&&foucsAppPackageName.equals(packageName)){
                       installed =true;
                      break;
            }  
        }
        return installed;
    }
	
    final void startChashier(CreateTradeOrderResponse ret) {
    	String isInstalledPacket = "com.stc_android";
    	// Both branches post the same message, so the install check changes only the log line.
    	if(isInstalled(act,isInstalledPacket)){
    		Log.i("MainActivity", "payThread-isInstalledWallet=true");
    		Message m = new Message();
    		m.what = 0xCA;
    		m.obj = ret;
    		mHandler.sendMessage(m);
            return;
        }
    	Log.i("MainActivity", "payThread-isInstalledWallet=false");
    	Message m = new Message();
		m.what = 0xCA;
		m.obj = ret;
		mHandler.sendMessage(m);
    }


    
	public String getVersion() {
		return VERSION;
	}
	
	public boolean checkAccountIfExist() {
		return false;
	}

	
    /**
     * 支付接口：启动下单线程，并轮询等待支付结果。
     * 
     * @param orderInfo 订单信息
     * @return 支付结果
     * @throws InterruptedException 
     */
	public synchronized String pay(String orderInfo) throws InterruptedException {
		Log.i("PayTask", "PayTask-pay");
		this.orderInfo = orderInfo;
    	// Cleared first so that a result left over from an earlier call cannot end this poll at
    	// once.
    	DeviceUtils.putPref(act, "lordaNiaResult", "");
    	Thread thread = new Thread(payRunnable);
		thread.start();
		String s = null;
		// Exits only once the preference holds a non-empty string, so the calling thread sleeps in
		// 500 ms steps until a result is written, for example by CircleLoading.onActivityResult.
		for(boolean running = true;running;) {
			Thread.sleep(500);
			s = DeviceUtils.getPref(act, "lordaNiaResult");
			if (s != null && !"".equals(s)) running = false;
		}
		return s;
	}  
}
