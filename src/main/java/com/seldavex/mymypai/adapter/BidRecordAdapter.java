/*
 * Binds bid-history rows: avatar, nickname, city, a title and the offered price. The row at
 * position 0 is drawn in the main color and all others in the normal text color. Both branches set
 * every text color, so a reused row never keeps the highlight. The title and the flag icon come
 * from the record's type and bid_type.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.frame.base.util.CircleTransform;
import com.frame.base.util.PriceFormatter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.BidDetailEntity;

/**
 * <b>下注记录适配器</b>
 */
public class BidRecordAdapter extends BaseItemAdapter<BidDetailEntity.BidRecordListEntity> {

    private Context mContext;


    public BidRecordAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, BidDetailEntity.BidRecordListEntity bidRecordListEntity) {
        ImageView headerIv = (ImageView) holder.findView(R.id.headerIv);
        ImageView flagIv = (ImageView) holder.findView(R.id.flagIv);
        TextView nameTv = (TextView) holder.findView(R.id.nameTv);
        TextView titleTv = (TextView) holder.findView(R.id.titleTv);
        TextView cityTv = (TextView) holder.findView(R.id.cityTv);
        TextView priceTv = (TextView) holder.findView(R.id.priceTv);
        //第一条记录高亮显示
        if (holder.getPosition() == 0) {
            nameTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            titleTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            cityTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            nameTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));
            titleTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));
            cityTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));
            priceTv.setTextColor(mContext.getResources().getColor(R.color.main_txt));
        }

        //头像
        String url = bidRecordListEntity.getHeader();
        // The avatar is loaded through CircleTransform. While it loads, or if it fails, the gray
        // default header is shown.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_header_gray)
                .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                .into(headerIv);

        //获取type和bid_type
        String title = "";
        int type = bidRecordListEntity.getType();//1:兑换套餐,2:报名
        int bid_type = bidRecordListEntity.getBid_type();

        // For type 0 the flag is hidden only when bid_type is 0, and the title is the record's
        // status text. For example, type 0 with bid_type 1 shows the flag and the status.
        if (type == 0) {
            if (bid_type == 0) {
                flagIv.setVisibility(View.INVISIBLE);
            } else {
                flagIv.setVisibility(View.VISIBLE);
            }
            title = bidRecordListEntity.getStatus();
        } else {
            // 其余类型隐藏标记图标
            flagIv.setVisibility(View.INVISIBLE);

            // Types 1 and 2 get fixed labels. Any other value, such as 3, leaves the title empty
            // and the flag hidden.
            if (type == 1) {
                title = "兑换套餐";
            } else if (type == 2) {
                title = "报名";
            }
        }

        titleTv.setText(title);

        nameTv.setText(bidRecordListEntity.getNick_name());
        cityTv.setText(bidRecordListEntity.getAddress());

        // The offered price goes through formatDecimal with a "￥" prefix.
        priceTv.setText("￥" + PriceFormatter.formatDecimal(bidRecordListEntity.getOffer_price()));
    }
}
