/*
 * Presents either a mall product or a shop auction item to a list row, with one class serving
 * both. The constructor used sets mallFlag and fills only the matching entity, and every getter
 * branches on that flag. Static helpers load images and format money text into views. The click
 * handlers open a detail screen or add the item to the cart through CartApi2, reporting the result
 * with a toast and an EventBus event.
 */
package com.seldavex.mymypai.listener;

import android.databinding.BaseObservable;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.activity.common.ProductDetailActivity;
import com.seldavex.mymypai.entity.MallItemEntity;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.http.CartApi2;
import com.seldavex.mymypai.http.base.Fault;
import com.seldavex.mymypai.utils.DimenUtils;
import com.seldavex.mymypai.utils.NavigationHelper;
import com.seldavex.mymypai.utils.PriceFormatter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public class MallItemViewModel extends BaseObservable {
    private MallItemEntity mallItem;
    /**
     * True only when built from a MallItemEntity; the entity for the other mode stays null, so
     * every getter must branch on this flag.
     */
    private Boolean mallFlag;
    private ShopEntity shopItem;

    public Boolean isMall() {
        return mallFlag;
    }

    public MallItemViewModel(MallItemEntity mallItemEntity) {
        mallItem = mallItemEntity;
        mallFlag = true;
    }

    public MallItemViewModel(ShopEntity shopItemEntity) {
        shopItem = shopItemEntity;
        mallFlag = false;
    }

    public int getId() {
        return mallFlag ? mallItem.getId() : shopItem.getId();
    }

    public String getGoodHeader() {
        return mallFlag ? mallItem.getGoodHeader() : shopItem.getGood_header();
    }

    public String getName() {
        return mallFlag ? mallItem.getGoodName() : shopItem.getGood_name();
    }

    /**
     * Shop items have no sales count and report 0; in mall mode, area and status below are empty
     * strings.
     */
    public int getSoldNum() {
        return mallFlag ? mallItem.getSoldNum() : 0;
    }

    public String getMarketPriceStr() {
        return mallFlag ? mallItem.getMarketPriceStr() : shopItem.getMarketPriceStr();
    }

    public String getShopPriceStr() {
        return mallFlag ? mallItem.getShopPriceStr() : shopItem.getCurrentPriceStr();
    }

    public String getGoodArea() {
        return mallFlag ? "" : shopItem.getGood_area();
    }

    public String getStatus() {
        return mallFlag ? "" : shopItem.getStatus();
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, Drawable drawable) {
        // An empty url loads only the given drawable; otherwise the url is loaded, with the
        // drawable passed along in the same request chain.
        if (StringUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load((String) null).placeholder(drawable).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url).placeholder(drawable).into(imageView);
        }
    }

    public static void bindMoneyText(TextView textView, String str) {
        // The amount is formatted by StringUtils.formatMoney and placed into the all_money_unit
        // string, then the text size is adjusted to the result.
        textView.setText(String.format(textView.getContext().getString(R.string.all_money_unit), StringUtils.formatMoney(str)));
        DimenUtils.adjustTextSize(textView);
    }

    public static void loadImage(ImageView imageView, String url) {
        // The argument order is swapped for PriceFormatter, which takes the url first.
        PriceFormatter.loadImage(url, imageView);
    }

    public void onItemClick(View v, int id) {
        // Mall items open ProductDetailActivity with the id under productId; shop items open
        // BidDetailActivity with data_type 0 and the id under data_id. In both cases the id is
        // passed as a string.
        if (mallFlag) {
            Intent intent = new Intent(v.getContext(), ProductDetailActivity.class);
            intent.putExtra("productId", String.valueOf(id));
            v.getContext().startActivity(intent);
            return;
        }
        Intent intent = new Intent(v.getContext(), BidDetailActivity.class);
        intent.putExtra("data_type", 0);
        intent.putExtra("data_id", String.valueOf(id));
        v.getContext().startActivity(intent);
    }

    public void addToCart(final View v, int id) {
        // The request is sent only when redirectIfNotLoggedIn returns false; otherwise nothing
        // more happens here.
        if (!NavigationHelper.redirectIfNotLoggedIn(v.getContext())) {
            // Adds a quantity of 1 for the given id.
            new CartApi2().addCart(id, 1).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onSuccess(String s) {
                    onAddCartSuccess(s);
                }

                @Override
                public void onError(Throwable e) {
                    // A Fault produces a toast with its message; any other error shows the plain
                    // failure text.
                    if (e instanceof Fault) {
                        ToastUtils.show(v.getContext().getString(R.string.cart_add_failed) + ": " + ((Fault) e).getMessage());
                    } else {
                        ToastUtils.show(v.getContext().getString(R.string.cart_add_failed));
                    }
                }

                public void onAddCartSuccess(String goodId) {
                    ToastUtils.show(v.getContext().getString(R.string.cart_add_success));
                    // Posts Integer 1 under the tag add_cart, so EventBus subscribers to that tag
                    // can update.
                    EventBus.getDefault().post(Integer.valueOf(1), "add_cart");
                }
            });
        }
    }

}
