/*
 * Shows the user's records in four tabs, "全部", "我在拍", "我拍中" and "未拍中", all backed by
 * MyJingPaiFragment. Each tab gets a k_channel_id equal to its position, "0" to "3". initListeners
 * builds the pages and attaches the pager and tab strip, then initViews selects the tab given by
 * the launch intent. It reuses the act_my_order layout, so that layout must hold all the bound
 * ids.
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
import com.seldavex.mymypai.app.fragment.profile.MyJingPaiFragment;

public class MyJingPaiActivity extends BaseActivity2 {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Starting tab position, read from the intent's data_type extra.
     */
    private int type = 0;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_order;
    }

    @Override
    protected void initListeners() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyJingPaiActivity.this.finish();
            }
        });

        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Page order fixes tab positions; position n carries channel id n.
        pages.add(FragmentPagerItem.of("全部", MyJingPaiFragment.class, new Bundler()
                .putString("k_channel_id", "0").get()));
        pages.add(FragmentPagerItem.of("我在拍", MyJingPaiFragment.class, new Bundler()
                .putString("k_channel_id", "1").get()));
        pages.add(FragmentPagerItem.of("我拍中", MyJingPaiFragment.class, new Bundler()
                .putString("k_channel_id", "2").get()));
        pages.add(FragmentPagerItem.of("未拍中", MyJingPaiFragment.class, new Bundler()
                .putString("k_channel_id", "3").get()));

        pagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    protected void initViews() {
        topTitleTv.setText("我的竞拍");
        // Defaults to 0, the "全部" tab; for example, data_type 2 opens "我拍中". Selection works only
        // once pagerAdapter is attached in initListeners.
        type = getIntent().getIntExtra("data_type", 0);
        viewpager.setCurrentItem(type);
    }

}
