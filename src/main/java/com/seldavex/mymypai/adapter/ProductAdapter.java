/*
 * Binds the goods of one order detail into rows, each repeating the shop header from values stored
 * on the adapter. Callers set the order type and shop info through setOrder_type and setShopInfo
 * before rows are bound, because convert reads those fields and nothing else for them. Until they
 * are set, order_type is 0 and the shop name and logo are null.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.frame.base.utils.PriceFormatter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.OrderDetailEntity;

public class ProductAdapter extends BaseItemAdapter<OrderDetailEntity.GoodsEntity> {
    private Context mContext;
    /**
     * Stays 0 until setOrder_type is called, and 0 takes the non-1 branch in convert.
     */
    private int order_type;
    private String shop;
    private String shop_logo;

    public ProductAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setShopInfo(String shop, String shop_logo) {
        this.shop = shop;
        this.shop_logo = shop_logo;
    }

    @Override
    protected void convert(ViewHolder holder, OrderDetailEntity.GoodsEntity entity) {
        ImageView logoIv = (ImageView) holder.findView(R.id.logoIv);
        // The logo and shop name are the same for every row, taken from setShopInfo rather than
        // from the goods entity.
        Glide.with(mContext)
                .load(shop_logo)
                .placeholder(R.mipmap.shop_logo_default)
                .into(logoIv);
        holder.setText(R.id.shopTv, shop);

        ImageView picIv = (ImageView) holder.findView(R.id.picIv);
        String url = entity.getGood_header();
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_pic)
                .into(picIv);
        holder.setText(R.id.nameTv, entity.getGood_name());
        TextView marketPriceTv = (TextView) holder.findView(R.id.marketPriceTv);
        marketPriceTv.setText("￥" + PriceFormatter.formatPrice(entity.getMarket_price()));
        marketPriceTv.getPaint().setFlags(marketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // order_type 1 shows the saving percentage and the 成交价 label and hides bottomView; any
        // other type shows the quantity, the 优惠价 label and bottomView with the coupon limit.
        if (order_type == 1) {
            holder.setText(R.id.numTv, "节省" + entity.getSave_percent() + "%");
            holder.setText(R.id.priceNameTv, "成交价");
            holder.setVisible(R.id.bottomView, false);
        } else {
            holder.setText(R.id.numTv, "x" + entity.getGood_quantity());
            holder.setText(R.id.priceNameTv, "优惠价");
            holder.setVisible(R.id.bottomView, true);
            // coupon_amount is cast to int, which drops any fraction: 5.8 is shown as
            // "单个商品最多优惠5元".
            holder.setText(R.id.discountTv, "单个商品最多优惠" + (int) entity.getCoupon_amount() + "元");
        }
        holder.setText(R.id.priceTv, "￥" + PriceFormatter.formatPrice(entity.getDeal_price()));
    }
}
