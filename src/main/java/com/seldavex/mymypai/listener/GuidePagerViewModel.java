/*
 * Drives one page of a ViewPager guide. It holds its fixed position and the list of page images,
 * answers page questions for the binding, moves the pager forward, and on finish records the
 * first-run flag and closes the hosting Activity.
 */
package com.seldavex.mymypai.listener;

import android.databinding.BaseObservable;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.frame.base.utils.SpUtils;

import java.util.List;

public class GuidePagerViewModel extends BaseObservable {
    private ViewPager viewPager;
    private int position;
    private List<Integer> pageImageIds;
    private Context context;

    public GuidePagerViewModel(Context context, ViewPager viewPager, int position, List<Integer> pageImageIds) {
        this.viewPager = viewPager;
        this.position = position;
        this.pageImageIds = pageImageIds;
        this.context = context;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLast() {
        // Last when position is the final index; for example, five images and position 4.
        return pageImageIds.size() == position + 1;
    }

    public boolean isFourthPage() {
        return position == 3;
    }

    public void onNextClick(View v) {
        // Requests the next item with smooth scrolling.
        viewPager.setCurrentItem(position + 1, true);
    }

    // marks the guide as seen and closes the hosting activity
    public void onFinishClick(View v) {
        // The constructor's context must be an Activity, or the cast below throws
        // ClassCastException.
        SpUtils.put(v.getContext(), "firstRun", true);
        ((Activity)context).finish();
    }

    public int getPageImageRes() {
        // position must be a valid index into pageImageIds, or List.get throws.
        return pageImageIds.get(position).intValue();
    }
}
