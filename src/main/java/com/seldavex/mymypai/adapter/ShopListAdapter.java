/*
 * Shows auction goods as reusable rows, each with a title, a picture, a type watermark, a price
 * and a look that depends on its status. Tapping a row opens BidDetailActivity for that item.
 * updateItems copies fresh prices, countdowns and statuses onto the shared entities and then
 * redraws. During the redraw, getView compares each live item's new price text with the text the
 * reused row last showed. If the two differ, the price flashes. viewCache records every row that
 * has been handed out, and the flash only happens once it is non-empty. clearCache empties it.
 */
package com.seldavex.mymypai.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.frame.base.util.PriceFormatter;
import com.frame.base.util.StringUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.entity.UpItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>竞拍商品Adapter</b>
 */
public class ShopListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this list with the caller's own list. Adapter and caller therefore
     * share the same ShopEntity objects, and updateItems changes those objects in place.
     */
    private List<ShopEntity> shopList = new ArrayList<>();
    /**
     * Keyed by position. Only its size is read, to decide whether a price change should animate.
     */
    private Map<Integer, View> viewCache = new HashMap<>();
    private boolean enabled = false;
    /**
     * Holds the row's child views in the row's tag, so a reused row skips the findViewById
     * lookups.
     */
    private static class ShopViewHolder {
        TextView titleTv;
        TextView priceTv;
        ImageView picIv;
        ImageView typeIv;
        ImageView statusIv;//已结束状态
        CountdownView countdownTv;//倒计时
        TextView joinTv;//参与View
        ShopEntity shop;//上次绑定的商品
    }

    public ShopListAdapter(Context c, List<ShopEntity> shopList) {
        this.mContext = c;
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // up after the next notifyDataSetChanged.
        this.shopList = shopList;
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    /**
     * After this call, the next getView sees an empty cache and skips the price comparison. It
     * then refills the cache, so later rows in the same redraw can animate again.
     */
    public void clearCache(){
        viewCache.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShopViewHolder holder;
        if (convertView == null) {
            holder = new ShopViewHolder();
            convertView = View.inflate(mContext, R.layout.item_classify, null);

            holder.titleTv = convertView.findViewById(R.id.titleTv);
            holder.priceTv = convertView.findViewById(R.id.priceTv);
            holder.picIv = convertView.findViewById(R.id.picIv);
            holder.typeIv = convertView.findViewById(R.id.typeIv);
            holder.statusIv = convertView.findViewById(R.id.statusIv);
            holder.countdownTv = convertView.findViewById(R.id.timerTv);
            holder.joinTv = convertView.findViewById(R.id.joinTv);

            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        // Final so the click listener below captures the entity bound in this call. The listener
        // is reset on every bind, so a reused row opens its current item.
        final ShopEntity shop = shopList.get(position);

        holder.titleTv.setText(shop.getGood_name());

        // An empty header URL shows the default picture instead of starting a Glide load.
        if (!StringUtils.isEmpty(shop.getGood_header())) {
            String url = shop.getGood_header();
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.default_pic)
                    .into(holder.picIv);
        } else {
            holder.picIv.setImageResource(R.mipmap.default_pic);
        }

        if (!StringUtils.isEmpty(shop.getGood_info_type_watermark())) {
            holder.typeIv.setVisibility(View.VISIBLE);
            String url = shop.getGood_info_type_watermark();
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.label_default)
                    .into(holder.typeIv);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its layout space whether or not a
            // watermark exists.
            holder.typeIv.setVisibility(View.INVISIBLE);
        }

        // A finished deal shows the status badge and the overlay background on the join view. Its
        // price is set without any change check.
        if (!StringUtils.isEmpty(shop.getStatus()) && shop.getStatus().equals("已成交")) {//已成交
            holder.statusIv.setVisibility(View.VISIBLE);
            holder.countdownTv.start(Long.valueOf("0"));
            holder.joinTv.setBackgroundColor(mContext.getResources().getColor(R.color.bgColor_overlay));
            holder.priceTv.setText("￥" + PriceFormatter.formatDecimal(shop.getCurrent_price()));
        }else if (!StringUtils.isEmpty(shop.getStatus()) && shop.getStatus().equals("准备中")) {
            holder.statusIv.setVisibility(View.GONE);
            holder.joinTv.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            holder.countdownTv.start(0L);
            holder.priceTv.setText("￥" + PriceFormatter.formatDecimal(shop.getCurrent_price()));
        } else {
            holder.statusIv.setVisibility(View.GONE);
            holder.joinTv.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            // The countdown is scaled by 1000 before it is passed on. For example, 15 becomes
            // 15000.
            holder.countdownTv.start(Long.valueOf(shop.getCountdown() * 1000));
            if(viewCache.size() > 0 && holder.shop == shop){
                // oldTxt is whatever the reused row last displayed for this same item. For
                // example, "￥12.30" compared with a new "￥12.40" counts as a
                // change.
                String oldTxt = holder.priceTv.getText().toString().trim();
                holder.priceTv.setText("￥" + PriceFormatter.formatDecimal(shop.getCurrent_price()));
                if(!oldTxt.equals(holder.priceTv.getText().toString().trim())){
                    // The price bounces in for 700 ms. The listener paints its background in the
                    // main color when the animation starts and sets it back to transparent when it
                    // ends.
                    YoYo.with(Techniques.Landing)
                            .duration(700)
                            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    holder.priceTv.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    holder.priceTv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .playOn(holder.priceTv);

                }else {
                    // Same text as before, so the price is rewritten without an animation.
                    holder.priceTv.setText("￥" + PriceFormatter.formatDecimal(shop.getCurrent_price()));
                }


            }else{
                // The cache is empty, for example on the first bind after construction or
                // clearCache, or the row last showed another item, so no comparison is made.
                holder.priceTv.setText("￥" + PriceFormatter.formatDecimal(shop.getCurrent_price()));
            }

        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BidDetailActivity.class);
                // NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_type", 0);
                // The id is passed as a string built by concatenation.
                intent.putExtra("data_id", "" + shop.getId());
                mContext.startActivity(intent);
            }
        });
        // Rows are reused, so one view can end up stored under several positions. Each put
        // replaces the earlier entry for that position.
        viewCache.put(position, convertView);
        holder.shop = shop;
        return convertView;
    }

    /**
     * 按下标用新数据更新商品的价格、倒计时和状态
     */
    public void updateItems(int pos, List<UpItemEntity> upItems) {
        // Updates are paired with goods by list index: upItems[i] updates shopList[i]. With 3
        // updates and 2 goods, the first two are applied and the third is dropped. If either list
        // is empty, nothing is changed and no redraw happens.
        if (upItems.size() != 0) {
            if (shopList.size() != 0) {
                for (int i = 0; i < upItems.size(); i++) {
                    UpItemEntity item = upItems.get(i);
                    if(i < shopList.size()){
                        ShopEntity entity = shopList.get(i);
                        entity.setBid_countdown(item.getBid_countdown());
                        entity.setCurrent_price(item.getCurrent_price());
                        entity.setLast_reset_countdown_time(item.getLast_reset_countdown_time());
                        entity.setCountdown(item.getCountdown());
                        entity.setStatus(item.getStatus());
                        entity.setCurrent_user_nick_name(item.getCurrent_user_nick_name());
                        entity.setStart_countdown(item.getStart_countdown());
                        shopList.set(i, entity);
                    }
                }
                // Triggers getView for the visible rows. That is where changed prices of live
                // items get animated.
                notifyDataSetChanged();
            }
        }
    }

}
