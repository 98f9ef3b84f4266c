/*
 * Runs a recharge screen with a grid of six fixed amounts, four payment-method rows, an agreement
 * checkbox and a pay button. Tapping a grid tile stores its amount in selectedAmount and marks it
 * checked in rechargeList, the adapter's backing list; tapping a payment row stores a code in
 * payType and switches the check images. The pay button requests payment parameters through
 * ApiClient, and PayParamCallback pulls an order string from the reply. startPayThread then runs
 * PayTask on a worker thread, and mHandler turns the result into a toast and, on success, a
 * refresh_user_info event. initData depends on moneyAdapter having been created in initViews.
 */
package com.seldavex.mymypai.app.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.GridNoScrollView;
import com.lordania.app.PayTask;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.CommonWebViewActivity;
import com.seldavex.mymypai.app.activity.profile.PayResult;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.ChongZhiEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 充值
 */
public class ChongZhiMainActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.gridView)
    GridNoScrollView gridView;
    @Bind(R.id.aipayCheckIv)
    ImageView aipayCheckIv;
    @Bind(R.id.aipayView)
    RelativeLayout aipayView;
    @Bind(R.id.wxCheckIv)
    ImageView wxCheckIv;
    @Bind(R.id.weiXinView)
    RelativeLayout weiXinView;
    @Bind(R.id.payBtn)
    TextView payBtn;
    @Bind(R.id.checkIv)
    ImageView checkIv;
    @Bind(R.id.ruleView)
    TextView ruleView;
    @Bind(R.id.ytfCheckIv)
    ImageView ytfCheckIv;
    @Bind(R.id.ytfView)
    RelativeLayout ytfView;
    @Bind(R.id.skbCheckIv)
    ImageView skbCheckIv;
    @Bind(R.id.skbView)
    RelativeLayout skbView;

    /**
     * Created in initViews; the grid and the tile click handlers both go through this one
     * instance.
     */
    private MoneyAdapter moneyAdapter;
    /**
     * Backing list for MoneyAdapter. Each entry's checked flag decides which tile draws
     * highlighted, and after any tile tap exactly one flag is set.
     */
    private List<ChongZhiEntity> rechargeList = new ArrayList<>();
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * 是否勾选协议
     **/
    private boolean agreementChecked = true;

    /**
     * 选择的支付方式
     **/
    private String payType = "";

    /**
     * 选择的充值金额
     **/
    private String selectedAmount = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_chong_zhi_main;
    }

    @Override
    protected void initViews() {

        // The back arrow simply finishes this activity.
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChongZhiMainActivity.this.finish();
            }
        });

        // payRequest and payApi are fields declared at the end of the class.
        payRequest = new com.c.a.a.f.a();
        payApi.aD("");

        // Flips agreementChecked and its image together. The flag starts true, so the first tap
        // shows check_off.
        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementChecked) {
                    agreementChecked = false;
                    checkIv.setImageResource(R.drawable.check_off);
                } else {
                    agreementChecked = true;
                    checkIv.setImageResource(R.drawable.check_on);
                }
            }
        });

        /** 用户协议 **/
        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommonWebViewActivity receives the page title and address through the data_title
                // and data_url extras.
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title", "用户协议");
                intent.putExtra("data_url", "http://www.baidu.com");
                startActivity(intent);
            }
        });

        /** 选择支付宝支付 **/
        aipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four payment rows writes its own code into payType, turns its own
                // check image on and turns the other three off, so only the last-tapped row shows
                // check_on.
                payType = "aliPay";
                aipayCheckIv.setImageResource(R.drawable.check_on);
                wxCheckIv.setImageResource(R.drawable.check_off);
                ytfCheckIv.setImageResource(R.drawable.check_off);
                skbCheckIv.setImageResource(R.drawable.check_off);
            }
        });
        /** 选择微信支付 **/
        weiXinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the aliPay row, with the code wechatPay.
                payType = "wechatPay";
                aipayCheckIv.setImageResource(R.drawable.check_off);
                wxCheckIv.setImageResource(R.drawable.check_on);
                ytfCheckIv.setImageResource(R.drawable.check_off);
                skbCheckIv.setImageResource(R.drawable.check_off);
            }
        });
        /** 选择 yuntongfuPay 支付 **/
        ytfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, with the code yuntongfuPay.
                payType = "yuntongfuPay";
                aipayCheckIv.setImageResource(R.drawable.check_off);
                wxCheckIv.setImageResource(R.drawable.check_off);
                ytfCheckIv.setImageResource(R.drawable.check_on);
                skbCheckIv.setImageResource(R.drawable.check_off);
            }
        });
        /** 选择 shukePay 支付 **/
        skbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, with the code shukePay.
                payType = "shukePay";
                aipayCheckIv.setImageResource(R.drawable.check_off);
                wxCheckIv.setImageResource(R.drawable.check_off);
                ytfCheckIv.setImageResource(R.drawable.check_off);
                skbCheckIv.setImageResource(R.drawable.check_on);
            }
        });

        moneyAdapter = new MoneyAdapter();
        gridView.setAdapter(moneyAdapter);
        // Single choice mode is set on the grid, but the highlighted tile comes from each entity's
        // checked flag in getView, not from the grid's own checked item.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

    }

    @Override
    protected void initData() {

        topTitleTv.setText("充值");

        // Six hard-coded entries. getView shows each entry's getPrice() after a ￥ sign, and a tile
        // tap copies getPrice() into selectedAmount.
        rechargeList.add(new ChongZhiEntity("10", "10拍币", R.mipmap.money1));
        rechargeList.add(new ChongZhiEntity("20", "20拍币", R.mipmap.money2));
        rechargeList.add(new ChongZhiEntity("50", "50拍币", R.mipmap.money3));
        rechargeList.add(new ChongZhiEntity("100", "100拍币", R.mipmap.money4));
        rechargeList.add(new ChongZhiEntity("200", "200拍币", R.mipmap.money5));
        rechargeList.add(new ChongZhiEntity("500", "500拍币", R.mipmap.money6));
        // Needs moneyAdapter from initViews; if the adapter were still null, this call would
        // throw.
        moneyAdapter.notifyDataSetChanged();

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An amount must be picked first. Both the initial empty string and "0" are
                // rejected with a toast, and no request is sent.
                if (StringUtils.isEmpty(selectedAmount) || selectedAmount.equals("0")) {
                    ToastUtils.show("请选择充值金额");
                    return;
                }

                // The loading indicator is hidden again in both PayParamCallback paths, error and
                // response.
                showLoading();
                // 获取支付参数
                ApiClient.getPayParams(mContext, selectedAmount, new PayParamCallback());

            }
        });
    }

    /**
     * Runs the blocking pay call off the main thread and hands its result string to mHandler.
     * Every call starts a fresh thread.
     */
    private void startPayThread(final String payParam) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.e("---payThread begin");
                PayTask alipay = new PayTask(ChongZhiMainActivity.this, "00");
                // Stays "ERROR" if pay throws, so mHandler still gets a message and shows one of
                // its result toasts.
                String result = "ERROR";
                try {
                    result = alipay.pay(payParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.e("---payThread,result : " + result);
                // Only obj is set, and mHandler reads nothing else from the message.
                Message msg = new Message();
                msg.obj = result;
                if (mHandler != null)
                    mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show toasts. The lint warning about an inner Handler is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            LogUtils.e("  msg.obj : " + msg.obj);
            // PayResult parses the raw result string, and only its result status is read.
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show("支付成功");
                // Notifies subscribers of the refresh_user_info tag; the posted Object carries no
                // data.
                EventBus.getDefault().post(new Object(), "refresh_user_info");
            } else {
                // "8000"代表支付结果确认中
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.show("支付结果确认中");

                } else {
                    // 其他值视为支付失败
                    ToastUtils.show("支付失败");

                }
            }
        }
    };

    /**
     * Receives wx_pay_notify events and reacts as to a 9000 status: a success toast plus
     * refresh_user_info.
     */
    @Subscriber(tag = "wx_pay_notify")
    public void wxPayNotify(Object o) {
        ToastUtils.show("支付成功");
        EventBus.getDefault().post(new Object(), "refresh_user_info");
    }

    /**
     * Only a result of -1 triggers refresh_user_info; any other value is ignored without a toast.
     */
    @Subscriber(tag = "pay_webview_result")
    public void onEventResult(int result) {
        if (result == -1) {
            EventBus.getDefault().post(new Object(), "refresh_user_info");
        }
    }

    /**
     * 获取支付参数
     */
    private class PayParamCallback extends StringCallback {

        /**
         * Network failure: hides the loading indicator and shows the generic net_error message.
         */
        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e(" 获取支付参数，onError : " + e.toString());
            hideLoading();
            ToastUtils.showRes(R.string.net_error);

        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e(" 获取支付参数 : " + response);
            hideLoading();

            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);

            // When token_timeout is "y", the reply's new token is saved through MySelfInfo. This
            // check runs before the code check, so the token is saved even when the code is not
            // 200.
            if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y"))
                MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());

            // On code "200", data is parsed again as JSON, and only its "lordaNiaOrderString"
            // field is passed to the pay thread.
            if (baseResp.getCode().equals("200")) {
                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                startPayThread(jsonObject.getString("lordaNiaOrderString"));

            } else {
                // Any code other than 200 shows the server's msg text.
                ToastUtils.show(baseResp.getMsg());
            }

        }

    }

    /**
     * Grid adapter over rechargeList; item ids are simply positions.
     */
    private class MoneyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rechargeList.size();
        }

        @Override
        public Object getItem(int position) {
            return rechargeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ChongZhiEntity chongZhiEntity = rechargeList.get(position);

            ViewHolder holder;
            // Recycled views keep their ViewHolder in the tag, so findViewById runs only when a
            // new item view is inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_chong_zhi_money, null);
                holder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.priceTv.setText("￥" + chongZhiEntity.getPrice());

            // The checked entry gets the pressed-style background and every other entry gets the
            // plain one, which also resets recycled views.
            if (chongZhiEntity.isChecked()) {
                holder.priceTv.setBackgroundResource(R.drawable.strock_7_corner_red_bg_pressed);
            } else {
                holder.priceTv.setBackgroundResource(R.drawable.strock_7_corner_red_bg);
            }

            // The listener is replaced on each getView call, so it always captures the current
            // position. Tapping position 2, for example, sets selectedAmount from entry 2, clears
            // all six flags, sets entry 2's flag and redraws, so only that tile is highlighted.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedAmount = rechargeList.get(position).getPrice();

                    for (ChongZhiEntity recharge : rechargeList) {
                        recharge.setChecked(false);
                    }
                    rechargeList.get(position).setChecked(true);

                    moneyAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

    }

    /**
     * Holds the one looked-up text view of a grid item between getView calls.
     */
    static class ViewHolder {
        TextView priceTv;
    }

    /**
     * Assigned in initViews.
     */
    com.c.a.a.f.a payRequest;

    /**
     * Initialized with this activity in the field initializer, so it already exists when initViews
     * uses it.
     */
    final com.c.a.a.g.a payApi = com.c.a.a.g.c.I(this, null);

}
