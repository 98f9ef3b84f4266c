package com.lordania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
    private static String backendOrder(String amount) {
        Servers.logIn("13800000003", "123456");
        return Servers.reply(cb -> ApiClient.getPayParams(RuntimeEnvironment.getApplication(), amount, cb))
                .getJSONObject("data").getString("lordaNiaOrderString");
    }

    @Test
    public void payOpensTheCashierWithTheOrderAndBackingOutReturnsCancel() {
        CashierActivity cashier = Cashier.pay(host, backendOrder("50"), result);
        List<String> shown = Cashier.texts(cashier.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("账户充值") && shown.contains("mymypai") && shown.contains("50.00"));

        cashier.onBackPressed();
        assertEquals("resultStatus={6001};memo={取消支付};result={}", Cashier.result(result));
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void theCashierKeepsOneOrderScreenWhenItIsRecreated() {
        Intent order = new Intent().putExtra("orderId", "SDK-R1").putExtra("merchant", "mymypai")
                .putExtra("prodName", "竞拍商品").putExtra("orderAmount", "9.90");
        ActivityController<CashierActivity> cashier = Robolectric.buildActivity(CashierActivity.class, order).setup();
        cashier.recreate();
        assertEquals(1, cashier.get().getSupportFragmentManager().getFragments().size());
        assertTrue(Cashier.shown(cashier.get()) instanceof PayResultFragment);
    }

    @Test
    public void weChatH5PaymentStaysUnpaidAfterPolling() {
        CashierActivity cashier = Cashier.pay(host, Cashier.order("20.00"), result);
        PayResultFragment fragment = (PayResultFragment) Cashier.shown(cashier);
        Cashier.tap(fragment.getView(), WxPayTouchListener.class);
        Intent h5 = Cashier.startedForResult(cashier, H5Activity.class).intent;
        String url = h5.getStringExtra("H5Url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + Servers.gateway().port() + "/app/pub/h5pay.do?orderId=SDK"));
        H5Activity page = Robolectric.buildActivity(H5Activity.class, h5).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        // Back from the pay page: the cashier polls the order state every 5 s (real time) up to its limit.
        shadowOf(cashier).receiveResult(h5, Activity.RESULT_CANCELED, null);
        long end = System.currentTimeMillis() + 40_000;
        while (!"支付未完成".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Servers.await(() -> true);
            Cashier.nap(200);
        }
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("6001", fragment.resultCode);
        cashier.onBackPressed();
        assertEquals("resultStatus={6001};memo={取消支付};result={}", Cashier.result(result));
    }
}
