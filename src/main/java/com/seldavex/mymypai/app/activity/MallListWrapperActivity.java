/*
 * Hosts one MallListFragment in frame_container and passes it a fromWrapper flag set to true, so
 * the fragment can tell how it was opened.
 */
package com.seldavex.mymypai.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity2;
import com.seldavex.mymypai.app.fragment.MallListFragment;

public class MallListWrapperActivity extends BaseActivity2 {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_list_wrapper;
    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager=getSupportFragmentManager();
        // If the container already holds a fragment, such as one the FragmentManager restored
        // after the activity was recreated, nothing is added, which avoids stacking a duplicate.
        if (fragmentManager.findFragmentById(R.id.frame_container) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromWrapper",true);//用来标示
        MallListFragment mallListFragment=new MallListFragment();
        mallListFragment.setArguments(bundle);
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_container, mallListFragment).commit();
    }

    @Override
    protected void initViews() {

    }

}
