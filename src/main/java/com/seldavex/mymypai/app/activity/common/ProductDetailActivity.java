/*
 * Shows one product fetched by the id passed in the launching intent, and lets the user favourite
 * it, add a chosen quantity to the cart, or go on to order confirmation. initViews reads the id,
 * wires the listeners and attaches the banner to imgList; initData then calls loadDetail, whose
 * success stores productDetail and calls bindProductDetail to fill the views. The quantity dialog,
 * the favourite toggle and the stock-based button state all read the productDetail that loadDetail
 * stored, and toggleCollect writes its isCollection flag back. The banner's automatic paging
 * follows the lifecycle: started after binding and on resume when images exist, stopped on pause.
 */
package com.seldavex.mymypai.app.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.frame.base.utils.PriceUtils;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.profile.OrderConfirmActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.ImgEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.ProductDetailEntity;
import com.seldavex.mymypai.http.CartApi;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.RetrofitHelper;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.http.base.HttpResult;
import com.seldavex.mymypai.widget.EmptyView;
import com.seldavex.mymypai.widget.WatcherEditText;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topTitleView)
    View topTitleView;
    @Bind(R.id.topBackIv)
    ImageView topBackIv;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.backIv)
    ImageView backIv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.priceTv)
    TextView priceTv;
    @Bind(R.id.marketPriceTv)
    TextView marketPriceTv;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.discountTv)
    TextView discountTv;
    @Bind(R.id.detailView)
    LinearLayout detailView;
    @Bind(R.id.collectTv)
    TextView collectTv;
    @Bind(R.id.addCartTv)
    TextView addCartTv;
    @Bind(R.id.buyTv)
    TextView buyTv;
    /**
     * The banner is given this same list in initViews, so bindProductDetail refills it in place
     * and then notifies the banner instead of passing a new list.
     */
    private List<ImgEntity> imgList = new ArrayList<>();
    private String productId = "";
    /**
     * Null until the first successful loadDetail response; bindProductDetail, the quantity dialog
     * and toggleCollect all read it.
     */
    private ProductDetailEntity productDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.act_product_detail;
    }

    @Override
    protected void initViews() {
        // Read before anything else, since loadDetail, toggleCollect, the cart call and the order
        // string all send this id.
        productId = getIntent().getStringExtra("productId");

        // show the top bar once the page has been scrolled
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Compares the scroll offset in pixels against 14: at a scrollY of 15 the
                        // top bar appears, and at 14 or less it is hidden again, so scrolling back
                        // to the top removes it.
                        if (scrollView.getScrollY() > 14) {
                            topTitleView.setVisibility(View.VISIBLE);
                        } else {
                            topTitleView.setVisibility(View.GONE);
                        }
                    }
                });
        topBackIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        collectTv.setOnClickListener(this);
        addCartTv.setOnClickListener(this);
        buyTv.setOnClickListener(this);

        // The creator makes a fresh BannerImageHolder per page, and each holder keeps its own
        // ImageView between createView and UpdateUI.
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, imgList).setPageIndicator(new int[]{R.mipmap.banner_focus_dot_none, R.mipmap.banner_focus_dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("商品详情");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reloads in every state except 4, so the empty view serves as the retry
                // control after a failed load.
                if (emptyView.getState() != 4) {
                    loadDetail();
                }
            }
        });
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topBackIv:
            case R.id.backIv:
                finish();
                break;
            case R.id.collectTv:
                // Without a login the tap shows a toast, starts LoginActivity and returns, so
                // toggleCollect only runs for a logged-in user.
                if (MySelfInfo.getInstance().isLogin() == false) {
                    ToastUtils.show("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return;
                }
                toggleCollect();
                break;
            case R.id.addCartTv:
                addToCartOrBuy(false);
                break;
            case R.id.buyTv:
                addToCartOrBuy(true);
                break;
        }
    }

    /**
     * isBuy picks what the dialog's confirm button does: true opens order confirmation with the
     * chosen quantity, false posts the quantity to the cart. The login check comes first, so
     * without a login no dialog is built.
     */
    void addToCartOrBuy(final boolean isBuy) {
        if (MySelfInfo.getInstance().isLogin() == false) {
            ToastUtils.show("请先登录");
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dialog_product_num, null);
        ImageView picView = (ImageView) view.findViewById(R.id.picIv);
        Glide.with(this)
                .load(productDetail.getGood_header()).placeholder(R.mipmap.banner_default).into(picView);
        TextView priceView = (TextView) view.findViewById(R.id.priceTv);
        TextView marketPriceView = (TextView) view.findViewById(R.id.marketPriceTv);
        float good_price = productDetail.getGood_self_shop_price();
        priceView.setText(PriceUtils.format(good_price));
        float good_price1 = productDetail.getGood_price();
        // The market price row is shown only when it is higher than the shop price; for a shop
        // price of 79 and a market price of 99 it shows the 99 with a strike-through, and for
        // equal prices it is hidden.
        if (good_price1 > good_price) {
            marketPriceView.setVisibility(View.VISIBLE);
            marketPriceView.setText("￥" + PriceUtils.format(good_price1));
        } else {
            marketPriceView.setVisibility(View.GONE);
        }
        marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final WatcherEditText numEt = (WatcherEditText) view.findViewById(R.id.numEt);
        final ImageView subView = (ImageView) view.findViewById(R.id.subIv);
        ((ImageView) view.findViewById(R.id.addIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so the first tap on an empty field sets it to 1.
                int num = 0;
                if (!numEt.getText().toString().equals("")) {
                    num = Integer.parseInt(numEt.getText().toString());
                }
                // Stops at the stock count: with a stock of 3, taps raise the field 1, 2, 3 and
                // the next tap only shows the out-of-stock toast.
                if (num < productDetail.getStock()) {
                    numEt.setText((num + 1) + "");
                } else {
                    ToastUtils.show("库存不足了");
                }
            }
        });
        subView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                if (!numEt.getText().toString().equals("")) {
                    num = Integer.parseInt(numEt.getText().toString());
                }
                // Never goes below 1; at 1 a tap leaves the field unchanged.
                if (num > 1) {
                    numEt.setText((num - 1) + "");
                }
            }
        });
        ((TextView) view.findViewById(R.id.sureTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                if (!numEt.getText().toString().equals("")) {
                    num = Integer.parseInt(numEt.getText().toString());
                }
                // Checks the typed value again, because the field can be edited directly and need
                // not come from the plus and minus buttons: 0 or empty gets one toast, a count
                // above stock gets the out-of-stock toast, and only a value from 1 to stock closes
                // the dialog.
                if (num <= 0) {
                    ToastUtils.show("请添加商品数量");
                } else if (num > productDetail.getStock()) {
                    ToastUtils.show("库存不足了");
                } else {
                    dialog.dismiss();
                    if (isBuy) {
                        JSONArray goods = new JSONArray();
                        // Each entry is the product id and count joined by an asterisk, so product
                        // 42 with a count of 2 is sent as the one-element array ["42*2"].
                        goods.add(productId + "*" + num);
                        Intent intent = new Intent(mActivity, OrderConfirmActivity.class);
                        intent.putExtra("goods", goods.toString());
                        mActivity.startActivity(intent);
                    } else {
                        // The request runs on the IO scheduler and its result is delivered on the
                        // main thread, which the toasts in the observer rely on.
                        RetrofitHelper
                                .getRetrofit()
                                .create(CartApi.class)
                                .addCart(Integer.parseInt(productId), num)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<HttpResult<String>>() {
                                    @Override
                                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(HttpResult<String> resp) {
                                        // A reply that arrives but reports failure shows the same
                                        // failure toast as a network error in onError.
                                        if (resp.isSuccess()) {
                                            ToastUtils.show(mActivity.getString(R.string.cart_add_success));
                                        } else {
                                            ToastUtils.show(mActivity.getString(R.string.cart_add_failed));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.show(mActivity.getString(R.string.cart_add_failed));
                                    }
                                });
                    }
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void loadDetail() {
        // The loading indicator is hidden on every path below, whether the call errors, returns
        // code 200 or returns any other code.
        showLoading();
        ApiClient.getGoodsDetail(mContext, productId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                emptyView.setState(0);
            }

            @Override
            public void onResponse(String response, int id) {
                com.seldavex.mymypai.utils.LogUtils.e("--------", "获取产品详情 ：" + response);
                CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                // The code is compared as the string "200"; any other value is handled like a
                // network error and sets the empty view to state 0.
                if (baseResp.getCode().equals("200")) {
                    hideLoading();
                    emptyView.setState(3);
                    // productDetail has to be stored before bindProductDetail runs, since that
                    // method reads every value from it.
                    productDetail = JSONObject.parseObject(baseResp.getData(),
                            ProductDetailEntity.class);
                    bindProductDetail();
                } else {
                    hideLoading();
                    emptyView.setState(0);
                }
            }
        });
    }

    void bindProductDetail() {
        //  顶部标题
        topTitleTv.setText(productDetail.getGood_name());
        //  轮播图
        imgList.clear();
        if (!StringUtils.isEmpty(productDetail.getGood_imgs())) {
            // The image string is split on a literal double bar, escaped because split takes a
            // regular expression; "a.jpg||b.jpg" gives two banner entries, and empty pieces such
            // as the leading one in "||a.jpg" are skipped.
            String[] imgarry = productDetail.getGood_imgs().split("\\|\\|");
            if (imgarry != null) {
                for (String aImgarry : imgarry) {
                    if (!StringUtils.isEmpty(aImgarry)) {
                        imgList.add(new ImgEntity(aImgarry));
                    }
                }
            }
        }
        // The banner was given imgList in initViews, so it only sees the refilled list after this
        // notify; paging then starts at a 4000 ms interval.
        banner.notifyDataSetChanged();
        banner.startTurning(4000);
        // Opens on page 1 when there are two or more images and on page 0 otherwise.
        if (imgList.size() > 1) {
            banner.setcurrentitem(1);
        } else {
            banner.setcurrentitem(0);
        }

        float good_price = productDetail.getGood_self_shop_price();
        priceTv.setText(PriceUtils.format(good_price));

        float good_price1 = productDetail.getGood_price();
        if (good_price1 > good_price) {
            marketPriceTv.setVisibility(View.VISIBLE);
            marketPriceTv.setText("市场价 ￥" + PriceUtils.format(good_price1));
        } else {
            marketPriceTv.setVisibility(View.GONE);
        }
        // The strike-through flag is added whether or not the row is visible, so a later showing
        // of the row is drawn struck through.
        marketPriceTv.getPaint().setFlags(marketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        nameTv.setText(productDetail.getGood_name());

        //代金券

        discountTv.setText("单件最多优惠" + (int) productDetail.getCoupon_amount() + "元");

        //  详情图
        detailView.removeAllViewsInLayout();
        // Detail images use the same double-bar separator as the banner; each non-empty URL gets
        // its own full-width ImageView with a 5 dp top margin, added in order under the previously
        // cleared container.
        String[] detailImgs = productDetail.getGood_detail_imgs().split("\\|\\|");
        for (String detailImg : detailImgs) {
            if (!StringUtils.isEmpty(detailImg)) {
                ImageView imageView = new ImageView(this);
                Glide
                        .with(this)
                        .load(detailImg)
                        .placeholder(R.mipmap.banner_default).into(imageView);
                // Adjusting view bounds lets the wrap-content height follow the loaded image's
                // aspect ratio at full width.
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, com.seldavex.mymypai.utils.DensityUtils.dp2px(this, 5), 0, 0);
                detailView.addView(imageView, param);
            }
        }

        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; the icon sits above the text.
        if (productDetail.getIsCollection() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.collect_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectTv.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.collect_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectTv.setCompoundDrawables(null, drawable, null, null);
        }

        // At zero or negative stock the cart button is hidden and the buy button is relabelled and
        // greyed; it keeps its click listener.
        if (productDetail.getStock() <= 0) {
            addCartTv.setVisibility(View.GONE);
            buyTv.setText("你来晚了，没货了");
            buyTv.setTextColor(0xFF808080);
            buyTv.setBackgroundColor(0xFFD7D7D7);
        } else {
            addCartTv.setVisibility(View.VISIBLE);
            buyTv.setText("立即购买");
            buyTv.setTextColor(0xFFFFFFFF);
            buyTv.setBackgroundColor(0xFFFF2D4B);
        }
    }

    private void toggleCollect() {
        // Only called from onClick after the login check has passed.
        ApiClient.toggleCollect(mContext, productId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("收藏失败");
            }

            @Override
            public void onResponse(String response, int id) {
                CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                // When the reply sets token_timeout to "y", the returned token is stored before
                // the result code is looked at, so the token is refreshed even if the toggle
                // itself fails.
                if (StringUtils.isEmpty(baseResp.getToken_timeout()) == false && baseResp.getToken_timeout()
                        .equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
                }
                // On success the local flag and icon flip without reloading the product: 1 becomes
                // 0 with the off icon, and anything else becomes 1 with the on icon.
                if (baseResp.getCode().equals("200")) {
                    if (productDetail.getIsCollection() == 1) {
                        productDetail.setIsCollection(0);
                        Drawable drawable = getResources().getDrawable(R.mipmap.collect_off);
                        drawable
                                .setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        collectTv.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        productDetail.setIsCollection(1);
                        Drawable drawable = getResources().getDrawable(R.mipmap.collect_on);
                        drawable
                                .setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        collectTv.setCompoundDrawables(null, drawable, null, null);
                    }
                } else {
                    ToastUtils.show(baseResp.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts paging only when bindProductDetail has filled imgList, so an empty banner is
        // not started before the first load.
        if (imgList != null && imgList.size() > 0) {
            banner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paging stops whenever the screen leaves the foreground, and onResume starts it again.
        banner.stopTurning();
    }

    public class BannerImageHolder implements Holder<ImgEntity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // UpdateUI draws into the view kept here, so each holder serves only the one page view
            // it created.
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ImgEntity data) {
            String imgUrl = data.imgUrl;
            // An empty URL loads the default banner image directly, so the page never stays blank.
            if (StringUtils.isEmpty(imgUrl)) {
                Glide
                        .with(mContext)
                        .load(Integer.valueOf(R.mipmap.banner_default))
                        .placeholder(R.mipmap.banner_default).into(imageView);
            } else {
                Glide
                        .with(mContext)
                        .load(imgUrl)
                        .placeholder(R.mipmap.banner_default).into(imageView);
            }
        }
    }
}
