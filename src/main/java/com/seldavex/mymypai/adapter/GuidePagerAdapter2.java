/*
 * Supplies a pager with one WelcomeFragment per image resource id, setting that id as the
 * fragment's background. The number of pages is the size of the list.
 */
package com.seldavex.mymypai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seldavex.mymypai.app.fragment.welcome.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter2 extends FragmentPagerAdapter {

    private List<Integer> imageIds = new ArrayList<Integer>();


    public GuidePagerAdapter2(FragmentManager fm, List<Integer> imageIds) {
        super(fm);
        this.imageIds = imageIds;
    }

    @Override
    public Fragment getItem(int position) {
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setBackgroundRes(imageIds.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }
}
