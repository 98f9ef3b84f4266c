package com.seldavex.mymypai.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.lordania.app.CashierActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.CommonWebViewActivity;
import com.seldavex.mymypai.app.activity.common.ChongZhiMainActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void setUp() {
        Servers.backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
        Servers.logIn("13800000003", "123456");
    }

    private ChongZhiMainActivity open() {
        ChongZhiMainActivity screen = Robolectric.buildActivity(ChongZhiMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aRechargeThePayServiceLeavesUnpaidFailsAndTheBalanceStays() {
        float before = Screens.account().getRecharge_money();
        ChongZhiMainActivity screen = open();

        GridView amounts = screen.findViewById(R.id.gridView);
        amounts.getChildAt(2).performClick();           // 50
        screen.findViewById(R.id.weiXinView).performClick();
        screen.findViewById(R.id.payBtn).performClick();

        // The cashier opens on the server's order; backing out of it leaves the recharge unpaid.
        Servers.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent cashier = Servers.startedActivity(screen, CashierActivity.class);
        Robolectric.buildActivity(CashierActivity.class, cashier).setup().get().onBackPressed();
        Servers.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Screens.account().getRecharge_money(), 0.001f);
    }

    @Test
    public void payingWithoutAnAmountAsksForOneAndSendsNothing() {
        ChongZhiMainActivity screen = open();
        screen.findViewById(R.id.payBtn).performClick();

        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAgreementOpensInTheWebPage() {
        ChongZhiMainActivity screen = open();
        screen.findViewById(R.id.ruleView).performClick();

        Intent agreement = Servers.startedActivity(screen, CommonWebViewActivity.class);
        assertNotNull(agreement);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.topTitleTv)).getText().toString());
    }
}
