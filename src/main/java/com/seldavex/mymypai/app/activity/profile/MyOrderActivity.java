/*
 * Shows the user's orders as five tabs of MyOrderFragment in a ViewPager and opens on the tab
 * chosen by the caller. initViews adds the pages in display order. Each page differs only in a
 * string "k_channel_id" argument. initData sets the title and selects the starting tab from the
 * intent's int "data_type" extra.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity2;
import com.seldavex.mymypai.app.fragment.profile.MyOrderFragment;

public class MyOrderActivity extends BaseActivity2 {
    private FragmentPagerItemAdapter pagerAdapter;

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the tab to open; it stays 0, the first tab, unless the intent says otherwise.
     */
    private int type=0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_order;
    }

    @Override
    protected void initViews() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab position follows the order of the add calls below.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // The ids "0" to "4" match tab positions 0 to 4, so the "data_type" extra read in
        // initData doubles as a tab index.
        pages.add(FragmentPagerItem.of("全部", MyOrderFragment.class, new Bundler().putString("k_channel_id","0").get()));
        pages.add(FragmentPagerItem.of("待付款", MyOrderFragment.class, new Bundler().putString("k_channel_id","1").get()));
        pages.add(FragmentPagerItem.of("待发货", MyOrderFragment.class, new Bundler().putString("k_channel_id","2").get()));
        pages.add(FragmentPagerItem.of("待收货", MyOrderFragment.class, new Bundler().putString("k_channel_id","3").get()));
        pages.add(FragmentPagerItem.of("待晒单", MyOrderFragment.class, new Bundler().putString("k_channel_id","4").get()));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewpager.setAdapter(pagerAdapter);
        // The adapter is set before this call because the tab strip builds its tabs from it.
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("我的订单");
        // getIntExtra returns 0 when the extra is absent, so a plain launch opens the first tab.
        // For example, data_type 3 opens the fourth tab, whose argument is "3". This needs the
        // adapter from initViews to be in place already.
        type=getIntent().getIntExtra("data_type",0);
        viewpager.setCurrentItem(type);
    }
}
