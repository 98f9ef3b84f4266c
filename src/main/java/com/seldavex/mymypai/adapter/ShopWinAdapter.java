/*
 * Binds finished-deal rows: picture and type watermark with placeholder fallbacks, the winner's
 * nickname and user ID, the deal time, the saving rate and the deal price. The status badge is
 * always shown. Tapping a row opens BidDetailActivity for that item, with data_type 0 and the id
 * as a string.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.frame.base.util.PriceFormatter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.ShopEntity;
import com.frame.base.util.StringUtils;

/**
 * <b>成交商品适配器</b>
 */
public class ShopWinAdapter extends BaseItemAdapter<ShopEntity> {

    private Context mContext;

    public ShopWinAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ShopEntity item) {
        ImageView picIv = (ImageView) holder.findView(R.id.picIv);
        ImageView typeIv = (ImageView) holder.findView(R.id.typeIv);

        // An empty header URL shows the default picture without starting a load.
        if (!StringUtils.isEmpty(item.getGood_header())) {
            String url = item.getGood_header();
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.default_pic)
                    .into(picIv);
        } else {
            picIv.setImageResource(R.mipmap.default_pic);
        }


        if (!StringUtils.isEmpty(item.getGood_info_type_watermark())) {
            typeIv.setVisibility(View.VISIBLE);
            String url = item.getGood_info_type_watermark();
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.label_default)
                    .into(typeIv);
        } else {
            // INVISIBLE keeps the watermark's space, so rows with and without a watermark line up.
            typeIv.setVisibility(View.INVISIBLE);
        }

        // Always visible here, unlike in ShopListAdapter, which shows the badge only for finished
        // deals.
        holder.findView(R.id.statusIv).setVisibility(View.VISIBLE);
        holder.setText(R.id.winNameTv, "成交人："+item.getNick_name());
        holder.setText(R.id.timeTv, item.getGood_deal_time());
        holder.setText(R.id.winIdTv, "用户ID：" + item.getDeal_user_id());

        // save_rate is multiplied by 100 before formatting. For example, 0.825 becomes 82.5,
        // followed by "%".
        holder.setText(R.id.rateTv, PriceFormatter.formatDecimal(item.getSave_rate() * 100.0) + "%");

        holder.setText(R.id.dealPriceTv,"成交价：￥"+PriceFormatter.formatDecimal(item.getGood_deal_price()));

        // The listener is replaced on every bind, so a reused row opens the item it currently
        // shows.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BidDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_type", 0);
                intent.putExtra("data_id", "" + item.getId());
                mContext.startActivity(intent);
            }
        });
    }

}
