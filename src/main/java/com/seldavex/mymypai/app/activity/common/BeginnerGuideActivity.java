/*
 * Shows a full-screen, swipeable series of guide images in a ViewPager, and a boolean intent extra
 * chooses between two image sets. initViews picks the set and the adapter type, then attaches the
 * adapter. initData refreshes that same adapter, so initViews must run first. The TabLayout page
 * indicator is linked only in the regular guide mode and is hidden in the beginner mode.
 */
package com.seldavex.mymypai.app.activity.common;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.GuidePagerAdapter;
import com.seldavex.mymypai.app.base.BaseActivity;

import java.util.Arrays;

public class BeginnerGuideActivity extends BaseActivity {
    /**
     * Integer[] rather than int[] so that Arrays.asList yields a List<Integer>; on an int[] it
     * would yield a one-element List<int[]>. These six pages are used when the BeginGuide extra is
     * true.
     */
    private static final Integer[] BEGINNER_GUIDE_PAGES = new Integer[]{R.drawable.guide_beginner_page_1,
            R.drawable.guide_beginner_page_2,
            R.drawable.guide_beginner_page_3,
            R.drawable.guide_beginner_page_4,
            R.drawable.guide_beginner_page_5,
            R.drawable.guide_beginner_page_6};

    /**
     * Five pages, used whenever the BeginGuide extra is absent or false.
     */
    private static final Integer[] GUIDE_PAGES = new Integer[]{R.drawable.guide_page_1,
            R.drawable.guide_page_2,
            R.drawable.guide_page_3,
            R.drawable.guide_page_4,
            R.drawable.guide_page_5};
    @Bind(R.id.view_page)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* hide status bar */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The fullscreen flag is set on the window before the superclass setup runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beginner_guide;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to false, which selects the regular guide.
        if (getIntent().getBooleanExtra("BeginGuide", false)) {
            tabLayout.setVisibility(View.GONE);
            pagerAdapter = new GuidePagerAdapter(this, Arrays.asList(BEGINNER_GUIDE_PAGES), viewPager, GuidePagerAdapter.TYPE.BEGIN_GUIDE);
        } else {
            pagerAdapter = new GuidePagerAdapter(this, Arrays.asList(GUIDE_PAGES), viewPager, GuidePagerAdapter.TYPE.GUIDE);
            // With autoRefresh true the tabs track the pager's adapter, including the one set just
            // below.
            tabLayout.setupWithViewPager(viewPager, true);
        }
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        // Relies on pagerAdapter having been created in initViews; it is null otherwise.
        pagerAdapter.notifyDataSetChanged();
    }
}
