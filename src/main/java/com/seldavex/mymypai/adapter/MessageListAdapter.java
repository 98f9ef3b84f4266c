/*
 * Binds message rows with the content and creation time. The title color shows whether the message
 * has been read. Tapping a row opens MessageDetailActivity with the message id passed as a string.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.msg.MessageDetailActivity;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.MsgEntity;

/**
 * <b>消息列表适配器</b>
 */
public class MessageListAdapter extends BaseItemAdapter<MsgEntity> {

    private Context mContext;


    public MessageListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, final MsgEntity msg) {
        // This is the same view that setText fills below. It is looked up separately so its color
        // can be changed.
        TextView tv = (TextView) holder.findView(R.id.titleTv);
        holder.setText(R.id.titleTv, msg.getContent());
        holder.setText(R.id.timeTv, msg.getCreate_time());
        // isRead 0 means unread and gets tab_txt_off. Any other value gets gray. Both branches set
        // the color, so a reused row never keeps the previous color.
        if (msg.getIsRead() == 0){
            tv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
        }else {
            tv.setTextColor(mContext.getResources().getColor(R.color.black_999999));
        }
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_id", ""+msg.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
