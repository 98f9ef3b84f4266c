/*
 * Backs the closing guide page: it reports whether its position is the last image, supplies that
 * image, and on finish stores a first-run flag tied to the app version and closes the hosting
 * Activity.
 */
package com.seldavex.mymypai.listener;

import android.databinding.BaseObservable;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.frame.base.utils.AppUtils;
import com.frame.base.utils.SpUtils;

import java.util.List;

public class GuideEndViewModel extends BaseObservable {
    private int position;
    private List<Integer> pageImageIds;
    private Context context;

    public GuideEndViewModel(Context context, int position, List<Integer> pageImageIds) {
        this.position = position;
        this.pageImageIds = pageImageIds;
        this.context = context;
    }

    public Boolean isLastPage() {
        // Returns a boxed result; for example, three images at position 2 give true.
        return pageImageIds.size() == position + 1;
    }

    // the key is suffixed per app version so the guide shows again after an update
    public void onFinishClick(View v) {
        // The context passed to the constructor must be an Activity for the finish cast to
        // succeed.
        SpUtils.put(v.getContext(), "firstRun" + AppUtils.getVersionName(v.getContext()), true);
        ((Activity)context).finish();
    }

    public int getPageImageRes() {
        // List.get throws when position is outside the image list.
        return pageImageIds.get(position).intValue();
    }

}
