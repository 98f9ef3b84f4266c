/*
 * Shows each recent deal as a row with a round avatar, the buyer's nickname, deal time, user id, a
 * colored deal price and a savings percentage, and opens BidDetailActivity for that deal on tap.
 * Both the price and the rate pass through PriceFormatter, so the digits shown depend on that
 * formatter.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.frame.base.utils.CircleTransform;
import com.frame.base.utils.PriceFormatter;
import com.frame.base.utils.StringUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.LatestDealEntity;

public class LatestDealAdapter extends BaseItemAdapter<LatestDealEntity> {


    private Context mContext;

    public LatestDealAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final LatestDealEntity entity) {
        ImageView headerIv = (ImageView) holder.findView(R.id.headerIv);
        // With no avatar URL the gray default is set directly; otherwise Glide loads the URL,
        // rounds it, and passes the same default to dL.
        if (!StringUtils.isEmpty(entity.getHeader())) {
            String header_url = entity.getHeader();
            Glide.with(mContext)
                    .load(header_url)
                    .placeholder(R.mipmap.default_header_gray)
                    .transform(new CircleTransform(mContext))
                    .into(headerIv);
        } else {
            headerIv.setImageResource(R.mipmap.default_header_gray);
        }

        holder.setText(R.id.winNameTv, "成交人：" + entity.getNick_name());
        holder.setText(R.id.timeTv, entity.getGood_deal_time());
        holder.setText(R.id.winerIdTv, "用户ID：" + entity.getDeal_user_id());

        TextView priceTv = (TextView) holder.findView(R.id.priceTv);
        // Html.fromHtml reads the font tag, so only the currency sign and the amount appear in
        // #ff2d4d, after a label in the normal text color.
        priceTv.setText(Html.fromHtml("成交价：<font color=#ff2d4d>￥" + PriceFormatter.format(entity.getGood_deal_price() ) + "</font>"));

        // save_rate is scaled from a fraction to a percentage: 0.35 becomes 35.0 before it is
        // formatted, and then "%" is added.
        holder.setText(R.id.rateTv, PriceFormatter.format(entity.getSave_rate() * 100.0) + "%");

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BidDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_type", 0);
                // The id is sent as a String, not as a number, along with data_type 0.
                intent.putExtra("data_id", String.valueOf(entity.getId()));
                mContext.startActivity(intent);
            }
        });
    }

}
