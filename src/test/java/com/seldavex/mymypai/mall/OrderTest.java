package com.seldavex.mymypai.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.profile.MyJingPaiActivity;
import com.seldavex.mymypai.app.activity.profile.MyOrderActivity;
import com.seldavex.mymypai.app.activity.profile.OrderConfirmActivity;
import com.seldavex.mymypai.app.activity.profile.OrderDetailActivity;
import com.seldavex.mymypai.http.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() {
        Servers.freshStart();
    }

    /** 拍拍 won the tea round: he orders it from 我的竞拍, pays, and the order stays unpaid in 我的订单. */
    @Test
    public void wonAuctionIsOrderedAndPaidFromMyAuctionsAndStaysUnpaid() {
        Shop.homeAndLogIn("13800000002");
        Shop.addressAndRealName("王五");

        MyJingPaiActivity auctions = myAuctionsWon();
        View row = firstRow(auctions, 2);
        TextView action = row.findViewById(R.id.funcTv);
        assertEquals("提交订单", action.getText().toString());
        action.performClick();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                Servers.startedActivity(auctions, OrderConfirmActivity.class)).setup().get();
        Servers.await(() -> confirm.<TextView>findViewById(R.id.addressTv).getText().length() > 0
                && confirm.<TextView>findViewById(R.id.totalTv).getText().length() > 1);
        confirm.findViewById(R.id.submitView).performClick();
        Shop.leaveCashierUnpaid(confirm, confirm::isFinishing);
        Intent detail = Servers.startedActivity(confirm, OrderDetailActivity.class);
        assertNotNull(detail);
        String orderId = detail.getStringExtra("order_id");

        MyJingPaiActivity again = myAuctionsWon();
        TextView pay = firstRow(again, 2).findViewById(R.id.funcTv);
        assertEquals("立即付款", pay.getText().toString());
        ShadowToast.reset();
        pay.performClick();
        Shop.leaveCashierUnpaid(again, () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(CheckoutTest.UNPAID.contains(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Shop.order(orderId).getIntValue("status"));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("data_type", 1)).setup().get();
        View order = firstRow(orders, 1);
        assertEquals("待付款", order.<TextView>findViewById(R.id.statusTv).getText().toString());
        assertEquals("立即付款", order.<TextView>findViewById(R.id.functionTv).getText().toString());
    }

    /** 竞拍达人 orders a won round with a cash coupon that covers it; once shipped, receipt is confirmed on the order's page. */
    @Test
    public void confirmingReceiptOfAShippedOrderMovesItOn() {
        Shop.homeAndLogIn("13800000003");
        Shop.addressAndRealName("赵六");
        JSONObject won = null;
        for (Object o : Shop.wonRounds()) {
            if (((JSONObject) o).getString("order_id").isEmpty()) won = (JSONObject) o;
        }
        String goods = "[\"" + won.getString("good_id") + "*1\"]";
        String bidId = won.getString("id");
        String price = won.getString("current_price");
        JSONArray coupons = Shop.call(cb -> ApiClient.getCoupons(RuntimeEnvironment.getApplication(), goods, cb)).getJSONArray("data");
        JSONObject biggest = null;
        for (Object o : coupons) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("tab") == 1 && (biggest == null || c.getFloatValue("value") > biggest.getFloatValue("value"))) biggest = c;
        }
        String coupon = "[\"" + biggest.getString("id") + "*1\"]";
        JSONObject created = Shop.ok(Shop.call(cb -> ApiClient.createOrder(RuntimeEnvironment.getApplication(), goods,
                price, 0, bidId, coupon, cb)));
        assertEquals(0, created.getIntValue("need_pay"));
        String orderId = created.getString("order_id");
        assertTrue(Servers.backend().ship(orderId));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        TextView status = detail.findViewById(R.id.statusTv);
        Servers.await(() -> "待收货".contentEquals(status.getText()));
        ListView timeline = detail.findViewById(R.id.statusLv);
        Servers.await(() -> timeline.getChildCount() == 5);
        TextView receive = timeline.getChildAt(3).findViewById(R.id.funcTv);
        assertEquals("确认收货", receive.getText().toString());
        receive.performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确认", View.FIND_VIEWS_WITH_TEXT);
        ok.get(ok.size() - 1).performClick();
        Servers.await(() -> "待晒单".contentEquals(status.getText()));
        assertEquals(4, Shop.order(orderId).getIntValue("status"));
    }

    private static MyJingPaiActivity myAuctionsWon() {
        return Robolectric.buildActivity(MyJingPaiActivity.class, new Intent().putExtra("data_type", 2)).setup().get();
    }

    /** The first row of the list on the given tab, once it has loaded. */
    private static View firstRow(android.app.Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        Servers.await(() -> ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab) != null
                && ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView() != null);
        PtrListView ptr = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView().findViewById(R.id.listview);
        ListView list = (ListView) ptr.getContentView();
        Servers.await(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }
}
