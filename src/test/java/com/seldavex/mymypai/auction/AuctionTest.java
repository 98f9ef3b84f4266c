package com.seldavex.mymypai.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.adapter.BidRecordAdapter;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.activity.common.ChongZhiMainActivity;
import com.seldavex.mymypai.app.activity.common.JoinHistoryActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.main.ShopClassifyListActivity;
import com.seldavex.mymypai.app.activity.profile.OrderConfirmActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.frame.base.widgets.pulltorefresh.PtrListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class AuctionTest {

    @Before
    public void setUp() {
        Servers.backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
    }

    /** Opens the auction list (all types), taps the first round the filter accepts and opens its detail screen. */
    private static BidDetailActivity openAuction(Predicate<ShopEntity> which) {
        ShopClassifyListActivity list = Robolectric.buildActivity(ShopClassifyListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_bid_list);
        Servers.await(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        List<ShopEntity> shops = ReflectionHelpers.getField(list, "shopList");
        int pos = -1;
        for (int i = 0; i < shops.size() && pos < 0; i++) {
            if (which.test(shops.get(i))) pos = i;
        }
        assertTrue("no such round in the list", pos >= 0);
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return openDetail(Servers.startedActivity(list, BidDetailActivity.class));
    }

    private static BidDetailActivity openDetail(Intent detail) {
        assertNotNull(detail);
        BidDetailActivity screen = Robolectric.buildActivity(BidDetailActivity.class, detail).setup().get();
        TextView price = screen.findViewById(R.id.currentPriceTv);
        Servers.await(() -> price.getText().length() > 0);
        return screen;
    }

    /** A running round that takes bids and will not end within the test: waiting for its first bid, or 10 s or more to go. */
    private static boolean biddable(ShopEntity s) {
        return "竞拍中".equals(s.getStatus()) && s.getCurrent_price() >= s.getLowest_price()
                && (s.getCurrent_price() == s.getLowest_price() || s.getCountdown() >= 10);
    }

    private static boolean packagePhase(ShopEntity s) {
        return "竞拍中".equals(s.getStatus()) && s.getCurrent_price() < s.getLowest_price();
    }

    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The signed-in user's auctions of one channel of "my bids" (2 won, 3 lost), newest first. */
    private static JSONArray myBids(String type) {
        return Servers.reply(cb -> ApiClient.getMyBids(RuntimeEnvironment.getApplication(), type, 1, cb)).getJSONArray("data");
    }

    /** Opens an auction of "my bids" the way its row does. */
    private static BidDetailActivity openMyBid(JSONObject bid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDetailActivity.class);
        intent.putExtra("data_type", 0);
        intent.putExtra("data_id", bid.getString("id"));
        return openDetail(intent);
    }

    /** Taps a view the user can see, scrolling the detail list down to it where it is one of its headers. */
    private static void tap(android.app.Activity screen, int id) {
        View v = screen.findViewById(id);
        View list = screen.findViewById(R.id.listview);
        for (int i = 1; !v.isShown() && list instanceof PtrListView && i < 4; i++) {
            ((PtrListView) list).setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("not shown", v.isShown());
        v.performClick();
    }

    /** The signed-in user's balance (recharged plus bonus money), as the server reports it. */
    private static float balance() {
        JSONObject user = Servers.reply(cb -> ApiClient.getUserInfo(RuntimeEnvironment.getApplication(), cb))
                .getJSONObject("data").getJSONObject("userInfoMap");
        return user.getFloatValue("recharge_money") + user.getFloatValue("send_money");
    }

    private static boolean dialogShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The button of the latest dialog that has this label. */
    private static Button button(String label) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    private static Button find(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void bidRaisesThePriceAndRecordsTheBidder() {
        Servers.logIn("13800000003", "123456");
        BidDetailActivity screen = openAuction(AuctionTest::biddable);
        String before = text(screen, R.id.currentPriceTv);

        tap(screen, R.id.bidView);
        Servers.await(() -> !text(screen, R.id.currentPriceTv).equals(before));
        assertEquals(Float.parseFloat(before) + 0.1f, Float.parseFloat(text(screen, R.id.currentPriceTv)), 0.001f);
        assertEquals("正在出价", text(screen, R.id.bidStatusTv));

        tap(screen, R.id.bidRecordView);
        JoinHistoryActivity history = Robolectric.buildActivity(JoinHistoryActivity.class,
                Servers.startedActivity(screen, JoinHistoryActivity.class)).setup().get();
        BidRecordAdapter rows = ReflectionHelpers.getField(history, "historyAdapter");
        Servers.await(() -> rows.getCount() > 0);
        assertEquals("竞拍达人", rows.getItem(0).getNick_name());
        assertEquals("领先", rows.getItem(0).getStatus());
    }

    @Test
    public void boughtPackageLowersTheBalanceAndAddsBids() {
        Servers.logIn("13800000003", "123456");
        float before = balance();
        BidDetailActivity screen = openAuction(AuctionTest::packagePhase);
        assertEquals(View.GONE, screen.findViewById(R.id.packageNumTv).getVisibility());

        tap(screen, R.id.packageView);
        Servers.await(() -> dialogShown() && ShadowDialog.getLatestDialog().findViewById(R.id.rv_packages) != null);
        RecyclerView packages = ShadowDialog.getLatestDialog().findViewById(R.id.rv_packages);
        Servers.await(() -> packages.getChildCount() > 0);
        find(packages.getChildAt(0), "兑换 5").performClick();

        Servers.await(() -> screen.findViewById(R.id.packageNumTv).getVisibility() == View.VISIBLE);
        assertEquals("5", text(screen, R.id.packageNumTv));
        assertEquals(before - 5, balance(), 0.001f);
    }

    @Test
    public void tooLittleBalanceOpensRecharge() {
        Servers.logIn("13800000002", "123456");
        BidDetailActivity screen = openAuction(AuctionTest::biddable);
        for (int i = 0; i < 10 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            String price = text(screen, R.id.currentPriceTv);
            tap(screen, R.id.bidView);
            Servers.await(() -> !text(screen, R.id.currentPriceTv).equals(price)
                    || shadowOf(screen).peekNextStartedActivity() != null);
        }
        assertNotNull(Servers.startedActivity(screen, ChongZhiMainActivity.class));
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserMustLogInFirst() {
        BidDetailActivity screen = openAuction(AuctionTest::biddable);
        String price = text(screen, R.id.currentPriceTv);
        for (int id : new int[]{R.id.bidView, R.id.collectTv, R.id.chargeView}) {
            tap(screen, id);
            assertNotNull(Servers.startedActivity(screen, LoginActivity.class));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(price, text(screen, R.id.currentPriceTv));
    }

    @Test
    public void goneAuctionClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDetailActivity.class);
        intent.putExtra("data_type", 0);
        intent.putExtra("data_id", "999999");
        BidDetailActivity screen = Robolectric.buildActivity(BidDetailActivity.class, intent).setup().get();
        Servers.await(screen::isFinishing);
        assertEquals("该竞拍已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoriteShowsInTheFavoritesListWhichFollowsThePrice() {
        Servers.logIn("13800000003", "123456");
        BidDetailActivity screen = openAuction(AuctionTest::biddable);
        String name = text(screen, R.id.goodsNameTv);
        tap(screen, R.id.collectTv);
        Servers.await(() -> shadowOf(((TextView) screen.findViewById(R.id.collectTv)).getCompoundDrawables()[1])
                .getCreatedFromResId() == R.mipmap.collect_on);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.sGridView);
        Servers.await(() -> grid.getChildCount() > 2);
        grid.getChildAt(2).performClick();
        Intent favorites = Servers.startedActivity(home, ShopClassifyListActivity.class);
        ShopClassifyListActivity list = Robolectric.buildActivity(ShopClassifyListActivity.class, favorites).setup().get();
        assertEquals("我的收藏", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        List<ShopEntity> shops = ReflectionHelpers.getField(list, "shopList");
        Servers.await(() -> shops.stream().anyMatch(s -> name.equals(s.getGood_name())));
        ShopEntity row = shops.stream().filter(s -> name.equals(s.getGood_name())).findFirst().get();

        double before = row.getCurrent_price();
        tap(screen, R.id.bidView);
        Servers.await(() -> row.getCurrent_price() > before);
    }

    @Test
    public void wonAuctionOffersItsOrder() {
        Servers.logIn("13800000001", "123456");
        JSONObject won = myBids("2").getJSONObject(0);
        BidDetailActivity screen = openMyBid(won);
        assertEquals("成交价", text(screen, R.id.priceNameTv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.orderTv).getVisibility());

        Servers.await(AuctionTest::dialogShown);
        button("去下单").performClick();
        Intent order = Servers.startedActivity(screen, OrderConfirmActivity.class);
        assertNotNull(order);
        assertEquals(won.getString("id"), order.getStringExtra("bid_id"));
        assertEquals("[\"" + won.getString("good_id") + "*1\"]", order.getStringExtra("goods"));
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, order).setup().get();
        android.widget.ListView products = confirm.findViewById(R.id.productLv);
        Servers.await(() -> products.getAdapter() != null && products.getAdapter().getCount() == 1);

        tap(screen, R.id.nextTv);
        BidDetailActivity next = openDetail(Servers.startedActivity(screen, BidDetailActivity.class));
        assertEquals(text(screen, R.id.goodsNameTv), text(next, R.id.goodsNameTv));
        assertNotEquals("竞拍已结束", text(next, R.id.statusTV));
    }

    @Test
    public void tabsShowThePostsAndDealsOfTheGood() {
        BidDetailActivity screen = openAuction(s -> s.getGood_name().equals("龙井茶礼盒"));
        tap(screen, R.id.menuOneTv);
        android.widget.BaseAdapter posts = ReflectionHelpers.getField(screen, "shaiDanAdapter");
        Servers.await(() -> posts.getCount() > 0);
        tap(screen, R.id.menuTwoTv);
        android.widget.BaseAdapter deals = ReflectionHelpers.getField(screen, "dealAdapter");
        Servers.await(() -> deals.getCount() > 0);
    }

    @Test
    public void loserWithoutCouponsIsToldTheResult() {
        Servers.logIn("13800000003", "123456");
        JSONArray lost = myBids("3");
        BidDetailActivity screen = openMyBid(lost.getJSONObject(lost.size() - 1));   // a seed round: no coupon made
        assertEquals(View.GONE, screen.findViewById(R.id.orderTv).getVisibility());
        Servers.await(AuctionTest::dialogShown);
        button("知道了").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
