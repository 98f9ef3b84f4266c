/*
 * Base of the app's fragments. onCreateView inflates getLayoutId, binds the ButterKnife fields
 * and runs initView(view) then initData(). The fragment is on the event bus from onCreate to
 * onDestroy. showLoading/hideLoading show the shared loading dialog.
 */
package com.seldavex.mymypai.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frame.base.widgets.dialog.LoadingDialog;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    protected LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroy();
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
}
