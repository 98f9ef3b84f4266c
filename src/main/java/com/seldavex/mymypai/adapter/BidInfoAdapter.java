/*
 * Fills a bid rules card from one BidInfoMapEntity. It shows the starting price, the countdown in
 * seconds, the price per bid and the increment, with each price formatted by PriceFormatter behind
 * a yuan sign.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;

import com.frame.base.util.PriceFormatter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.BidDetailEntity;

public class BidInfoAdapter extends BaseItemAdapter<BidDetailEntity.BidInfoMapEntity> {

    public BidInfoAdapter(Context context, int cardLayoutId) {
        super(context, cardLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, BidDetailEntity.BidInfoMapEntity item) {
        // A null item sets no text, so the card's views keep whatever they held before.
        if (item != null) {
            holder.setText(R.id.startPriceTv, "￥" + PriceFormatter.format(item.getLowest_price()));
            holder.setText(R.id.countdownTv, item.getBid_countdown() + "s");
            holder.setText(R.id.rulePriceTv, "￥" + PriceFormatter.format(item.getGood_single_offer_price()) + "/次");
            holder.setText(R.id.addPriceTv, "￥" + PriceFormatter.format(item.getGood_single_price()));

            // The first rule sentence repeats the increment shown in addPriceTv; both texts come
            // from getGood_single_price.
            holder.setText(R.id.rule1Tv, "（1）所有商品均从起拍价开始，每一次出价都会消耗一定数量的余额，同时商品价格以"
                    + PriceFormatter.format(item.getGood_single_price()) + "元递增。");
        }
    }
}
