/*
 * Shows one order's detail screen and lets the user pay for the order or confirm its receipt.
 * initData reads the order id from the launching intent and starts loadOrderDetail.
 * OrderDetailCallback stores the parsed OrderDetailEntity in orderDetail and calls
 * showOrderDetail, which fills the header, address, amount and product views. It also builds a
 * five-row status timeline whose rows are all derived from the order's status and pre_status.
 * Paying or confirming receipt sends a request, and on success the detail is loaded again, so
 * every action ends by redrawing from fresh server data.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.c.a_2;
import com.frame.base.utils.PriceFormatter;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.ListNoScrollView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.ProductAdapter;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.OrderDetailEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.PayHelper;
import com.seldavex.mymypai.utils.ViewHolder;
import com.seldavex.mymypai.widget.EmptyView;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Activity that loads one order by id and redraws the whole screen from the orderDetail field each
 * time a response arrives; the payment, receipt and event-bus refresh paths all reload through
 * loadOrderDetail.
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * The views below are bound by ButterKnife from the layout that getLayoutId returns, so each
     * id must exist in act_order_detail or the binding fails.
     */
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    @Bind(R.id.statusTv)
    TextView statusTv;
    @Bind(R.id.statusIv)
    ImageView statusIv;
    @Bind(R.id.statusLv)
    ListNoScrollView statusLv;

    @Bind(R.id.userTv)
    TextView userTv;
    @Bind(R.id.phoneTv)
    TextView phoneTv;
    @Bind(R.id.addressTv)
    TextView addressTv;
    @Bind(R.id.productLv)
    ListNoScrollView productLv;
    @Bind(R.id.totalTv)
    TextView totalTv;
    @Bind(R.id.discountTv)
    TextView discountTv;
    @Bind(R.id.surplusTv)
    TextView surplusTv;

    /**
     * Created once in initViews and reused; showOrderDetail replaces its contents on every
     * successful load instead of creating a new adapter.
     */
    private ProductAdapter productAdapter;
    /**
     * Rebuilt in every showOrderDetail call; its rows read orderDetail directly rather than
     * holding their own copy of the data.
     */
    private OrderStatusAdapter statusAdapter;

    /**
     * Taken from the "order_id" intent extra in initData and sent with every detail, payment and
     * receipt request.
     */
    private String order_id;
    /**
     * Last successfully parsed detail; it stays null until the first good response, and the status
     * adapter dereferences it on every getView.
     */
    private OrderDetailEntity orderDetail;
    /**
     * Elapsed-realtime timestamp in milliseconds, taken when the detail is shown, so the payment
     * countdown can subtract the time that has passed since then.
     */
    private long detailShownAt;

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_detail;
    }

    @Override
    protected void initViews() {
        topTitleTv.setText("订单详情");
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the empty view reports state 4 a tap does nothing; in any other state the
                // tap shows the loading indicator and requests the detail again.
                if (emptyView.getState() == 4) {
                    return;
                }
                showLoading();
                loadOrderDetail();
            }
        });

        productAdapter = new ProductAdapter(mContext, R.layout.item_order_product);
        productLv.setAdapter(productAdapter);
    }

    @Override
    protected void initData() {
        order_id = getIntent().getStringExtra("order_id");
        showLoading();
        loadOrderDetail();
    }

    /**
     * When an event tagged "refresh_order_detail" arrives, this reloads without calling
     * showLoading, unlike the first load and a retry, so the screen updates quietly.
     */
    @Subscriber(tag = "refresh_order_detail")
    public void onEventRefresh(Object msg) {
        loadOrderDetail();
    }

    /**
     * Every load uses a new OrderDetailCallback, so the response handling is the same whether the
     * load comes from startup, a retry, an event, payment or receipt.
     */
    private void loadOrderDetail() {
        ApiClient.getOrderDetail(mContext, order_id, new OrderDetailCallback());
    }

    /**
     * Assumes orderDetail and its getOrder() result are non-null; the callback only calls this
     * after checking orderDetail.
     */
    private void showOrderDetail() {
        final int status = orderDetail.getOrder().getStatus();
        statusTv.setText(orderDetail.getOrder().getStatusStr());
        statusIv.setVisibility(View.VISIBLE);
        // Statuses 1 through 6 each pick one status image; any other value keeps whatever image
        // the view already had, while the image is still made visible.
        if (status == 1) {
            statusIv.setImageResource(R.mipmap.o_wait_pay);
        } else if (status == 2) {
            statusIv.setImageResource(R.mipmap.o_wait_send);
        } else if (status == 3) {
            statusIv.setImageResource(R.mipmap.o_wait_receive);
        } else if (status == 4) {
            statusIv.setImageResource(R.mipmap.o_wait_share);
        } else if (status == 5) {
            statusIv.setImageResource(R.mipmap.o_already_finished);
        }
        else if (status == 6) {
            statusIv.setImageResource(R.mipmap.o_already_closed);
        }

        // Taken just before the adapter is built, so each full redraw restarts the baseline the
        // payment countdown subtracts from.
        detailShownAt = SystemClock.elapsedRealtime();
        // A fresh adapter makes the list call getView for all five rows again, so they pick up the
        // newly stored orderDetail.
        statusAdapter = new OrderStatusAdapter();
        statusLv.setAdapter(statusAdapter);
        statusLv.setVisibility(View.VISIBLE);

        userTv.setText("收件人姓名：" + orderDetail.getOrder().getFull_name());
        phoneTv.setText("联系方式：" + orderDetail.getOrder().getPhone());
        addressTv.setText("收货地址：" + orderDetail.getOrder().getAddress());

        // These three amounts go through PriceFormatter, while the timeline rows put
        // getReceivable() into their text as returned.
        totalTv.setText("￥" + PriceFormatter.format(orderDetail.getOrder().getTotal()));
        discountTv.setText("-￥" + PriceFormatter.format(orderDetail.getOrder().getDiscount()));
        surplusTv.setText("￥" + PriceFormatter.format(orderDetail.getOrder().getReceivable()));

        // The order type and shop info are set before the items are added so that rows drawn after
        // notifyDataSetChanged see the current order's values.
        productAdapter.setOrder_type(orderDetail.getOrder().getOrder_type());
        productAdapter.setShopInfo(orderDetail.getOrder().getShop(), orderDetail.getOrder().getShop_logo());
        // Clearing first replaces the list instead of adding to it; without it, each reload would
        // duplicate the products.
        productAdapter.clear();
        productAdapter.addAll(orderDetail.getItems());
        productAdapter.notifyDataSetChanged();
        productLv.setVisibility(View.VISIBLE);
    }


    /**
     * Fixed five-row timeline covering creation, payment, awaiting shipment, shipped and the final
     * step. Each row is coloured green or gray by comparing the current status with the row's
     * step, and when status is 6 pre_status marks the step where the order was closed.
     */
    private class OrderStatusAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count is constant and does not depend on the order; getView handles
            // positions 0 through 4 only.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            // No item object backs a row; getView works from the position and the outer
            // orderDetail.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_order_status, null);
            }
            ImageView line1Iv = ViewHolder.get(convertView,R.id.line1Iv);
            ImageView dotIv = ViewHolder.get(convertView,R.id.dotIv);
            ImageView line2Iv = ViewHolder.get(convertView,R.id.line2Iv);

            TextView titleTv = ViewHolder.get(convertView,R.id.titleTv);
            TextView descTv = ViewHolder.get(convertView,R.id.descTv);
            TextView timeTv = ViewHolder.get(convertView,R.id.timeTv);
            TextView funcTv = ViewHolder.get(convertView,R.id.funcTv);
            TextView funcInfoTv = ViewHolder.get(convertView,R.id.funcInfoTv);
            CountdownView countdownView = ViewHolder.get(convertView,R.id.countdownView);
            TextView contentTv = ViewHolder.get(convertView,R.id.contentTv);

            // Read on every call, so after a reload the rows show the new state without any other
            // bookkeeping in the adapter.
            final int status = orderDetail.getOrder().getStatus();
            final int pre_status = orderDetail.getOrder().getPre_status();

            // The first row is always green and has no upper line; it shows the creation date and
            // the order number.
            if (position == 0) {
                line1Iv.setVisibility(View.INVISIBLE);
                dotIv.setImageResource(R.mipmap.green_dot);
                line2Iv.setImageResource(R.mipmap.green_line);
                line2Iv.setVisibility(View.VISIBLE);

                // Order type 1 gets a different first-row title from every other type; the same
                // type check picks the last row's title.
                if (orderDetail.getOrder().getOrder_type() == 1) {
                    titleTv.setText("恭喜您，赢得成交");
                } else {
                    titleTv.setText("创建订单");
                }
                titleTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));
                descTv.setVisibility(View.GONE);
                timeTv.setText(orderDetail.getOrder().getDate_added());
                timeTv.setVisibility(View.VISIBLE);
                funcTv.setVisibility(View.GONE);
                funcInfoTv.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                contentTv.setText("订单编号："+orderDetail.getOrder().getOrder_number());
                contentTv.setVisibility(View.VISIBLE);

            } else if (position == 1) {
                // Payment row: its dot is always green, and its lower line turns green once
                // payment is past (status 2 or higher).
                line1Iv.setImageResource(R.mipmap.green_line);
                line1Iv.setVisibility(View.VISIBLE);
                dotIv.setImageResource(R.mipmap.green_dot);
                line2Iv.setImageResource(R.mipmap.gray_line);
                line2Iv.setVisibility(View.VISIBLE);

                titleTv.setText("支付订单");
                titleTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));
                // The amount appears here unformatted, unlike totalTv and surplusTv, which go
                // through PriceFormatter.
                descTv.setText("("+"￥"+orderDetail.getOrder().getReceivable()+")");
                descTv.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.GONE);

                // A closed order whose pre_status is 1 shows the closed label and the status
                // message here; this is tested first because status 6 would otherwise match the
                // status >= 2 branch.
                if (status == 6 && pre_status ==  1) {
                    //关闭
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText("订单关闭");
                    timeTv.setTextColor(0xFFFF2D4B);
                    funcTv.setVisibility(View.GONE);
                    funcInfoTv.setVisibility(View.VISIBLE);
                    funcInfoTv.setText(orderDetail.getOrder().getStatus_msg());
                    countdownView.setVisibility(View.GONE);
                    contentTv.setVisibility(View.GONE);
                } else if (status == 1) {
                    //待支付
                    funcTv.setVisibility(View.VISIBLE);
                    funcTv.setText("立即支付");
                    funcTv.setTextColor(0xFFFF2D4B);
                    // The listener is set on each bind, so a recycled row always calls payOrder
                    // for the order currently on screen.
                    funcTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payOrder();
                        }
                    });
                    funcInfoTv.setVisibility(View.GONE);
                    countdownView.setVisibility(View.VISIBLE);
                    // getPay_countdown() is multiplied by 1000, so the value is taken to be
                    // seconds. For example, 900 becomes 900000 for the countdown view, less the
                    // time elapsed since the detail was shown.
                    countdownView.start(orderDetail.getOrder().getPay_countdown() * 1000L
                            - (SystemClock.elapsedRealtime() - detailShownAt));
                    // When the countdown reaches zero it is only logged; the pay button stays
                    // visible and nothing is reloaded.
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            LogUtils.e(" Countdown End");
                        }
                    });
                    contentTv.setVisibility(View.GONE);
                } else if (status >= 2) {
                    //已支付
                    line2Iv.setImageResource(R.mipmap.green_line);
                    // Every status of 2 or more reaches this branch, including 6 when pre_status
                    // is not 1; for example status 6 with pre_status 3 still shows the paid text.
                    funcTv.setVisibility(View.GONE);
                    funcInfoTv.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                    contentTv.setVisibility(View.VISIBLE);
                    contentTv.setText("已支付订单￥"+orderDetail.getOrder().getReceivable()+"，并确认收货信息");
                }

            } else if (position == 2) {
                // Shipment-waiting row: it is green once status reaches 2, and a closed order
                // (status 6) is then split by pre_status against this row's step 2.
                titleTv.setText("待发货");
                descTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
                funcTv.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                // Status 6 is also at least 2, so closed orders enter here and are split by
                // pre_status below.
                if (status >= 2) {
                    //已到达
                    line1Iv.setImageResource(R.mipmap.green_line);
                    line1Iv.setVisibility(View.VISIBLE);
                    dotIv.setImageResource(R.mipmap.green_dot);
                    line2Iv.setImageResource(R.mipmap.gray_line);
                    line2Iv.setVisibility(View.VISIBLE);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));

                    if (status == 6) {
                        // The order was closed at this step, so the row keeps its green upper half
                        // and adds the closed label and message.
                        if (pre_status == 2) {
                            timeTv.setVisibility(View.VISIBLE);
                            timeTv.setText("订单关闭");
                            timeTv.setTextColor(0xFFFF2D4B);
                            funcInfoTv.setVisibility(View.VISIBLE);
                            funcInfoTv.setText(orderDetail.getOrder().getStatus_msg());
                            contentTv.setVisibility(View.GONE);
                        } else if (pre_status < 2) {
                            line1Iv.setImageResource(R.mipmap.gray_line);
                            line1Iv.setVisibility(View.VISIBLE);
                            dotIv.setImageResource(R.mipmap.gray_dot);
                            line2Iv.setImageResource(R.mipmap.gray_line);
                            line2Iv.setVisibility(View.VISIBLE);
                            titleTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));

                            funcInfoTv.setVisibility(View.GONE);
                            contentTv.setVisibility(View.GONE);
                        } else if (pre_status > 2) {
                            line2Iv.setImageResource(R.mipmap.green_line);

                            timeTv.setVisibility(View.GONE);
                            funcInfoTv.setVisibility(View.GONE);
                            contentTv.setVisibility(View.GONE);
                        }
                    } else {
                        // Open order at status 2 or beyond: the fixed shipping note is shown, and
                        // once status is 3 or more the line leading on is also green.
                        timeTv.setVisibility(View.GONE);
                        funcInfoTv.setVisibility(View.GONE);
                        contentTv.setVisibility(View.VISIBLE);
                        contentTv.setText("周一至周六晚9点后及周日订单均次日发货");
                        if (status >= 3) {
                            line2Iv.setImageResource(R.mipmap.green_line);
                        }
                    }
                } else {
                    //未到达
                    line1Iv.setImageResource(R.mipmap.gray_line);
                    // Status below 2 has not reached this row, so every part of the row is drawn
                    // gray.
                    line1Iv.setVisibility(View.VISIBLE);
                    dotIv.setImageResource(R.mipmap.gray_dot);
                    line2Iv.setImageResource(R.mipmap.gray_line);
                    line2Iv.setVisibility(View.VISIBLE);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));

                    funcInfoTv.setVisibility(View.GONE);
                    contentTv.setVisibility(View.GONE);
                }

            } else if (position == 3) {
                // Shipped row: it is reached from status 3, and for a closed order the same
                // pre_status comparison is made against step 3.
                titleTv.setText("已发货");
                descTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
                funcTv.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                contentTv.setVisibility(View.GONE);

                // Status 6 passes this test too, so closed orders are handled by the pre_status
                // checks inside.
                if (status >= 3) {
                    //已到达
                    line1Iv.setImageResource(R.mipmap.green_line);
                    line1Iv.setVisibility(View.VISIBLE);
                    dotIv.setImageResource(R.mipmap.green_dot);
                    line2Iv.setImageResource(R.mipmap.gray_line);
                    line2Iv.setVisibility(View.VISIBLE);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));

                    // As in the row above, pre_status equal to, below or above this step selects
                    // the closed, greyed or fully green look.
                    if (status == 6) {
                        if (pre_status == 3) {
                            timeTv.setVisibility(View.VISIBLE);
                            timeTv.setText("订单关闭");
                            timeTv.setTextColor(0xFFFF2D4B);
                            funcInfoTv.setVisibility(View.VISIBLE);
                            funcInfoTv.setText(orderDetail.getOrder().getStatus_msg());
                            contentTv.setVisibility(View.GONE);
                        } else if (pre_status < 3) {
                            line1Iv.setImageResource(R.mipmap.gray_line);
                            line1Iv.setVisibility(View.VISIBLE);
                            dotIv.setImageResource(R.mipmap.gray_dot);
                            line2Iv.setImageResource(R.mipmap.gray_line);
                            line2Iv.setVisibility(View.VISIBLE);
                            titleTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));

                            funcInfoTv.setVisibility(View.GONE);
                            contentTv.setVisibility(View.GONE);
                        } else if (pre_status > 3) {
                            line2Iv.setImageResource(R.mipmap.green_line);
                            line2Iv.setVisibility(View.VISIBLE);
                            funcInfoTv.setVisibility(View.GONE);
                        }
                    } else {
                        timeTv.setVisibility(View.GONE);
                        funcInfoTv.setVisibility(View.GONE);

                        // Only status 3 gets the confirm-receipt action; status 4, 5 or an open
                        // status above 3 hides the button.
                        if (status == 3) {
                            funcTv.setVisibility(View.VISIBLE);
                            funcTv.setText("确认收货");
                            funcTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is built and shown each time the button is
                                    // tapped; it is final so that both listeners can close it.
                                    final a_2 dialog = new a_2(OrderDetailActivity.this);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.eo(2);
                                    dialog.X("请确认已收到商品！").W("确认收货")
                                            .d("取消", "确认").H(16.0F).en(0).G(18.0F).show();
                                    // Two listeners are passed: the first only closes the dialog,
                                    // and the second closes it and then sends the receipt request.
                                    dialog.a(new com.flyco.dialog.a.a() {
                                                  @Override
                                                  public void ry() {
                                                      dialog.dismiss();
                                                  }
                                              },
                                            new com.flyco.dialog.a.a() {
                                                @Override
                                                public void ry() {
                                                    // The loading indicator is shown before the request;
                                                    // ReceiveOrderCallback hides it on both success and
                                                    // error.
                                                    dialog.dismiss();
                                                    showLoading();
                                                    ApiClient.confirmReceipt(mContext,
                                                            order_id, new ReceiveOrderCallback());
                                                }
                                            });
                                }
                            });
                        } else {
                            // Hidden explicitly because a recycled row may still show the button
                            // from an earlier bind at status 3.
                            funcTv.setVisibility(View.GONE);
                        }

                        // Status 4 or higher means the last step was reached, so the connector
                        // below this row turns green.
                        if (status >= 4) {
                            line2Iv.setImageResource(R.mipmap.green_line);
                        }
                    }
                } else {
                    //未到达
                    line1Iv.setImageResource(R.mipmap.gray_line);
                    line1Iv.setVisibility(View.VISIBLE);
                    dotIv.setImageResource(R.mipmap.gray_dot);
                    line2Iv.setImageResource(R.mipmap.gray_line);
                    line2Iv.setVisibility(View.VISIBLE);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));

                    funcInfoTv.setVisibility(View.GONE);
                }
            } else if (position == 4) {
                // The last row has no lower connector, so line2Iv is always hidden here.
                line2Iv.setVisibility(View.GONE);
                // The title depends on order type, with type 1 using the same split as the first
                // row.
                if (orderDetail.getOrder().getOrder_type() == 1) {
                    titleTv.setText("待晒单");
                } else {
                    titleTv.setText("已完成");
                }
                descTv.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
                funcTv.setVisibility(View.GONE);
                contentTv.setVisibility(View.GONE);
                funcInfoTv.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);

                // From status 4 the last row is green; status 6 with pre_status 5 stays green,
                // because neither inner branch matches.
                if (status >= 4) {
                    line1Iv.setImageResource(R.mipmap.green_line);
                    line1Iv.setVisibility(View.VISIBLE);
                    dotIv.setImageResource(R.mipmap.green_dot);

                    titleTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));

                    // A closed order only changes this row when it was closed at step 4 (closed
                    // label shown) or earlier (row greyed).
                    if (status == 6) {
                        if (pre_status == 4) {
                            timeTv.setVisibility(View.VISIBLE);
                            timeTv.setText("订单关闭");
                            timeTv.setTextColor(0xFFFF2D4B);
                            funcInfoTv.setVisibility(View.VISIBLE);
                            funcInfoTv.setText(orderDetail.getOrder().getStatus_msg());
                            contentTv.setVisibility(View.GONE);
                        } else if (pre_status < 4) {
                            line1Iv.setImageResource(R.mipmap.gray_line);
                            line1Iv.setVisibility(View.VISIBLE);
                            dotIv.setImageResource(R.mipmap.gray_dot);

                            titleTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                        }
                    }

                } else {
                    //未到达
                    line1Iv.setImageResource(R.mipmap.gray_line);
                    line1Iv.setVisibility(View.VISIBLE);
                    dotIv.setImageResource(R.mipmap.gray_dot);

                    titleTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                }
            }

            // The same view is returned whether it was inflated or reused; all its state was set
            // by the branch above.
            return convertView;
        }
    }


    /**
     * Handles the detail request: on success it hides loading, refreshes the token if asked, and
     * either draws the order or puts the empty view into a state.
     */
    private class OrderDetailCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("----", "订单详情,onError ：" + e.toString());
            hideLoading();
            // Network errors set the empty view to state 0 and leave any previously shown detail
            // on screen.
            emptyView.setState(0);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("----", "订单详情：" + response);
            hideLoading();
            // State 3 is set before the body is parsed, so a non-200 code keeps state 3 and only
            // shows a toast.
            emptyView.setState(3);

            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // When the response flags the token with "y", the token it carries replaces the stored
            // one before the result code is checked.
            if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, resp.getToken());
            }
            // Only the string code "200" counts as success; getCode() is compared with equals, so
            // a null code would throw here.
            if (resp.getCode().equals("200")) {
                // The data field is parsed a second time into the entity; fastjson returns null
                // for a null or empty data string, which leads to the state-0 branch.
                orderDetail = JSONObject.parseObject(resp.getData(), OrderDetailEntity.class);
                if (orderDetail != null) {
                    showOrderDetail();
                } else {
                    // A 200 reply without usable data is treated like an error for the empty view.
                    emptyView.setState(0);
                }
            } else {
                ToastUtils.showToast(resp.getMsg());
            }
        }
    }


    /**
     * Handles the confirm-receipt request started from the shipped row's dialog.
     */
    private class ReceiveOrderCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtils.showToast(R.string.net_error);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("------", "签收订单 ：" + response);
            hideLoading();
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, resp.getToken());
            }
            if (resp.getCode().equals("200")) {
                ToastUtils.showToast("确认成功");
                // On success the detail is reloaded, so the timeline redraws at whatever status
                // the server now reports.
                loadOrderDetail();
            } else {
                ToastUtils.showToast(resp.getMsg());
            }
        }
    }


    /**
     * Asks the server to create a payment for order_id, then hands the returned payment string to
     * PayHelper with listeners for each outcome.
     */
    void payOrder() {
        showLoading();
        ApiClient.payOrder(mContext, order_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(" payOrder，onError : " + e.toString());
                hideLoading();
                ToastUtils.showToast(R.string.net_error);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(" payOrder : " + response);
                hideLoading();

                // The response uses the same token and code handling as the other two callbacks.
                CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, resp.getToken());
                }
                if (resp.getCode().equals("200")) {
                    // The data field is parsed again as a JSON object. The payment string is read
                    // from its "lordaNiaOrderString" key.
                    JSONObject object = JSONObject.parseObject(resp.getData());
                    // PayHelper is created per attempt with the activity, and its listener is
                    // assigned before pay is called.
                    PayHelper payHelper = new PayHelper(mActivity);
                    // Only onSuccess reloads anything; cancel, pending and failure just show a
                    // toast and leave the screen as it was.
                    payHelper.callback = new PayHelper.PaymentResultListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("支付成功");
                            // Reloads this screen and posts a "refresh_my_order" event with an
                            // empty Object payload, so that subscribers to that tag can refresh
                            // too.
                            loadOrderDetail();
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
                    // If the data object has no such key, getString returns null and that null is
                    // passed to pay.
                    payHelper.pay(object.getString("lordaNiaOrderString"));
                } else {
                    ToastUtils.showToast(resp.getMsg());
                }
            }
        });
    }

}
