/*
 * Hosts the main screen: a bottom bar of five tabs, each swapping one fragment into a shared
 * container, plus an options menu and a press-twice-to-exit rule on Back. The three parallel
 * arrays below drive setupTabs, which builds tab views and fragments in the same order, so a tab's
 * position indexes its fragment. For a logged-in user, user info is fetched at start and on a
 * refresh_user_info event. The callback stores the user, posts refresh_user_ui and may replace the
 * stored token. On API 21 and above the window draws under the status bar, and a placeholder view
 * stands in for the bar.
 */
package com.seldavex.mymypai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.SPUtils;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.app.base.BaseActivity2;
import com.seldavex.mymypai.app.fragment.MallListFragment;
import com.seldavex.mymypai.app.fragment.classify.FragmentClassify;
import com.seldavex.mymypai.app.fragment.latest.FragmentLatestDeal;
import com.seldavex.mymypai.app.fragment.main.FragmentAppMain;
import com.seldavex.mymypai.app.fragment.profile.FragmentProfile;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.DimenUtils;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.NavigationHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeActivity extends BaseActivity2 {

    @Bind(R.id.frame_container)
    FrameLayout frameContainer;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.status_bar)
    View statusBar;

    private LayoutInflater inflater;

    /**
     * Set once by exitApp, so the exit broadcast and finish happen at most once however many Back
     * presses arrive.
     */
    private boolean exitRequested = false;

    /**
     * Indexed by tab position; must keep the same length and order as tabIcons and tabTitles,
     * since setupTabs reads all three with one index. Each class needs a public no-argument
     * constructor for newInstance.
     */
    private final Class[] fragmentClasses = {FragmentAppMain.class, MallListFragment.class,
            FragmentLatestDeal.class, FragmentClassify.class, FragmentProfile.class};

    private int[] tabIcons = {R.drawable.tab_main, R.drawable.tab_mall,
            R.drawable.tab_latest, R.drawable.tab_classify, R.drawable.tab_profile};

    private String[] tabTitles = {"首页", "商城", "最新成交", "拍场", "我的"};

    @Override
    protected int getLayoutId() {
        return R.layout.act_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout extends under the status bar; the statusBar view is sized to the
        // bar's height so the content below it is not covered.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            DimenUtils.setStatusBarHeight(mContext, statusBar);
        }
    }

    @Override
    protected void initData() {
        inflater = LayoutInflater.from(this);

        // Only logged-in users have info to fetch; the reply is handled by UserInfoCallback.
        if (MySelfInfo.getInstance().isLogin()) {
            ApiClient.getUserInfo(mContext, new UserInfoCallback());
        }

        setupTabs();
    }

    /**
     * Same fetch as initData, run whenever an event tagged refresh_user_info is posted on the
     * EventBus.
     */
    @Subscriber(tag = "refresh_user_info")
    private void onEventRefreshUserInfo(Object o) {
        if (MySelfInfo.getInstance().isLogin()) {
            ApiClient.getUserInfo(mContext, new UserInfoCallback());
        }
    }

    @Override
    protected void onRestart() {
        // Reloads cached user data into MySelfInfo before the base restart logic runs.
        MySelfInfo.getInstance().getCache(mContext);
        super.onRestart();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Builds tabs and fragments in one loop, so tab i pairs with fragments.get(i). Fragments are
     * created once here and reused on every switch.
     */
    private void setupTabs() {
        final List<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < fragmentClasses.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i)));

            try {
                fragments.add((Fragment) fragmentClasses[i].newInstance());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The first tab is selected by default without firing onTabSelected, so its fragment is
        // shown and the status bar placeholder hidden directly here, and createTabView colours
        // its title.
        switchFragment(fragments.get(0));
        if (Build.VERSION.SDK_INT >= 21) {
            statusBar.setVisibility(View.GONE);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Highlights the new tab's title and swaps in its fragment. Position 0 hides the
                // status bar placeholder so the first fragment reaches the top edge; every other
                // tab shows it.
                TextView tabName = (TextView) tab.getCustomView().findViewById(R.id.tab_name);
                tabName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_txt_on));
                switchFragment(fragments.get(tab.getPosition()));
                if (Build.VERSION.SDK_INT >= 21) {
                    if (tab.getPosition() == 0) {
                        statusBar.setVisibility(View.GONE);
                    }else {
                        statusBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the old tab's title colour, pairing with onTabSelected so only one title
                // is highlighted.
                TextView tabName = (TextView) tab.getCustomView().findViewById(R.id.tab_name);
                tabName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_txt_off));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * replace removes whatever fragment is in the container and adds this one; commit schedules
     * the change rather than running it at once.
     */
    public void switchFragment(Fragment fragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();

        fm.replace(R.id.frame_container, fragment);

        fm.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        fm.commit();
    }

    /**
     * Inflates a tab's custom view with no parent, so TabLayout attaches it. Position 0 starts in
     * the selected colour because it is the initial tab; the others keep the layout's default
     * colour.
     */
    private View createTabView(int position) {
        View tabView = inflater.inflate(R.layout.tab_content, null);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tab_icon);
        tabIcon.setImageResource(tabIcons[position]);

        TextView tabName = (TextView) tabView.findViewById(R.id.tab_name);
        if (position == 0) {
            tabName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_txt_on));
        }
        tabName.setText(tabTitles[position]);

        return tabView;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Transparent status bar while this screen is in front; onPause restores colorPrimaryDark.
        // Both only act on API 21 and above.
        setStatusBarTint(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        setStatusBarTint(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notification item opens the message screen; every item still goes on to the base
        // handler.
        if (item.getItemId() == R.id.notification) {
            NavigationHelper.openMessageMain(HomeActivity.this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is intercepted, and its result replaces the default handling.
        // All other events, including Back's key-up, go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return handleBackPress();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * The last press time is kept in SPUtils under k_exist_app. A press more than 5000 ms after
     * the stored time shows a toast, stores the new time and consumes the event. Example: stored
     * 0, press at 100000 gives 100000 > 5000, so a toast appears and 100000 is stored; a press at
     * 103000 gives 3000, so the app exits.
     */
    private boolean handleBackPress() {

        long exitTime = SPUtils.getLong(mContext, "k_exist_app");
        long curTime = new Date().getTime();

        if ((curTime - exitTime) > 1000 * 5) {
            ToastUtils.showToast("再按一次退出程序");
            SPUtils.putLong(mContext, "k_exist_app", curTime);
            return true;
        } else {
            confirmExit();
            // Returns false after starting exit, so the key event is reported as not consumed.
            return false;
        }
    }

    //确认退出应用
    private void confirmExit() {
        exitApp();
    }

    //退出应用
    private void exitApp() {
        if (!exitRequested) {
            exitRequested = true;

            //发送退出应用的广播
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mActivity);
            // Receivers registered in this process for action_exit_app get this broadcast; this
            // activity then finishes itself.
            Intent intent = new Intent("action_exit_app");
            broadcastManager.sendBroadcast(intent);
            this.finish();
        }
    }

    /**
     * Does nothing below API 21, where the window's status bar colour cannot be set.
     */
    private void setStatusBarTint(boolean isVisible) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (isVisible) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }
        }
    }

    private class UserInfoCallback extends StringCallback{

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response,id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("---- getUserInfo，onError ："+e.toString());
        }

        public void handleResponse(String response, int id) {
            LogUtils.e("---- getUserInfo ："+response);

            CaiJianBaseResp resp = JSONObject.parseObject(response,CaiJianBaseResp.class);
            // Only code 200 updates the user: data is parsed as JSON, its userInfoMap field
            // becomes a UserEntity stored through MySelfInfo, and refresh_user_ui tells listeners
            // to redraw.
            if (resp.getCode().equals("200")) {
                JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                MySelfInfo.getInstance().setUser(mContext,JSONObject.parseObject(jsonObject.getString("userInfoMap"),UserEntity.class));
                EventBus.getDefault().post(new Object(),"refresh_user_ui");
            }
            // Checked whatever the code was: when token_timeout is y, the reply's token replaces
            // the stored one.
            if (!StringUtils.isEmpty(resp.getToken_timeout()))
                if (resp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext,resp.getToken());
                }
        }

    }
}
