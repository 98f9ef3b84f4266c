package com.seldavex.mymypai.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.MallListWrapperActivity;
import com.seldavex.mymypai.app.activity.common.StaticPageActivity;
import com.seldavex.mymypai.app.fragment.MallListFragment;
import com.seldavex.mymypai.app.activity.profile.MyCouponActivity;
import com.seldavex.mymypai.entity.CouponEntity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private MyCouponActivity screen;
    private ViewPager pager;

    @Before
    public void setUp() {
        Servers.backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
        Servers.logIn("13800000001", "123456");
        screen = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class).putExtra("data_type", 0)).setup().get();
        pager = screen.findViewById(R.id.viewpager);
    }

    /** The coupons a tab lists once loaded; each row shows its state. */
    private ListView tab(int position) {
        pager.setCurrentItem(position);
        Servers.await(() -> Screens.page(pager, position) != null && Screens.page(pager, position).getView() != null);
        ListView list = Screens.list(Screens.page(pager, position).getView());
        Servers.await(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals(position + 1, ((CouponEntity) list.getAdapter().getItem(i)).getStatus());
        }
        return list;
    }

    private String tabTitle(int position) {
        SmartTabLayout tabs = screen.findViewById(R.id.viewpagertab);
        return ((TextView) tabs.getTabAt(position).findViewById(R.id.custom_text)).getText().toString();
    }

    @Test
    public void eachTabListsTheCouponsInItsStateAndTheTitlesCountThem() {
        ListView unused = tab(0);
        int count = 0;
        for (int i = 0; i < unused.getAdapter().getCount(); i++) {
            count += ((CouponEntity) unused.getAdapter().getItem(i)).getNum();
        }
        assertEquals("未使用(" + count + ")", tabTitle(0));
        View row = unused.getAdapter().getView(0, null, unused);
        assertEquals(View.VISIBLE, row.findViewById(R.id.useTv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.labelIv).getVisibility());

        for (int position = 1; position <= 2; position++) {
            ListView list = tab(position);
            View other = list.getAdapter().getView(0, null, list);
            assertEquals(View.GONE, other.findViewById(R.id.useTv).getVisibility());
            assertEquals(View.VISIBLE, other.findViewById(R.id.labelIv).getVisibility());
        }
        assertTrue(tabTitle(1).matches("已过期\\([1-9]\\d*\\)"));
        assertTrue(tabTitle(2).matches("已使用\\([1-9]\\d*\\)"));
    }

    @Test
    public void aUsableCouponLeadsToTheMallAndTheRulesPageShowsTheServersGuide() {
        ListView unused = tab(0);
        unused.getAdapter().getView(0, null, unused).findViewById(R.id.useTv).performClick();
        Intent mall = Servers.startedActivity(screen, MallListWrapperActivity.class);
        assertNotNull(mall);
        MallListWrapperActivity mallScreen = Robolectric.buildActivity(MallListWrapperActivity.class, mall).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mallScreen.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MallListFragment);

        screen.findViewById(R.id.rightTv).performClick();
        Intent rules = Servers.startedActivity(screen, StaticPageActivity.class);
        assertNotNull(rules);
        StaticPageActivity page = Robolectric.buildActivity(StaticPageActivity.class, rules).setup().get();
        WebView web = page.findViewById(R.id.mWebView);
        Servers.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("static/coupon.html"));
    }
}
