/*
 * Shows the help screen. The toolbar becomes the action bar with the home/up arrow and an empty
 * built-in title, the visible title goes into tvTitle, and firstRun is stored as true in
 * preferences.
 */
package com.seldavex.mymypai.app.activity.common;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.frame.base.utils.PreferencesUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity;

/**
 * 帮助说明界面
 */
public class HelpPageActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;


    @Override
    protected void initViews() {

        // Must come first, because the getSupportActionBar calls below only reach the toolbar
        // after it is set as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        tvTitle.setText(getString(R.string.help_title));
        // Written every time this screen opens, not only on the first visit.
        PreferencesUtils.put(HelpPageActivity.this, "firstRun", true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_page;
    }
}
