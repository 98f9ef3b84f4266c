package com.seldavex.mymypai.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.app.activity.profile.MyMoneyMainActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.PayOrEarnEntity;
import com.seldavex.mymypai.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyRecordsTest {

    @Before
    public void setUp() {
        Servers.backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theMoneyScreenShowsTheBalanceWithSpendingAndIncomeInTheirOwnTabs() {
        Servers.logIn("13800000003", "123456");
        UserEntity user = Screens.account();
        MyMoneyMainActivity screen = Robolectric.buildActivity(MyMoneyMainActivity.class).setup().get();

        assertEquals("￥" + user.getRecharge_money(), ((TextView) screen.findViewById(R.id.rechargeMoneyTv)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        ListView out = Screens.list(Screens.page(pager, 0).getView());
        ListView in = Screens.list(Screens.page(pager, 1).getView());
        Servers.await(() -> out.getAdapter().getCount() > 0 && in.getAdapter().getCount() > 0);

        for (int i = 0; i < out.getAdapter().getCount(); i++) {
            assertEquals("支出", ((PayOrEarnEntity) out.getAdapter().getItem(i)).getOperate());
        }
        for (int i = 0; i < in.getAdapter().getCount(); i++) {
            assertEquals("收入", ((PayOrEarnEntity) in.getAdapter().getItem(i)).getOperate());
        }
        TextView firstIn = (TextView) in.getAdapter().getView(0, null, in).findViewById(R.id.descTv);
        assertTrue(firstIn.getText().toString().startsWith("收入\t￥"));
    }

    @Test
    public void anEndedSessionLogsOutAndGoesBackToTheWelcomeScreen() {
        MySelfInfo.getInstance().setToken(RuntimeEnvironment.getApplication(), "ended-session");
        MyMoneyMainActivity screen = Robolectric.buildActivity(MyMoneyMainActivity.class).setup().get();

        Servers.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertNotNull(Servers.startedActivity(screen, WelcomeActivity.class));
        assertFalse(MySelfInfo.getInstance().isLogin());
    }
}
