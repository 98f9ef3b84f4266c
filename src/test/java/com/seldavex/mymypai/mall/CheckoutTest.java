package com.seldavex.mymypai.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.MallListWrapperActivity;
import com.seldavex.mymypai.app.activity.common.ProductDetailActivity;
import com.seldavex.mymypai.app.activity.common.UseCouponActivity;
import com.seldavex.mymypai.app.activity.profile.AddressActivity;
import com.seldavex.mymypai.app.activity.profile.NameAuthenticateActivity;
import com.seldavex.mymypai.app.activity.profile.OrderConfirmActivity;
import com.seldavex.mymypai.app.activity.profile.OrderDetailActivity;
import com.seldavex.mymypai.entity.CouponEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** What the screens say when the cashier comes back without the money. */
    static final List<String> UNPAID = Arrays.asList("支付取消", "支付失败");

    @Before
    public void setUp() {
        Servers.freshStart();
    }

    @Test
    public void buyNowWithTheSavedAddressAndACouponOrdersAtTheDiscountedPriceAndPaymentComesBackUnpaid() {
        Shop.homeAndLogIn("13800000001");
        OrderConfirmActivity confirm = buyNowFromFirstMallRow().get();
        TextView total = confirm.findViewById(R.id.totalTv);
        Servers.await(() -> total.getText().length() > 1);
        float price = Float.parseFloat(total.getText().toString().substring(1));
        Servers.await(() -> confirm.<TextView>findViewById(R.id.addressTv).getText().length() > 0);

        confirm.findViewById(R.id.couponView).performClick();
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class,
                Servers.startedActivity(confirm, UseCouponActivity.class)).setup().get();
        TextView cashTab = coupons.findViewById(R.id.menuTwoTv);
        Servers.await(() -> cashTab.getText().toString().startsWith("代金券("));   // the coupons have loaded
        cashTab.performClick();
        ListView cash = (ListView) coupons.<PtrListView>findViewById(R.id.listview).getContentView();
        Servers.await(() -> fiveYuanRow(cash) != null);
        fiveYuanRow(cash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        coupons.findViewById(R.id.sureTv).performClick();
        assertEquals(String.format("￥%.2f", price - 5), total.getText().toString());

        confirm.findViewById(R.id.submitView).performClick();
        Shop.leaveCashierUnpaid(confirm, confirm::isFinishing);
        assertTrue(UNPAID.contains(ShadowToast.getTextOfLatestToast()));
        Intent next = Servers.startedActivity(confirm, OrderDetailActivity.class);
        JSONObject order = Shop.ok(Shop.call(cb -> ApiClient.getOrderDetail(RuntimeEnvironment.getApplication(),
                next.getStringExtra("order_id"), cb))).getJSONObject("order");
        assertEquals(price, order.getFloatValue("total"), 0.001);
        assertEquals(price - 5, order.getFloatValue("receivable"), 0.001);
        assertEquals(1, order.getIntValue("status"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.statusTv);
        Servers.await(() -> status.getText().length() > 0);
        assertEquals("待付款", status.getText().toString());
        assertEquals(String.format("￥%.2f", price - 5), detail.<TextView>findViewById(R.id.surplusTv).getText().toString());
    }

    @Test
    public void checkoutIsRefusedUntilTheBuyerHasAnAddressAndARealName() {
        Shop.homeAndLogIn(Shop.newUser());
        ActivityController<OrderConfirmActivity> screen = buyNowFromFirstMallRow();
        OrderConfirmActivity confirm = screen.get();
        Servers.await(() -> confirm.findViewById(R.id.noAddressTv).isShown());

        confirm.findViewById(R.id.submitView).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        confirm.findViewById(R.id.noAddressTv).performClick();
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class,
                Servers.startedActivity(confirm, AddressActivity.class)).setup().get();
        ((EditText) address.findViewById(R.id.nameEt)).setText("李四");
        ((EditText) address.findViewById(R.id.phoneEt)).setText("13912345678");
        ((EditText) address.findViewById(R.id.addressEt)).setText("人民路8号");
        address.findViewById(R.id.zoneEt).performClick();
        Servers.await(() -> !find(ShadowDialog.getLatestDialog(), "确定").isEmpty());
        find(ShadowDialog.getLatestDialog(), "确定").get(0).performClick();
        assertEquals("北京市北京市东城区", address.<TextView>findViewById(R.id.zoneEt).getText().toString());
        address.findViewById(R.id.saveBtn).performClick();
        Servers.await(address::isFinishing);
        Servers.await(() -> "李四".equals(MySelfInfo.getInstance().getUser().getConsignee_name()));

        screen.pause().resume();
        Servers.await(() -> confirm.findViewById(R.id.addressView).isShown());
        assertEquals("地 址：北京市北京市东城区人民路8号", confirm.<TextView>findViewById(R.id.addressTv).getText().toString());
        confirm.findViewById(R.id.submitView).performClick();
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(Servers.startedActivity(confirm, OrderDetailActivity.class));

        confirm.findViewById(R.id.realNameView).performClick();
        NameAuthenticateActivity name = Robolectric.buildActivity(NameAuthenticateActivity.class,
                Servers.startedActivity(confirm, NameAuthenticateActivity.class)).setup().get();
        ((EditText) name.findViewById(R.id.nameEt)).setText("李四");
        ((EditText) name.findViewById(R.id.idNumberEt)).setText("110101199202023456");
        name.findViewById(R.id.rightTv).performClick();
        Servers.await(name::isFinishing);

        confirm.findViewById(R.id.submitView).performClick();
        Shop.leaveCashierUnpaid(confirm, confirm::isFinishing);
        assertNotNull(Servers.startedActivity(confirm, OrderDetailActivity.class));
    }

    /** Mall tab → first product → buy now → quantity 1 → the order confirmation it opens. */
    private static ActivityController<OrderConfirmActivity> buyNowFromFirstMallRow() {
        MallListWrapperActivity mall = Robolectric.buildActivity(MallListWrapperActivity.class).setup().get();
        RecyclerView list = mall.findViewById(R.id.rv_mall_list);
        Servers.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                Servers.startedActivity(mall, ProductDetailActivity.class)).setup().get();
        Servers.await(() -> product.<TextView>findViewById(R.id.nameTv).getText().length() > 0);
        product.findViewById(R.id.buyTv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.numEt)).setText("1");
        sheet.findViewById(R.id.sureTv).performClick();
        return Robolectric.buildActivity(OrderConfirmActivity.class,
                Servers.startedActivity(product, OrderConfirmActivity.class)).setup();
    }

    private static ArrayList<View> find(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        if (dialog != null) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found;
    }

    /**
     * The row of the coupon list that offers a 5-yuan coupon, or null until the list has it in view
     * (coupons won in auctions that end meanwhile may stand before it, so it is scrolled to).
     */
    private static View fiveYuanRow(ListView coupons) {
        for (int i = 0; coupons.getAdapter() != null && i < coupons.getAdapter().getCount(); i++) {
            if (((CouponEntity) coupons.getAdapter().getItem(i)).getValue() == 5f) {
                if (i < coupons.getFirstVisiblePosition() || i > coupons.getLastVisiblePosition()) {
                    coupons.setSelection(i);       // shown after the next layout
                    return null;
                }
                return coupons.getChildAt(i - coupons.getFirstVisiblePosition());
            }
        }
        return null;
    }
}
