package com.seldavex.mymypai.money;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Small reads shared by this area's tests: the list inside a screen, a pager's page, the account. */
final class Screens {

    private Screens() {
    }

    /** The ListView inside the PtrListView "listview" under root. */
    static ListView list(View root) {
        return (ListView) ((PtrListView) root.findViewById(R.id.listview)).getContentView();
    }

    /**
     * Lets the pull-to-refresh list under root finish its refresh and slide its header back, so
     * that it takes the next refresh (ultra-ptr ignores one asked for before).
     */
    static void settle(View root) {
        PtrListView ptr = root.findViewById(R.id.listview);
        Servers.await(() -> !ptr.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The fragment of a FragmentPagerItemAdapter page. */
    static Fragment page(ViewPager pager, int position) {
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position);
    }

    /** The logged-in user as the server has it now (getUserInfo), also stored where the app keeps it, as HomeActivity does. */
    static UserEntity account() {
        UserEntity user = JSONObject.parseObject(Servers.reply(cb -> ApiClient.getUserInfo(RuntimeEnvironment.getApplication(), cb))
                .getJSONObject("data").getString("userInfoMap"), UserEntity.class);
        MySelfInfo.getInstance().setUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }
}
