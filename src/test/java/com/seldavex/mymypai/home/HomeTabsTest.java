package com.seldavex.mymypai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import com.frame.base.util.StringUtils;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.common.BeginnerGuideActivity;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.CartApi2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The five tabs of HomeActivity, each showing the backend's data, and the press-Back-twice exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private Application app;

    @Before
    public void setUp() {
        Servers.freshStart();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void homeTabShowsBannerServicesDealsAndAuctionsAndRefreshesPricesEverySecond() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView strip = home.findViewById(R.id.rv_bid_list_horz);
        RecyclerView list = home.findViewById(R.id.rv_bid_list);
        ViewGroup marquee = home.findViewById(R.id.marqueeView);
        Servers.await(() -> strip.getAdapter().getItemCount() == 5 && list.getAdapter().getItemCount() > 0
                && marquee.getChildCount() > 0);

        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertTrue(banner.getAdapter().getCount() > 0);
        assertEquals(4, ((GridView) home.findViewById(R.id.sGridView)).getAdapter().getCount());
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().startsWith("恭喜"));

        // the strip opens the auction it shows, not its position in the strip
        List<ShopEntity> shown = field(current(home), "horzBidShopList");
        Servers.await(() -> strip.findViewHolderForAdapterPosition(1) != null);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Servers.startedActivity(home, BidDetailActivity.class);
        assertEquals(String.valueOf(shown.get(1).getId()), detail.getStringExtra("data_id"));

        // a price gone stale on screen is put right by the next one-second refresh
        ShopEntity first = shown.get(0);
        double live = first.getCurrent_price();
        String liveText = price(strip);
        first.setCurrent_price(live + 500);
        strip.getAdapter().notifyItemChanged(0);
        Servers.await(() -> first.getCurrent_price() == live && price(strip).equals(liveText));
    }

    @Test
    public void mallTabShowsCategoriesProductsAndTheCartCount() throws Exception {
        registerFreshUser();
        AtomicReference<Object> added = new AtomicReference<>();
        new CartApi2().addCart(firstMallGood(), 2).subscribe(added::set, added::set);
        Servers.await(() -> added.get() != null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        select(home, 1);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        RecyclerView products = home.findViewById(R.id.rv_mall_list);
        Servers.await(() -> categories.getAdapter().getItemCount() == 3 && products.getAdapter().getItemCount() >= 10
                && home.findViewById(R.id.tv_count) != null
                && "2".equals(((TextView) home.findViewById(R.id.tv_count)).getText().toString()));

        // choosing 家居 lists that category's four products in place of all of them
        Servers.await(() -> categories.findViewHolderForAdapterPosition(1) != null);
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Servers.await(() -> products.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aHomeReloadThatAnswersAfterTheTabIsLeftDoesNotCrash() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment main = current(home);
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipe_refresh);
        List<?> services = field(main, "serviceList");
        services.clear();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(4).select();
        Servers.await(() -> !main.isAdded());
        // a reload still on its way when the tab was left answers to the detached fragment
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, "mListener")).onRefresh();
        Servers.await(() -> services.size() == 4);
    }

    @Test
    public void latestDealsTabListsTheServersDeals() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        select(home, 2);
        ListView deals = find(home.findViewById(R.id.listview), ListView.class);
        Servers.await(() -> deals.getAdapter() != null && deals.getAdapter().getCount() > 0);
        View row = deals.getAdapter().getView(0, null, deals);
        assertTrue(((TextView) row.findViewById(R.id.winNameTv)).getText().toString().startsWith("成交人："));
        assertTrue(((TextView) row.findViewById(R.id.priceTv)).getText().toString().contains("￥"));
        assertTrue(((ViewGroup) home.findViewById(R.id.marqueeView)).getChildCount() > 0);

        // the bell asks a logged-out user to log in before showing messages
        shadowOf(home).clickMenuItem(R.id.notification);
        assertNotNull(Servers.startedActivity(home, LoginActivity.class));
    }

    @Test
    public void classifyTabShowsCategoriesAndTheAuctionsOfTheChosenOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        select(home, 3);
        ListView tabs = home.findViewById(R.id.lvTab1);
        PtrListView ptrList = home.findViewById(R.id.listview2);
        ListView shops = find(ptrList, ListView.class);
        // 全部 and the server's three types; 全部 is chosen first and lists every auction
        Servers.await(() -> tabs.getAdapter().getCount() == 4 && shops.getAdapter() != null
                && shops.getAdapter().getCount() - shops.getHeaderViewsCount() == 8 && !ptrList.isRefreshing());
        // every live auction on screen counts down from the server's time left, the first row too
        List<CountdownView> timers = new ArrayList<>();
        for (int i = 0; i < shops.getChildCount(); i++) {
            Object item = shops.getItemAtPosition(shops.getFirstVisiblePosition() + i);
            if (item instanceof ShopEntity && "竞拍中".equals(((ShopEntity) item).getStatus()) && ((ShopEntity) item).getCountdown() > 0) {
                timers.add(shops.getChildAt(i).findViewById(R.id.timerTv));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(timers.isEmpty());
        assertTrue(timers.stream().allMatch(t -> t.getRemainTime() > 0));

        View phones = tabs.getAdapter().getView(1, null, tabs);
        assertEquals("手机数码", ((TextView) phones.findViewById(R.id.tvContent)).getText().toString());
        phones.performClick();
        Servers.await(() -> shops.getAdapter().getCount() - shops.getHeaderViewsCount() == 3);
        assertTrue(titles(shops).contains("智能手机 64G"));
    }

    @Test
    public void profileTabShowsTheUserOrTheLoginPrompt() throws Exception {
        HomeActivity out = Robolectric.buildActivity(HomeActivity.class).setup().get();
        select(out, 4);
        assertEquals("点击登录", ((TextView) out.findViewById(R.id.nickTv)).getText().toString());
        out.findViewById(R.id.myOrderView).performClick();
        assertNotNull(Servers.startedActivity(out, LoginActivity.class));

        String tel = registerFreshUser();
        HomeActivity in = Robolectric.buildActivity(HomeActivity.class).setup().get();
        select(in, 4);
        TextView nick = in.findViewById(R.id.nickTv);
        Servers.await(() -> nick.getText().toString().equals("用户" + tel.substring(7)));
        assertTrue(((TextView) in.findViewById(R.id.idTv)).getText().toString().matches("ID：\\d+"));
        assertEquals(StringUtils.formatMoney(0f), ((TextView) in.findViewById(R.id.rechargeMoneyTv)).getText().toString());
    }

    @Test
    public void backOnceWarnsAndBackTwiceClosesTheApp() {
        BeginnerGuideActivity other = Robolectric.buildActivity(BeginnerGuideActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        Servers.await(other::isFinishing);
    }

    // ------------------------------------------------------------------ helpers

    private static void select(HomeActivity home, int tab) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        Servers.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null
                && home.getSupportFragmentManager().findFragmentById(R.id.frame_container).isResumed());
    }

    private static String price(RecyclerView strip) {
        return ((TextView) strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)).getText().toString();
    }

    private static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String titles(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            sb.append(((TextView) adapter.getView(i, null, list).findViewById(R.id.titleTv)).getText()).append('|');
        }
        return sb.toString();
    }

    /** A new phone registered through the app's API client, whose session the app keeps. */
    private String registerFreshUser() {
        String tel = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
        MySelfInfo.getInstance().setToken(app, Servers.register(tel, "123456"));
        return tel;
    }

    private int firstMallGood() {
        return Servers.reply(cb -> ApiClient.getMallList(app, "0", 1, 10, cb)).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getIntValue("id");
    }
}
