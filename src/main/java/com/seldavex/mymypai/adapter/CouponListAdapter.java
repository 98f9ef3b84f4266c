/*
 * Binds coupon rows: the face value, the label with its count, the expiry date and the usage
 * scope. The status decides whether a "use" button or a status label image is shown. The button
 * opens MallListWrapperActivity and passes no coupon data.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.MallListWrapperActivity;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.CouponEntity;

/**
 * <b>优惠券列表适配器</b>
 */
public class CouponListAdapter extends BaseItemAdapter<CouponEntity> {

    private Context mContext;

    public CouponListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, CouponEntity entity) {
        // The value is cast to int, so the fraction is dropped. For example, 9.9 shows as "9".
        holder.setText(R.id.priceTv, "" + (int)entity.getValue());
        // For example, a label with num 3 reads label followed by "（3张）".
        holder.setText(R.id.nameTv, "" + entity.getLabel()+"（"+entity.getNum()+"张）");
        holder.setText(R.id.validityTv, "有效期至：" + entity.getDate_expired());
        holder.setText(R.id.limitTv, "使用规则：" + entity.getScope());

        TextView useTv = (TextView) holder.findView(R.id.useTv);
        ImageView labelIv = (ImageView) holder.findView(R.id.labelIv);

        int status = entity.getStatus();
        //1:可用,显示使用按钮;2:已过期;3:已使用
        if(status == 1){
            useTv.setVisibility(View.VISIBLE);
            labelIv.setVisibility(View.GONE);
        }else if(status == 2){
            //已过期
            useTv.setVisibility(View.GONE);
            labelIv.setImageResource(R.mipmap.coupon_expired);
            labelIv.setVisibility(View.VISIBLE);
        }else if(status == 3){
            //已使用
            useTv.setVisibility(View.GONE);
            labelIv.setImageResource(R.mipmap.coupon_used);
            labelIv.setVisibility(View.VISIBLE);
        }else{
            useTv.setVisibility(View.GONE);
            labelIv.setVisibility(View.GONE);
        }

        // The listener is attached on every bind, even when the button is GONE. A GONE view
        // receives no taps, so only status 1 rows can open the mall list.
        holder.findView(R.id.useTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MallListWrapperActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });
    }
}
