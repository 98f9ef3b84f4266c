/*
 * Shows the user's coupons in three tabs backed by the same fragment class, each told which set to
 * load by a k_channel_id argument. initListeners builds the pager and tabs, and initViews opens
 * the tab named by the launch intent. An event bus subscriber rewrites the tab labels with counts.
 * Tab positions 0 to 2 map to channel ids "1" to "3".
 */
package com.seldavex.mymypai.app.activity.profile;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.StaticPageActivity;
import com.seldavex.mymypai.app.base.BaseActivity2;
import com.seldavex.mymypai.app.fragment.profile.MyCouponFragment;

import org.simple.eventbus.Subscriber;

/*
* 我的优惠券
* */
public class MyCouponActivity extends BaseActivity2 {

    @Bind(R.id.backIv)
    ImageView backIv;
    @Bind(R.id.titleTv)
    AutoMarqueeTextView titleTv;
    @Bind(R.id.rightTv)
    TextView rightTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_coupon;
    }

    @Override
    protected void initListeners() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponActivity.this.finish();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the static page screen with type yhqsm and the coupon-rules title.
                Intent yhqsmIt = new Intent(mContext, StaticPageActivity.class);
                yhqsmIt.putExtra("data_title", "优惠券说明");
                yhqsmIt.putExtra("data_type", "yhqsm");
                startActivity(yhqsmIt);
            }
        });


        // Page order fixes tab positions: 0 unused, 1 expired, 2 used.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("未使用", MyCouponFragment.class, new Bundler()
                .putString("k_channel_id", "1").get()));
        pages.add(FragmentPagerItem.of("已过期", MyCouponFragment.class, new Bundler()
                .putString("k_channel_id", "2").get()));
        pages.add(FragmentPagerItem.of("已使用", MyCouponFragment.class, new Bundler()
                .putString("k_channel_id", "3").get()));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewpager.setAdapter(adapter);
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    protected void initViews() {
        titleTv.setText("我的优惠券");
        rightTv.setText("说明");
        // data_type is a tab position, 0 by default; for example, 2 opens the used tab.
        // setCurrentItem only takes effect once the adapter from initListeners is attached.
        int type = getIntent().getIntExtra("data_type",0);
        viewpager.setCurrentItem(type);
    }

    /**
     * Receives count objects posted under this tag and rewrites the three tab labels in place.
     */
    @Subscriber(tag = "refresh_my_coupon_number")
    public void onEventRefresh(JSONObject jsonObject) {

        // Each tab is expected to contain a custom_text TextView; indices 0 to 2 match the page
        // order.
        TextView tab0 = ((TextView)viewpagertab.getTabAt(0).findViewById(R.id.custom_text));
        TextView tab1 = ((TextView)viewpagertab.getTabAt(1).findViewById(R.id.custom_text));
        TextView tab2 = ((TextView)viewpagertab.getTabAt(2).findViewById(R.id.custom_text));

        // getIntValue yields 0 for a missing key, so {"unused":3} gives "未使用(3)", "已过期(0)" and
        // "已使用(0)".
        tab0.setText("未使用(" + jsonObject.getIntValue("unused") + ")");
        tab1.setText("已过期(" + jsonObject.getIntValue("expired") + ")");
        tab2.setText("已使用(" + jsonObject.getIntValue("used") + ")");

    }

}
