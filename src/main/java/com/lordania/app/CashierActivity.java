/*
 * Hosts the cashier screen. onCreate builds a full-screen layout around one FrameLayout and copies
 * the five order extras from the launching intent into an OrderInfo, cached as JSON, and into a
 * Bundle. On first creation it adds a PayResultFragment with that Bundle to the back stack.
 * Fragments register through setSelectedFragment, and the activity offers back presses and
 * activity results to that fragment before doing its own handling.
 */
package com.lordania.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.component.backhandling.BaseFragment2;
import com.galnefen.lordania.component.backhandling.ResultHandlerHost;
import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.util.DeviceUtils;
import com.alibaba.fastjson.JSONObject;

@SuppressLint("NewApi")
public class CashierActivity extends FragmentActivity implements ResultHandlerHost{
    /**
     * A fixed id keeps the container's id the same when the activity is recreated, so the fragment
     * manager can reattach restored fragments to it.
     */
    private final int fixedId = 0xf825;
    private BaseFragment2 resultHandler;
    private FrameLayout container;

    private View buildLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        container = new FrameLayout(this);
        container.setId(fixedId);
        // Published statically so code that holds no reference to this activity can target the
        // container.
        ResIds.containerId = container.getId();
        layout.addView(container);

        return layout;
    }

    @Override
    public void setSelectedFragment(BaseFragment2 resultHandler) {
        this.resultHandler = resultHandler;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return from the registered fragment consumes the result. Otherwise, including
        // when no fragment has registered, the default dispatch runs.
        if(resultHandler != null && resultHandler.handleActivityResult(requestCode, resultCode, data)) {
            // handled by result handler
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The order matters. The fragment gets the first chance to handle the press; then an empty
        // back stack falls through to the default behavior; otherwise the top fragment is popped.
        if(resultHandler != null && resultHandler.onBackPressed()) {
            // handled by result handler
        } else if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        setContentView(buildLayout());
        String orderId = getIntent().getStringExtra("orderId");
        String orderInfo = getIntent().getStringExtra("orderInfo");
        String merchant = getIntent().getStringExtra("merchant");
        String prodName = getIntent().getStringExtra("prodName");
        String orderAmount = getIntent().getStringExtra("orderAmount");

        OrderInfo orderInfoVo = new OrderInfo();
        orderInfoVo.setOrderId(orderId);
        orderInfoVo.setMerchant(merchant);
        orderInfoVo.setOrderAmount(orderAmount);
        orderInfoVo.setOrderInfo(orderInfo);
        orderInfoVo.setProdName(prodName);

        // 缓存订单信息
        DeviceUtils.putPref(this, "DXCFG_LORDANIA_ORDER_JSON", JSONObject.toJSONString(orderInfoVo));
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        bundle.putString("orderId", orderId);
        bundle.putString("merchant", merchant);
        bundle.putString("prodName", prodName);
        bundle.putString("orderAmount", orderAmount);

        // After recreation the fragment manager restores the fragment it already had, so adding
        // another here would stack a duplicate; the order cache above still runs every time.
        if(savedData != null) {
            return;
        }
        PayResultFragment payResultFragment = new PayResultFragment();
        payResultFragment.setArguments(bundle);
        FragmentTransaction ftransaction = this.getSupportFragmentManager().beginTransaction();
        ftransaction.add(container.getId(), payResultFragment);
        ftransaction.addToBackStack(null);
        ftransaction.commit();
    }

}
