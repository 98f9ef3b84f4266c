package com.lordania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** Paying an order through PayTask.pay and the cashier (order summary, WeChat H5, polling, cancel). */
@RunWith(RobolectricTestRunner.class)
public class CashierPayTest {

    private Activity host;
    private final AtomicReference<String> result = new AtomicReference<>();

    @Before
    public void setUp() {
        Servers.backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The recharge order string of the app's backend, as ChongZhiMainActivity receives it. */
    private static String orderString(String amount) {
        Servers.logIn("13800000003", "123456");
        AtomicReference<String> body = new AtomicReference<>();
        ApiClient.getPayParams(RuntimeEnvironment.getApplication(), amount, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                body.set("{}");
            }

            @Override
            public void onResponse(String response, int id) {
                body.set(response);
            }
        });
        Servers.await(() -> body.get() != null);
        return JSON.parseObject(JSON.parseObject(body.get()).getString("data")).getString("lordaNiaOrderString");
    }

    /** Starts PayTask.pay on a worker thread as ChongZhiMainActivity does; returns the cashier it opens. */
    private CashierActivity payAndOpenCashier(String order) {
        new Thread(() -> {
            try {
                result.set(new PayTask(host, "00").pay(order));
            } catch (InterruptedException e) {
                result.set("interrupted");
            }
        }).start();
        Servers.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = Servers.startedActivity(host, CashierActivity.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
    }

    private void awaitResult() {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            nap(100);
        }
    }

    private static void nap(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static View withTouchListener(View v, Class<?> listener) {
        if (listener.isInstance(shadowOf(v).getOnTouchListener())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withTouchListener(((ViewGroup) v).getChildAt(i), listener);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void payOpensCashierWithTheOrderAndBackingOutCancels() {
        String order = orderString("50");
        CashierActivity cashier = payAndOpenCashier(order);
        List<String> shown = texts(cashier.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("账户充值") && shown.contains("mymypai") && shown.contains("50.00"));

        cashier.onBackPressed();
        awaitResult();
        assertEquals("resultStatus={6001};memo={取消支付};result={}", result.get());
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void weChatH5PaymentStaysUnpaidAfterPolling() {
        CashierActivity cashier = payAndOpenCashier(orderString("20"));
        PayResultFragment fragment = (PayResultFragment) cashier.getSupportFragmentManager().getFragments().get(0);
        View wx = withTouchListener(fragment.getView(), WxPayTouchListener.class);
        wx.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Servers.await(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        Intent h5 = shadowOf(cashier).getNextStartedActivityForResult().intent;
        String url = h5.getStringExtra("H5Url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + Servers.gateway().port() + "/app/pub/h5pay.do?orderId="));
        H5Activity page = Robolectric.buildActivity(H5Activity.class, h5).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        // Back from the pay page: the cashier polls the order state every 5 s until its limit.
        shadowOf(cashier).receiveResult(h5, Activity.RESULT_CANCELED, null);
        long end = System.currentTimeMillis() + 40_000;
        while (!"支付未完成".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Servers.await(() -> true);
            nap(200);
        }
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("6001", fragment.resultCode);
        cashier.onBackPressed();
        awaitResult();
        assertEquals("resultStatus={6001};memo={取消支付};result={}", result.get());
    }
}
