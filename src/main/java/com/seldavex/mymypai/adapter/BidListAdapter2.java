/*
 * Binds each BidEntity into a row of the user's bid list and lets the row open follow-up screens
 * or start a payment. convert fills the shop, goods and label images through Glide, then picks the
 * title and content texts and the action buttons from the entity's type, order id, countdown and
 * order status. The pay button calls payOrder, which shows the shared loading dialog, asks
 * ApiClient for payment data, saves a refreshed token when the server flags a timeout, and hands
 * the returned order string to PayHelper. A successful payment posts the "refresh_my_jing_pai"
 * event so whoever shows the list can reload it.
 */
package com.seldavex.mymypai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.frame.base.utils.PriceFormatter;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.activity.profile.OrderConfirmActivity;
import com.seldavex.mymypai.app.activity.profile.OrderDetailActivity;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.BidEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.PayHelper;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class BidListAdapter2 extends BaseItemAdapter<BidEntity> {
    /**
     * Used for the Glide requests, for starting every follow-up activity, for the loading dialog
     * and for PayHelper.
     */
    private Activity mContext;

    public BidListAdapter2(Activity context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, BidEntity entity) {
        ImageView logoIv = (ImageView) holder.findView(R.id.logoIv);
        String logoUrl = entity.getShop_logo();
        Glide.with(mContext)
                .load(logoUrl)
                .placeholder(R.mipmap.shop_logo_default)
                .into(logoIv);
        holder.setText(R.id.shopTv, entity.getShop());
        holder.setText(R.id.timeTv, entity.getDate_added());
        ImageView goodsIv = (ImageView) holder.findView(R.id.goodsIv);
        String goodsIvUrl = entity.getGood_header();
        Glide.with(mContext)
                .load(goodsIvUrl)
                .placeholder(R.mipmap.default_pic)
                .into(goodsIv);
        ImageView labelIv = (ImageView) holder.findView(R.id.labelIv);
        String labelIvUrl = entity.getBid_cate_watermark();
        Glide.with(mContext)
                .load(labelIvUrl)
                .placeholder(R.mipmap.label_default)
                .into(labelIv);
        holder.setText(R.id.nameTv, entity.getGood_name());
        // The market price gets the yuan sign and is drawn struck through, so it reads as the
        // original price next to the saving percentage.
        TextView marketPriceTv = (TextView) holder.findView(R.id.marketPriceTv);
        marketPriceTv.setText("￥" + PriceFormatter.formatPrice(entity.getMarket_price()));
        marketPriceTv.getPaint().setFlags(marketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The saving percentage is shown as given, e.g. 12 becomes "节省12%".
        holder.setText(R.id.saveTv,"节省" +  entity.getSave_percent() +"%");

        // type chooses what the title and content pair shows: 1 the user's bid count (5 becomes
        // "5次"), 2 the formatted deal price, 3 the winning user's nickname; any other value leaves
        // both texts untouched by this call.
        int type = entity.getType();
        if (type == 1) {
            holder.setText(R.id.titleTv, "我出价");
            holder.setText(R.id.contentTv, entity.getBid_num() + "次");
        } else if (type == 2) {
            holder.setText(R.id.titleTv, "成交价");
            holder.setText(R.id.contentTv, "￥" + PriceFormatter.formatPrice(entity.getCurrent_price()));
        } else if (type == 3) {
            holder.setText(R.id.titleTv, "成交人");
            holder.setText(R.id.contentTv, entity.getDeal_user_nick_name());
        }
        holder.setText(R.id.statusTv, entity.getStatus());
        TextView detailTv = (TextView) holder.findView(R.id.detailTv);
        TextView funcTv = (TextView) holder.findView(R.id.funcTv);
        // Only type 2 rows can show the detail or action buttons; every other type hides both.
        if (type == 2) {
            int countdown = entity.getCountdown();
            // No order yet and a countdown above zero shows only the submit-order button; a
            // countdown of 0 or less with no order reaches the last branch and hides both buttons.
            if (TextUtils.isEmpty(entity.getOrder_id()) && countdown > 0) {
                detailTv.setVisibility(View.GONE);
                funcTv.setVisibility(View.VISIBLE);
                funcTv.setText("提交订单");
                funcTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拼接购物车的商品数据
                        JSONArray jsonArray = new JSONArray();
                        // A bid always orders quantity 1, written as "goodId*quantity", so good id
                        // 42 gives the array ["42*1"] that is passed as the "goods" extra.
                        String str = entity.getGood_id() + "*" + 1;
                        jsonArray.add(str);
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("goods", jsonArray.toString());
                        // The bid id travels with the goods list so the confirm screen receives
                        // both.
                        intent.putExtra("bid_id", entity.getId());
                        mContext.startActivity(intent);
                    }
                });
            } else if (!TextUtils.isEmpty(entity.getOrder_id())) {
                detailTv.setVisibility(View.VISIBLE);
                detailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("order_id", entity.getOrder_id());
                        mContext.startActivity(intent);
                    }
                });

                int orderStatus = entity.getOrder_status();
                if (orderStatus == 1) {
                    funcTv.setVisibility(View.VISIBLE);
                    funcTv.setText("立即付款");
                    funcTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payOrder(entity.getOrder_id());
                        }
                    });
                } else {
                    funcTv.setVisibility(View.GONE);
                }
            } else {
                detailTv.setVisibility(View.GONE);
                funcTv.setVisibility(View.GONE);
            }
        } else {
            detailTv.setVisibility(View.GONE);
            funcTv.setVisibility(View.GONE);
        }
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BidDetailActivity.class);
                intent.putExtra("data_type", 0);
                intent.putExtra("data_id", entity.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Holds the dialog last shown by showLoadingMessage so hideLoading can dismiss it; one field
     * serves every row of this adapter.
     */
    private LoadingDialog loadingDialog;

    private void payOrder(String orderId) {
        // The loading dialog is hidden first thing on both the error and the response path, so a
        // failure while parsing afterwards still leaves it closed.
        showLoading();
        ApiClient.payOrder(mContext, orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtils.showToastRes(R.string.net_error);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(" payOrder : " + response);
                hideLoading();
                CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                // A token_timeout of "y" makes the response's token be stored through MySelfInfo
                // before the code check, so it is saved even when the request itself reports an
                // error.
                if (!StringUtils.isEmpty(resp.getToken_timeout()) &&
                        resp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, resp.getToken());
                }
                // The code is compared as the string "200"; any other code shows the server's msg
                // and no payment starts.
                if (resp.getCode().equals("200")) {
                    // data is itself a JSON string; its lordaNiaOrderString field is the value
                    // given to PayHelper.pay.
                    JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                    PayHelper payHelper = new PayHelper(mContext);
                    // The listener goes into the public callback field before pay is called; every
                    // outcome shows a toast, and only success also posts the refresh event.
                    payHelper.callback = new PayHelper.PaymentResultListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("支付成功");
                            //刷新我的竞拍
                            EventBus.getDefault().post(new Object(), "refresh_my_jing_pai");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("支付取消");
                        }

                        @Override
                        public void onPending() {
                            ToastUtils.showToast("支付结果确认中");
                        }

                        @Override
                        public void onFailure() {
                            ToastUtils.showToast("支付失败");
                        }
                    };
                    payHelper.pay(jsonObject.getString("lordaNiaOrderString"));
                } else {
                    ToastUtils.showToast(resp.getMsg());
                }
            }
        });
    }

    public void showLoading() {
        showLoadingMessage("");
    }

    public void showLoadingMessage(String message) {
        // A dialog is fetched from LoadingDialog.getInstance on every call and replaces the stored
        // reference, which hideLoading then uses.
        loadingDialog = LoadingDialog.getInstance(mContext);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        // The null and isShowing checks make hideLoading harmless before any showLoading or when
        // called twice.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
