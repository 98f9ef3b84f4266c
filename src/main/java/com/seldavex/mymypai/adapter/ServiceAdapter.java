/*
 * Binds each service menu entry to an icon and a label, and sends a tap to a screen chosen by the
 * row's position, not by the entity. Positions 0 and 2 start their screens only when
 * NavigationHelper.redirectIfNotLoggedIn returns false. Positions 1 and 3 start their screens
 * without that check. So the order of the items given to the adapter decides which screen each row
 * opens.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.ChongZhiMainActivity;
import com.seldavex.mymypai.app.activity.common.HelpPageActivity;
import com.seldavex.mymypai.app.activity.common.ShaiDanMainActivity;
import com.seldavex.mymypai.app.activity.main.ShopClassifyListActivity;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.ServiceEntity;
import com.seldavex.mymypai.utils.NavigationHelper;

public class ServiceAdapter extends BaseItemAdapter<ServiceEntity> {

    /**
     * Kept so the click listener can build intents and start activities; it is the same context
     * handed to the base adapter.
     */
    private Context mContext;

    public ServiceAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, final ServiceEntity entity) {
        holder.setImage(R.id.menuIconIv, entity.getDrawable());
        holder.setText(R.id.menuNameTv, entity.getMenuName());
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the tap happens, not when the row is
                // bound. Any position above 3 falls to default and does nothing.
                switch (holder.getPosition()) {
                    case 0:
                        // The recharge screen starts only when the helper returns false; when it
                        // returns true, this listener does nothing more.
                        if (!NavigationHelper.redirectIfNotLoggedIn(mContext)) {
                            Intent intent2 = new Intent(mContext, ChongZhiMainActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not
                            // an Activity.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent2);
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, ShaiDanMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Sends data_type 0 as an int extra; LatestDealAdapter sends the same key
                        // and value to its detail screen.
                        intent.putExtra("data_type", 0);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        if (!NavigationHelper.redirectIfNotLoggedIn(mContext)) {
                            Intent intent2 = new Intent(mContext, ShopClassifyListActivity.class);
                            // Opens ShopClassifyListActivity with the collection title string and
                            // isCollection=true as extras.
                            intent2.putExtra("data_title", mContext.getString(R.string.collection));
                            intent2.putExtra("isCollection", true);
                            mContext.startActivity(intent2);
                        }
                        break;
                    case 3:
                        Intent intent3 = new Intent(mContext, HelpPageActivity.class);
                        mContext.startActivity(intent3);
                        break;
                    default:
                        break;
                }
            }
        });

    }

}
