/*
 * Shows an order confirmation screen. It reads the goods id, a cart flag and an optional bid id
 * from the launching intent, fetches product details, and fills in the product list, totals,
 * real-name section and, for bid orders, a countdown. Click handlers open the address, real-name
 * and coupon screens and set static listeners that write results back into this screen's views,
 * payAmount and couponIds. Submitting turns orderEntity and couponIds into JSON arrays and creates
 * the order, then either pays through PayHelper or opens the order detail screen. EventBus-tagged
 * subscribers close the screen on a payment notice or an OK web-view result.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.c.a.a.g.c;
import com.frame.base.utils.PriceFormatter;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.ListNoScrollView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.OrderProductAdapter;
import com.seldavex.mymypai.app.activity.common.UseCouponActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.OrderConfirmEntity;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.PayHelper;
import com.seldavex.mymypai.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the order's product rows; it is cleared and refilled from orderEntity.getList() on
     * each successful load.
     */
    OrderProductAdapter productAdapter;
    /**
     * Parsed product-info data. It stays null until the first load succeeds, so the coupon and
     * submit steps check it before reading totals or products.
     */
    private OrderConfirmEntity orderEntity;
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.addressView)
    RelativeLayout addressView;
    @Bind(R.id.noAddressTv)
    TextView noAddressTv;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.productLv)
    ListNoScrollView productLv;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.phoneTv)
    TextView phoneTv;
    @Bind(R.id.addressTv)
    TextView addressTv;
    @Bind(R.id.aipayView)
    RelativeLayout aipayView;
    @Bind(R.id.aipayCheckIv)
    ImageView aipayCheckIv;
    @Bind(R.id.weiXinView)
    RelativeLayout weiXinView;
    @Bind(R.id.wxCheckIv)
    ImageView wxCheckIv;
    @Bind(R.id.totalTv)
    TextView totalTv;
    @Bind(R.id.couponView)
    View couponView;
    @Bind(R.id.discountTv)
    TextView discountTv;
    @Bind(R.id.submitView)
    View submitView;
    @Bind(R.id.statusTv)
    TextView statusTv;
    @Bind(R.id.countdownView)
    CountdownView countdownView;
    @Bind(R.id.couponTv)
    TextView couponTv;
    @Bind(R.id.realNameInfoView)
    View realNameInfoView;
    @Bind(R.id.realNameView)
    RelativeLayout realNameView;
    @Bind(R.id.realNameTv)
    TextView realNameTv;
    @Bind(R.id.idNumberTv)
    TextView idNumberTv;
    @Bind(R.id.addNameTv)
    TextView addNameTv;
    /**
     * Filled from the "goods" extra and may become null when that extra is absent, which
     * loadProductInfo checks before any request.
     */
    private String goodsId = "";
    /**
     * Passed unchanged to createOrder; it is 0 when the launching intent has no "in_cart" extra.
     */
    private int inCart = 0;
    /**
     * Stays empty for plain purchases and is sent with both the product-info and create-order
     * requests.
     */
    private String bid_id = "";
    /**
     * Decides whether submit uses deal price or shop price and whether the countdown is shown.
     */
    private int order_type = 2;  //1 竞拍   2 购物
    /**
     * Amount sent with createOrder: the loaded total minus the capped coupon discount, reset to
     * the full total on each load or when no coupon is chosen.
     */
    float payAmount = 0;
    /**
     * Each id becomes one element of the coupons JSON array at submit time.
     */
    List<String> couponIds = new ArrayList<>();
    private String payType = "";

    /**
     * Runs for the "wx_pay_notify" event whatever the payload is: it shows a success toast, posts
     * "refresh_my_jing_pai" and closes the screen.
     */
    @Subscriber(tag = "wx_pay_notify")
    public void wxPayNotify(Object data) {
        ToastUtils.showToast("支付成功");
        EventBus.getDefault().post(new Object(), "refresh_my_jing_pai");
        finish();
    }

    final com.c.a.a.g.a payApi = c.I(this, null);

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_confirm;
    }

    @Override
    protected void initViews() {
        topTitleTv.setText("订单确认");
        btnTopReturn.setOnClickListener(this);
        addressView.setOnClickListener(this);
        noAddressTv.setOnClickListener(this);
        realNameView.setOnClickListener(this);
        couponView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the product load, except when it is in state 4.
                if (emptyView.getState() != 4) {
                    showLoading();
                    loadProductInfo();
                }
            }
        });
        productAdapter = new OrderProductAdapter(mContext, R.layout.item_confirm_product);
        productLv.setAdapter(productAdapter);
    }

    @Override
    protected void initData() {
        emptyView.setState(3);
        goodsId = getIntent().getStringExtra("goods");
        inCart = getIntent().getIntExtra("in_cart", 0);
        // A non-null "bid_id" extra makes this a bid order with order_type 1; otherwise the empty
        // id and type 2 defaults stay.
        if (getIntent().getStringExtra("bid_id") != null) {
            bid_id = getIntent().getStringExtra("bid_id");
            order_type = 1;
        }
        loadProductInfo();
    }

    @Subscriber(tag = "pay_webview_result")
    public void onEventResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new Object(), "refresh_my_jing_pai");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserEntity user = MySelfInfo.getInstance().getUser();
                // The no-address hint appears only when both the consignee name and phone are
                // empty; if either one is set, the full address block is shown.
                if (StringUtils.isEmpty(user.getConsignee_name()) &&
                        StringUtils.isEmpty(user.getConsignee_tel())) {
                    addressView.setVisibility(View.GONE);
                    noAddressTv.setVisibility(View.VISIBLE);
                } else {
                    nameTv.setText("收件人：" + user.getConsignee_name());
                    phoneTv.setText("联系电话：" + user.getConsignee_tel());
                    addressTv.setText("地 址：" + user.getProvince_name() + user.getCity_name() +
                            user.getCounty_name() + user.getConsignee_detaile_address());
                    addressView.setVisibility(View.VISIBLE);
                    noAddressTv.setVisibility(View.GONE);
                }
            }
        }, 500);
    }

    /**
     * Handles the product-info request. A network error hides the loader and sets the empty view
     * to state 0, which its tap handler treats as retryable.
     */
    private class ProductInfoCallback extends StringCallback{

        @Override
        public void onResponse(String response, int id) {
            handleProductInfoResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setState(0);
        }

        /**
         * Parses the shared response wrapper and stores a refreshed token when token_timeout is
         * "y". On code "200" it rebuilds the page from a new OrderConfirmEntity; any other code
         * only shows the server message.
         */
        public void handleProductInfoResult(String response, int id) {
            LogUtils.e("getProductInfo：" + response);
            hideLoading();
            emptyView.setState(3);
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // The token is saved before the code check, so a failed response still updates it.
            if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, resp.getToken());
            }
            if (resp.getCode().equals("200")) {
                orderEntity = JSONObject.parseObject(resp.getData(), OrderConfirmEntity.class);
                // When real_name_auth is 1, the name and id fields are prefilled from the cached
                // user only if both are present; otherwise the add prompt shows. Submit later
                // reads these TextViews, so leaving them empty blocks the order.
                if (orderEntity.getReal_name_auth() == 1) {
                    UserEntity user = MySelfInfo.getInstance().getUser();
                    if (!StringUtils.isEmpty(user.getReal_name()) &&
                            !StringUtils.isEmpty(user.getReal_id_number())) {
                        realNameTv.setText(user.getReal_name());
                        idNumberTv.setText(user.getReal_id_number());
                        realNameTv.setVisibility(View.VISIBLE);
                        idNumberTv.setVisibility(View.VISIBLE);
                        addNameTv.setVisibility(View.GONE);
                    } else {
                        realNameTv.setVisibility(View.GONE);
                        idNumberTv.setVisibility(View.GONE);
                        addNameTv.setVisibility(View.VISIBLE);
                    }
                    realNameView.setVisibility(View.VISIBLE);
                    realNameInfoView.setVisibility(View.VISIBLE);
                } else {
                    realNameView.setVisibility(View.GONE);
                    realNameInfoView.setVisibility(View.GONE);
                }
                productAdapter.setOrder_type(order_type);
                productAdapter.clear();
                productAdapter.addAll(orderEntity.getList());
                productAdapter.notifyDataSetChanged();
                // Each load resets the payable amount to the full total and the discount label to
                // zero.
                payAmount = orderEntity.getTotal();
                totalTv.setText("￥" + PriceFormatter.format(payAmount));
                discountTv.setText("已优惠:￥0.00");
                if (order_type == 1) {
                    countdownView.setVisibility(View.VISIBLE);
                    // Bid orders take the countdown, in seconds, from the first product and so
                    // need at least one product in the list. It is converted to milliseconds for
                    // the view, so 90 becomes 90000.
                    int countdown = orderEntity.getList().get(0).getCountdown();
                    // A countdown of zero or less shows the timeout state and leaves the timer
                    // stopped.
                    if (countdown > 0) {
                        submitView.setBackgroundColor(0xffff2d4b);
                        statusTv.setText("提交订单");
                        statusTv.setTextColor(Color.WHITE);
                        countdownView.setVisibility(View.VISIBLE);
                        countdownView.start(countdown * 1000);
                    } else {
                        submitView.setBackgroundColor(0xffd7d7d7);
                        statusTv.setText("订单提交超时");
                        statusTv.setTextColor(0xff808080);
                        countdownView.setVisibility(View.GONE);
                    }
                } else {
                    countdownView.setVisibility(View.GONE);
                }
                // The scroll is posted to the view's queue so that it runs after the refilled list
                // has been laid out.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                    }
                });
            } else {
                emptyView.setState(3);
                ToastUtils.showToast(resp.getMsg());
            }
        }

    }

    /**
     * Shows a toast instead of calling the server when goodsId is null or empty. Otherwise it
     * shows the loader and requests goodsId with bid_id, and ProductInfoCallback handles the
     * result.
     */
    private void loadProductInfo() {
        if (goodsId == null){
            ToastUtils.showToast("商品id为空");
            return;
        }
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showToast("商品id为空");
            return;
        }
        showLoading();
        LogUtils.e("goods : " + goodsId + "  bid_id : " + bid_id);
        ApiClient.getProductInfo(mContext, goodsId, bid_id, new ProductInfoCallback());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_return:
                finish();
                break;
            case R.id.addressView:
                // Both the address block and the no-address hint open AddressActivity; the address
                // is redrawn by onResume when the user comes back.
                Intent address = new Intent(mContext, AddressActivity.class);
                address.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(address);
                break;
            case R.id.noAddressTv:
                Intent noAddress = new Intent(mContext, AddressActivity.class);
                noAddress.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(noAddress);
                break;
            case R.id.realNameView:
                Intent addName = new Intent(mActivity, NameAuthenticateActivity.class);
                mActivity.startActivity(addName);
                // The listener is a static field on NameAuthenticateActivity and is set right
                // after that screen starts. A saved name fills the same TextViews that the submit
                // check reads.
                NameAuthenticateActivity.listener = new NameAuthenticateActivity.OnNameSavedListener() {
                    @Override
                    public void onNameSaved(String realName, String idNumber) {
                        addNameTv.setVisibility(View.GONE);
                        realNameTv.setVisibility(View.VISIBLE);
                        idNumberTv.setVisibility(View.VISIBLE);
                        realNameTv.setText(realName);
                        idNumberTv.setText(idNumber);
                    }
                };
                break;
            case R.id.couponView:
                // Coupon choice needs the loaded total, so taps before the first successful load
                // do nothing.
                if (orderEntity == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, UseCouponActivity.class);
                intent.putExtra("goods",goodsId);
                intent.putExtra("order_type",order_type);
                intent.putExtra("total",orderEntity.getTotal());
                intent.putExtra("limit_amount",orderEntity.getTotal_coupon_amount());
               mActivity.startActivity(intent);
                // For a non-empty selection, the discount is capped at the order total: a total of
                // 50 with coupons worth 80 gives a discount of 50 and a payAmount of 0. An empty
                // selection and onNonuseSelected both clear couponIds and restore the full total.
                UseCouponActivity.selectListener = new UseCouponActivity.CouponSelectListener() {
                    @Override
                    public void onCouponsSelected(List<String> ids,float amount) {
                               LogUtils.e(" onUseCoupon , amount : " + amount + " , ids : " + ids.toString());
                               if (ids.size() > 0){
                                   couponIds = ids;
                                   if (amount > orderEntity.getTotal()){
                                       amount = orderEntity.getTotal();
                                   }
                                   couponTv.setText("-￥" + PriceFormatter.format(amount));
                                   couponTv.setTextColor(0xffff2d4b);
                                   payAmount = orderEntity.getTotal() - amount;
                                   totalTv.setText("￥" + PriceFormatter.format(payAmount));
                                   discountTv.setText("已优惠:￥" + PriceFormatter.format(amount));
                               }else {
                                   couponIds.clear();
                                   couponTv.setText("没有使用优惠券");
                                   couponTv.setTextColor(0xff999999);
                                   payAmount = orderEntity.getTotal();
                                   totalTv.setText("￥" + PriceFormatter.format(payAmount));
                                   discountTv.setText("已优惠:￥0.00");
                               }
                    }

                    @Override
                    public void onNonuseSelected() {
                        couponIds.clear();
                        couponTv.setText("没有使用优惠券");
                        couponTv.setTextColor(0xff999999);
                        payAmount = orderEntity.getTotal();
                        totalTv.setText("￥" + PriceFormatter.format(payAmount));
                        discountTv.setText("已优惠:￥0.00");
                    }
                };
                break;
            case R.id.submitView:
                // Bid orders are refused once the countdown view's minutes and seconds add up to
                // zero or less.
                if (order_type == 1){
                    if (countdownView.getMinute() * 60 + countdownView.getSecond() <= 0){
                        ToastUtils.showToast("超过时效");
                        return;
                    }
                }
                // The "地 址：" prefix alone is 4 characters, so a line built from empty address
                // parts fails this minimum of 6.
                if (addressTv.getText().toString().trim().length() < 6){
                    ToastUtils.showToast("请填写收货地址");
                    return;
                }
                if (orderEntity == null) {
                    return;
                }
                // The real-name check reads the displayed TextViews rather than the cached user,
                // so values from onNameSaved count.
                if (orderEntity.getReal_name_auth() == 1){
                    String realName = realNameTv.getText().toString().trim();
                    String idNumber = idNumberTv.getText().toString().trim();
                    if (StringUtils.isEmpty(realName) || StringUtils.isEmpty(idNumber)){
                        ToastUtils.showToast("请先进行实名认证");
                        return;
                    }
                }
                JSONArray products = new JSONArray();
                // Each product is encoded as "id*quantity*price", using the deal price for bid
                // orders and the shop price otherwise; id 12, quantity 2 and shop price 9.9 give
                // "12*2*9.9".
                for (OrderConfirmEntity.GoodsEntity entity : orderEntity.getList()){
                    if (order_type == 1){
                        products.add(entity.getId() + "*" + entity.getGood_quantity() + "*" + entity.getDeal_price());
                    }else {
                        products.add(entity.getId() + "*" + entity.getGood_quantity() + "*" + entity.getShop_price());
                    }
                }
                JSONArray coupons = new JSONArray();
                for (String couponId : couponIds){
                    coupons.add(couponId);
                }
                LogUtils.e("products : " + products.toString() + "  payAmount : " + PriceFormatter.format(payAmount) +
                        "  in_cart : " + inCart + "  bid_id : " + bid_id + "  coupons : " + coupons.toString());
                showLoading();
                // The amount is sent as the PriceFormatter string, and the loader stays up until
                // CreateOrderCallback hides it.
                ApiClient.createOrder(mContext, products.toString(), PriceFormatter.format(payAmount),
                        inCart, bid_id, coupons.toString(), new CreateOrderCallback());
                break;
        }
    }

    /**
     * A network error only hides the loader and shows a generic message, leaving the screen open
     * so the user can submit again.
     */
    private class CreateOrderCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
               handleCreateOrderResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e(" createOrder，onError : " + e.toString());
            hideLoading();
            ToastUtils.showToastRes(R.string.net_error);
        }

        /**
         * On code "200" it posts "checkout_cart" with goodsId and stores order_id for
         * goToOrderDetail, then branches on need_pay.
         */
        public void handleCreateOrderResult(String response, int id) {
            LogUtils.e(" createOrder : " + response);
            hideLoading();
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, resp.getToken());
            }
            if (resp.getCode().equals("200")){
                EventBus.getDefault().post(goodsId, "checkout_cart");
                JSONObject data = JSONObject.parseObject(resp.getData());
                order_id = data.getString("order_id");
                // Any need_pay other than 1, including a missing field read as 0, skips payment
                // and opens the order detail screen directly.
                if (data.getIntValue("need_pay") != 1){
                    goToOrderDetail();
                }else{
                    PayHelper helper = new PayHelper(mActivity);
                    // Every payment outcome ends on the order detail screen; only the toast
                    // differs.
                    helper.callback = new PayHelper.PaymentResultListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("支付成功");
                            goToOrderDetail();
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("支付取消");
                            goToOrderDetail();
                        }

                        @Override
                        public void onPending() {
                            ToastUtils.showToast("支付结果确认中");
                            goToOrderDetail();
                        }

                        @Override
                        public void onFailure() {
                            ToastUtils.showToast("支付失败");
                            goToOrderDetail();
                        }
                    };
                    // The payment string from the response is passed unchanged to PayHelper, which
                    // reports back through the callback set above.
                    helper.pay(data.getString("lordaNiaOrderString"));
                }
            }else {
                ToastUtils.showToast(resp.getMsg());
            }
        }
    }

    /**
     * Opens the detail screen for order_id and closes this one, so going back does not return to
     * an already created order. In the shown code, order_id is assigned just before each call.
     */
    void goToOrderDetail(){
        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
        finish();
    }

    /**
     * Set from the create-order response and null until an order has been created.
     */
    private String order_id;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };
}
