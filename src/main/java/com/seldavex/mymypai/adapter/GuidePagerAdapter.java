/*
 * Feeds a ViewPager with guide pages, one for each entry in the supplied list of resource ids, and
 * inflates each page through data binding. The TYPE given at construction decides the layout for
 * every page: BEGIN_GUIDE uses tab_beginner_guide with a GuidePagerViewModel that also gets the
 * pager, and GUIDE uses tab_guide with a GuideEndViewModel. A page is added to the container when
 * it is created and removed when it is destroyed, and the inflated root view itself serves as the
 * page key.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.databinding.TabBeginnerGuideBinding;
import com.seldavex.mymypai.databinding.TabGuideBinding;
import com.seldavex.mymypai.listener.GuideEndViewModel;
import com.seldavex.mymypai.listener.GuidePagerViewModel;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private List<Integer> pageResIds;
    private ViewPager viewPager;
    /**
     * Set only in the constructor, so every page of one adapter takes the same layout branch.
     */
    private TYPE type;
    private Context context;

    public static enum TYPE {
        BEGIN_GUIDE, GUIDE;
    }

    public GuidePagerAdapter(Context context, List<Integer> pageResIds, ViewPager viewPager, TYPE type) {
        this.pageResIds = pageResIds;
        this.viewPager = viewPager;
        this.type = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (type == TYPE.BEGIN_GUIDE) {
            TabBeginnerGuideBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.tab_beginner_guide, container, false);
            binding.setViewModel(new GuidePagerViewModel(context, viewPager, position, pageResIds));
            // PagerAdapter leaves adding the page to instantiateItem, so it is attached here. The
            // same root is returned so that isViewFromObject can match it by identity.
            container.addView(binding.getRoot());
            view = binding.getRoot();
        } else {
            TabGuideBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.tab_guide, container, false);
            binding.setViewModel(new GuideEndViewModel(context, position, pageResIds));
            container.addView(binding.getRoot());
            view = binding.getRoot();
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The key object is the root view that instantiateItem returned, so this cast holds.
        container.removeView(((View) object));
    }


}
