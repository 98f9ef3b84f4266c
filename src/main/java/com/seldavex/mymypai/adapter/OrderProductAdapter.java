/*
 * Binds the goods lines of an order confirmation in one of two modes chosen by order_type. The
 * field is read on every bind, so setOrder_type must be called before the list is drawn, or be
 * followed by a refresh. Mode 1 shows the saving percentage and the deal price and hides the
 * discount line. Any other value shows the quantity, the shop price and the per-item coupon limit.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.frame.base.util.PriceFormatter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.OrderConfirmEntity;

/**
 * <b>订单商品适配器</b>
 */
public class OrderProductAdapter extends BaseItemAdapter<OrderConfirmEntity.GoodsEntity> {

    private Context mContext;
    /**
     * Defaults to 0, which selects the quantity and shop-price layout.
     */
    int order_type;//订单类型

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public OrderProductAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderConfirmEntity.GoodsEntity goodsEntity) {
        ImageView picIv = (ImageView) holder.findView(R.id.picIv);
        String url = goodsEntity.getGood_header();
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_pic)
                .into(picIv);
        //商品信息
        holder.setText(R.id.nameTv, goodsEntity.getGood_name());

        //市场价
        TextView marketPriceTv = (TextView) holder.findView(R.id.marketPriceTv);
        marketPriceTv.setText("￥" + PriceFormatter.formatPrice(goodsEntity.getMarket_price()));
        // The market price is drawn struck through in both modes.
        marketPriceTv.getPaint().setFlags(marketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //折扣
        TextView discountTv = (TextView) holder.findView(R.id.discountTv);

        //根据订单类型隐藏布局
        if(order_type == 1){
            // For example, a save_percent of 35 shows "节省35%".
            holder.setText(R.id.numTv, "节省" + goodsEntity.getSave_percent() + "%");
            holder.setText(R.id.priceNameTv, "成交价");
            holder.setText(R.id.priceTv, "￥" + PriceFormatter.formatPrice(goodsEntity.getDeal_price()));
            discountTv.setVisibility(View.GONE);

        }else{
            // For example, a quantity of 2 shows "x2". The discount line is made visible again
            // because a reused row may have hidden it in mode 1.
            holder.setText(R.id.numTv, "x" + goodsEntity.getGood_quantity());
            holder.setText(R.id.priceNameTv, "优惠价");
            holder.setText(R.id.priceTv, "￥" + PriceFormatter.formatPrice(goodsEntity.getShop_price()));

            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText("单件商品最多优惠"+PriceFormatter.formatPrice(goodsEntity.getCoupon_amount())+"元");
        }

    }
}
