/*
 * Binds MyOrderEntity orders into rows of the user's order list and wires their actions. convert
 * shows the shop header, then either one goods card with price details or, for orders with more
 * than one item, a strip of thumbnails built in code plus a total line. The numeric order status
 * decides the action button: status 1 starts payOrder, status 3 opens a dialog whose second
 * callback calls ApiClient.confirmReceipt with OrderSignCallback. Both network paths share the
 * loadingDialog field, save a refreshed token when the server flags a timeout, and on success post
 * "refresh_my_order" so the list owner can reload.
 */
package com.seldavex.mymypai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.dialog.c.a_2;
import com.frame.base.utils.PriceFormatter;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.profile.OrderDetailActivity;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.MyOrderEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.DensityUtils;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.PayHelper;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class MyOrderAdapter extends BaseItemAdapter<MyOrderEntity> {
    /**
     * Used for Glide, for starting OrderDetailActivity, for the dialogs and for PayHelper.
     */
    private Activity mContext;

    public MyOrderAdapter(Activity context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, MyOrderEntity entity) {
        ImageView logoIv = (ImageView) holder.findView(R.id.logoIv);
        // Shop logo, shop name and time come from the nested order object, while the goods come
        // from getItems.
        String logoUrl = entity.getOrder().getShop_logo();
        Glide.with(mContext)
                .load(logoUrl)
                .placeholder(R.mipmap.shop_logo_default)
                .into(logoIv);
        holder.setText(R.id.shopTv, entity.getOrder().getShop());
        holder.setText(R.id.timeTv, entity.getOrder().getDate_added());

        // Two layouts share the row: singleView for one item, multipleView plus totalView for
        // several; each bind makes exactly one of these sets visible.
        LinearLayout singleView = (LinearLayout) holder.findView(R.id.singleView);
        LinearLayout multipleView = (LinearLayout) holder.findView(R.id.multipleView);
        View totalView = holder.findView(R.id.totalView);

        List<MyOrderEntity.GoodsEntity> goodsEntities = entity.getItems();
        // More than one item selects the thumbnail strip; otherwise the single card shows the
        // first item.
        if (goodsEntities.size() > 1) {
            singleView.setVisibility(View.GONE);
            multipleView.setVisibility(View.VISIBLE);
            totalView.setVisibility(View.VISIBLE);
            // Thumbnails are added by hand, so the old ones are removed first; without this,
            // binding the same row view again would append to the previous order's pictures.
            multipleView.removeAllViews();
            for (int j = 0; j < goodsEntities.size(); j++) {
                MyOrderEntity.GoodsEntity goodsEntity = goodsEntities.get(j);

                // Each thumbnail is a LinearLayout with the shape_product_bg background holding
                // one ImageView.
                LinearLayout layout = new LinearLayout(mContext);
                layout.setBackgroundResource(R.drawable.shape_product_bg);

                // The frame is an 81dp square, converted to pixels for the current screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 81), DensityUtils.dp2px(mContext, 81));
                // The left margin grows with the index: item 0 gets 0, item 1 gets 10dp, item 2
                // gets 20dp, all in pixels.
                params.setMargins(DensityUtils.dp2px(mContext, 10) * j, 0, 0, 0);

                ImageView productIv = new ImageView(mContext);
                String productIvUrl = goodsEntity.getGood_header();
                Glide.with(mContext)
                        .load(productIvUrl)
                        .placeholder(R.mipmap.default_pic)
                        .into(productIv);

                // The image sits 0.5dp in from every edge of its frame, so the frame's background
                // shows around it.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(DensityUtils.dp2px(mContext, 0.5f), DensityUtils.dp2px(mContext, 0.5f), DensityUtils.dp2px(mContext, 0.5f), DensityUtils.dp2px(mContext, 0.5f));
                layout.addView(productIv, params1);

                multipleView.addView(layout, params);
            }
            // The total line uses the order's total_quantity and receivable, e.g. 3 items gives
            // "共3件商品 需付款：" followed by "￥" and the formatted receivable amount.
            holder.setText(R.id.totalNumTv, "共" + entity.getOrder().getTotal_quantity() + "件商品 需付款：");
            holder.setText(R.id.totalPriceTv, "￥" + PriceFormatter.formatPrice(entity.getOrder().getReceivable()));
        } else {
            singleView.setVisibility(View.VISIBLE);
            multipleView.setVisibility(View.GONE);
            totalView.setVisibility(View.GONE);
            MyOrderEntity.GoodsEntity goodsEntity = goodsEntities.get(0);
            ImageView picIv = (ImageView) holder.findView(R.id.picIv);
            String picIvUrl = goodsEntity.getGood_header();
            Glide.with(mContext)
                    .load(picIvUrl)
                    .placeholder(R.mipmap.default_pic)
                    .into(picIv);
            holder.setText(R.id.nameTv, goodsEntity.getGood_name());
            TextView marketPriceTv = (TextView) holder.findView(R.id.marketPriceTv);
            marketPriceTv.setText("￥" + PriceFormatter.formatPrice(goodsEntity.getMarket_price()));
            marketPriceTv.getPaint().setFlags(marketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // order_type 1 shows the saving percentage with the 成交价 label; any other type shows
            // the quantity, e.g. 2 as "x2", with the 优惠价 label.
            if (entity.getOrder().getOrder_type() == 1) {
                holder.setText(R.id.numTv, "节省" + goodsEntity.getSave_percent() + "%");
                holder.setText(R.id.priceNameTv, "成交价");
            } else {
                holder.setText(R.id.numTv, "x" + goodsEntity.getGood_quantity());
                holder.setText(R.id.priceNameTv, "优惠价");
            }
            holder.setText(R.id.priceTv, "￥" + PriceFormatter.formatPrice(goodsEntity.getDeal_price()));
        }
        // The status text comes from getStatusStr, while the action button below is chosen by the
        // numeric getStatus.
        holder.setText(R.id.statusTv, entity.getOrder().getStatusStr());

        TextView detailTv = (TextView) holder.findView(R.id.detailTv);
        // The detail link and a tap on the whole row both open OrderDetailActivity with the same
        // order id.
        detailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", entity.getOrder().getId());
                mContext.startActivity(intent);
            }
        });

        // Status 1 shows the pay button, status 3 the confirm-receipt button, and any other status
        // hides the button.
        int type = entity.getOrder().getStatus();
        TextView functionTv = (TextView) holder.findView(R.id.functionTv);
        if (type == 1) {
            functionTv.setText("立即付款");
            functionTv.setVisibility(View.VISIBLE);
            functionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder(entity.getOrder().getId());
                }
            });
        } else if (type == 3) {
            functionTv.setText("确认收货");
            functionTv.setVisibility(View.VISIBLE);
            functionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap; the request is sent only from the second
                    // of the two callbacks passed to it, the first one merely dismisses it.
                    final a_2 dialog = new a_2(mContext);
                    // Touching outside the dialog does not dismiss it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.eo(2);
                    dialog
                            .X("请确认已收到商品！")
                            .W("确认收货？")
                            .d("取消", "确认")
                            .H(16)
                            .en(0)
                            .G(18)
                            .show();
                    dialog.a(new com.flyco.dialog.a.a() {
                        @Override
                        public void ry() {
                            dialog.dismiss();
                        }
                    }, new com.flyco.dialog.a.a() {
                        @Override
                        public void ry() {
                            dialog.dismiss();
                            showLoading();
                            // The loading dialog shown here is hidden again by OrderSignCallback
                            // on both its error and response paths.
                            ApiClient.confirmReceipt(mContext, entity.getOrder().getId() + "", new OrderSignCallback());
                        }
                    });
                }
            });
        } else {
            functionTv.setVisibility(View.GONE);
        }

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", entity.getOrder().getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same flow as the bid list's payment: loading is hidden first on both paths, then the token,
     * the code and the payment data are handled.
     */
    private void payOrder(String orderId) {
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
                // A token_timeout of "y" stores the response's token before the code check, so it
                // is kept even when the request reports an error.
                if (!StringUtils.isEmpty(resp.getToken_timeout()) &&
                        resp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, resp.getToken());
                }
                // Only the string code "200" starts payment; any other code shows the server's
                // msg.
                if (resp.getCode().equals("200")) {
                    // data is itself a JSON string; its lordaNiaOrderString field is the value
                    // given to PayHelper.pay.
                    JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                    PayHelper payHelper = new PayHelper(mContext);
                    // The listener goes into the public callback field before pay runs; only
                    // success posts "refresh_my_order", and every other outcome just shows a
                    // toast.
                    payHelper.callback = new PayHelper.PaymentResultListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("支付成功");
                            //刷新我的订单列表
                            EventBus.getDefault().post(new Object(), "refresh_my_order");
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

    /**
     * Inner, non-static class, so it can reach mContext and hideLoading. It handles the
     * confirm-receipt result: network errors show a fixed failure toast; a response saves a
     * flagged token, then code "200" shows success and posts "refresh_my_order", while any other
     * code shows the server's msg.
     */
    private class OrderSignCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtils.showToast("操作失败");
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("------", "签收订单 ：" + response);
            // Loading is hidden before parsing, so a parse failure further down still leaves the
            // dialog closed.
            hideLoading();
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, resp.getToken());
            }
            if (resp.getCode().equals("200")) {
                ToastUtils.showToast("确认成功");
                //刷新我的订单列表
                EventBus.getDefault().post(new Object(), "refresh_my_order");
            } else {
                ToastUtils.showToast(resp.getMsg());
            }
        }
    }

    /**
     * Shared by payOrder and OrderSignCallback; each showLoadingMessage call replaces it.
     */
    protected LoadingDialog loadingDialog;

    public void showLoading() {
        showLoadingMessage("");
    }

    public void showLoadingMessage(String message) {
        // A dialog is fetched from LoadingDialog.getInstance on every call, and the stored
        // reference is the one hideLoading dismisses.
        loadingDialog = LoadingDialog.getInstance(mContext);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        // The null and isShowing checks make a second call, or a call before any showLoading,
        // harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
