/*
 * Message center with two swipeable tabs, messages and notices. Each tab is a fragment that gets
 * its channel through a "k_channel_id" argument. initData builds the page list, hands it to a
 * FragmentPagerItemAdapter on the pager and then links the tab strip, while initViews only sets
 * the title.
 */
package com.seldavex.mymypai.app.activity.msg;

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
import com.seldavex.mymypai.app.fragment.msg.MessageListFragment;
import com.seldavex.mymypai.app.fragment.msg.SystemNoticesListFragment;

public class MessageMainActivity extends BaseActivity2 {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_msg_main;
    }

    @Override
    protected void initData() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentPagerItems pages = new FragmentPagerItems(this);

        // Tab order follows page order: index 0 is MessageListFragment with "message", and index 1
        // is SystemNoticesListFragment with "notice".
        pages.add(FragmentPagerItem.of("消息", MessageListFragment.class, new Bundler().putString("k_channel_id", "message").get()));

        pages.add(FragmentPagerItem.of("公告", SystemNoticesListFragment.class, new Bundler().putString("k_channel_id", "notice").get()));

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewpager.setAdapter(pagerAdapter);
        // The tab strip builds its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        viewpagertab.setViewPager(viewpager);

    }

    @Override
    protected void initViews() {

        topTitleTv.setText("消息");
    }
}
