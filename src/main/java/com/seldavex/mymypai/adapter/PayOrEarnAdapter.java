/*
 * Binds PayOrEarnEntity records into list rows with a title, a time and an operation line whose
 * colour depends on the type given at construction.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.widget.TextView;

import com.frame.base.utils.StringUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.PayOrEarnEntity;

public class PayOrEarnAdapter extends BaseItemAdapter<PayOrEarnEntity> {
    /**
     * Fixed at construction: 1 colours the description blue_0f94e0, any other value uses
     * main_color.
     */
    private int type;
    private Context mContext;

    public PayOrEarnAdapter(Context context, int type, int layoutId) {
        super(context, layoutId);
        this.type = type;
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, PayOrEarnEntity entity) {
        holder.setText(R.id.titleTv, entity.getSketch());
        holder.setText(R.id.timeTv, entity.getCreate_time());

        TextView descTv = (TextView) holder.findView(R.id.descTv);
        // The operation text and the unit-plus-value part are split by a tab character;
        // StringUtils formats the unit and the value separately before they are joined.
        descTv.setText(entity.getOperate() + "\t" + StringUtils.formatUnit(entity.getUnit()) + StringUtils.formatValue(entity.getOperate_value()));
        if (type == 1) {
            descTv.setTextColor(mContext.getResources().getColor(R.color.blue_0f94e0));
        } else {
            descTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }
    }
}
