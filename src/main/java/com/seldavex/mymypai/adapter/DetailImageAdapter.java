/*
 * Turns one string item into a vertical column of images. The string is split on double bars, and
 * each URL is loaded with Glide into a new ImageView that is appended to the item's detailView
 * layout.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.frame.base.util.StringUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.utils.DensityUtils;

public class DetailImageAdapter extends BaseItemAdapter<String> {

    private Context mContext;


    public DetailImageAdapter(Context context, int cardLayoutId) {
        super(context, cardLayoutId);
        this.mContext = context;

    }

    @Override
    protected void convert(ViewHolder holder, String s) {
        LinearLayout listView = (LinearLayout) holder.findView(R.id.detailView);
        // Removes the images added by an earlier convert on this view, so repeated binds do not
        // pile them up.
        listView.removeAllViewsInLayout();
        if (s != null && !TextUtils.isEmpty(s)) {
            //每一张图有||分隔
            for (String it : s.split("\\|\\|")) {
                // Empty segments are skipped rather than shown as blank images: the first part of
                // ||a and the middle part of a||||b are empty, so each of these strings gives one
                // image, and a||b gives two.
                if (StringUtils.isEmpty(it)) {
                    continue;
                }
                ImageView imageView = new ImageView(mContext);
                Glide.with(mContext).load(it)
                        .placeholder(R.mipmap.banner_default).into(imageView);
                // Lets the view follow the image's aspect ratio, so with MATCH_PARENT width and
                // WRAP_CONTENT height each image fills the row width at its own height.
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DensityUtils.dp2px(mContext, 5), 0, 0);
                listView.addView(imageView, params);
            }
        }
    }
}
