/*
 * Lists system notices, using each notice's content as its title together with its creation time.
 * Unread and read notices get different title colors, and a tap opens NoticeDetailActivity with
 * the notice id.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.app.fragment.msg.NoticeDetailActivity;
import com.seldavex.mymypai.entity.MsgEntity;

/**
 * 系统通知消息列表
 *
 */
public class SystemNoticesAdapter extends BaseItemAdapter<MsgEntity> {

    private Context mContext;

    public SystemNoticesAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final MsgEntity entity) {
        final TextView titleView = (TextView) holder.findView(R.id.titleTv);

        holder.setText(R.id.titleTv,entity.getContent());
        holder.setText(R.id.timeTv, entity.getCreate_time());
        // Only isRead equal to 0 counts as unread and gets tab_txt_off; every other value, not
        // just 1, gets black_999999.
        if(entity.getIsRead() == 0) {
            titleView.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
        }else {
            titleView.setTextColor(mContext.getResources().getColor(R.color.black_999999));
        }

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is turned into text by adding "", so the detail screen receives it as a
                // String extra.
                intent.putExtra("data_id", entity.getId() + "");
                mContext.startActivity(intent);
            }
        });
    }

}
