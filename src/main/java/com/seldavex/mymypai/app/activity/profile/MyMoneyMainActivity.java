/*
 * Shows the current user's money screen: a back button, a title, two tabbed pages of
 * MyMoneyListFragment, and two texts with the user's recharge amount and send-money string. The
 * layout comes from getLayoutId, and the view fields are filled by the matching binder. initViews
 * builds the pager and links the tab strip to it. initData sets the title and reads both amounts
 * from the user held by MySelfInfo.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.frame.base.utils.StringUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity2;
import com.seldavex.mymypai.app.fragment.profile.MyMoneyListFragment;
import com.seldavex.mymypai.entity.MySelfInfo;

public class MyMoneyMainActivity extends BaseActivity2 {
    /**
     * Set once in initViews and kept for the life of the screen.
     */
    private FragmentPagerItemAdapter pagerAdapter;

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.rechargeMoneyTv)
    TextView rechargeMoneyTv;
    @Bind(R.id.sendMoneyTv)
    TextView sendMoneyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_money_main;
    }

    @Override
    protected void initViews() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both pages use the same fragment class and differ only in the int "k_channel_id"
        // argument: 1 for the first tab and 2 for the second.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("支出明细", MyMoneyListFragment.class, new Bundler().putInt("k_channel_id", 1).get()));
        pages.add(FragmentPagerItem.of("收益明细", MyMoneyListFragment.class, new Bundler().putInt("k_channel_id", 2).get()));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewpager.setAdapter(pagerAdapter);
        // The tab strip takes its tabs from the pager's adapter at this call, so the adapter has
        // to be set first.
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("我的财产");
        // The recharge amount gets the money prefix, while the send-money text is shown exactly as
        // the user object formats it. Both calls need MySelfInfo to hold a non-null user.
        rechargeMoneyTv.setText(StringUtils.getMoneyPrefix()+MySelfInfo.getInstance().getUser().getRecharge_money());
        sendMoneyTv.setText(MySelfInfo.getInstance().getUser().getSendMoneyStr());
    }
}
