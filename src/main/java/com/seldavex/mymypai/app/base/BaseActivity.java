/*
 * Base of the app's screens. onCreate sets the content from getLayoutId (a subclass that returns 0
 * sets its own content and then calls init), binds the ButterKnife fields, registers the screen
 * on the event bus, and runs the hooks: initListeners, initViews, initData, in that order. Every
 * screen finishes on the local "action_exit_app" broadcast. Also holds the loading dialog, the
 * permission check (request code 2), a Handler that forwards to handleMessage, and openActivity.
 * The toolbar's up arrow leaves the screen.
 */
package com.seldavex.mymypai.app.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.frame.base.widgets.dialog.LoadingDialog;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    /**
     * Asked for by the permission check below and by UserCenterActivity (camera first).
     */
    protected String[] mPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    protected LoadingDialog loadingDialog;

    private Handler mHandler;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("action_exit_app"));
        EventBus.getDefault().register(this);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            init();
        }
    }

    /**
     * Binds the views and runs the hooks. Listeners run first (some read the extras there), then
     * the views, then the data.
     */
    protected void init() {
        ButterKnife.bind(this);
        initListeners();
        initViews();
        initData();
    }

    protected void initListeners() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        hideLoading();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        loadingDialog = LoadingDialog.getInstance(mContext);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void openActivity(Class<?> cls, boolean finishSelf) {
        startActivity(new Intent(this, cls));
        if (finishSelf) {
            finish();
        }
    }

    /**
     * True when every permission in mPermissions is granted; otherwise asks for them with request
     * code 2 and returns false (the answer arrives in onRequestPermissionsResult).
     */
    public boolean hasPermissions() {
        if (arePermissionsGranted()) {
            return true;
        }
        requestPermissions(mPermissions, 2);
        return false;
    }

    public boolean arePermissionsGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : mPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A main-thread Handler whose messages go to handleMessage.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    BaseActivity.this.handleMessage(msg);
                }
            };
        }
        return mHandler;
    }

    public void handleMessage(Message msg) {
    }
}
