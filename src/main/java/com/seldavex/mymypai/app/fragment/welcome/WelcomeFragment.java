/*
 * Shows a single welcome image: setBackgroundRes stores a drawable resource id, and initView
 * applies it as the background of the layout's welcome_Img view.
 */
package com.seldavex.mymypai.app.fragment.welcome;

import android.view.View;
import android.widget.ImageView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseFragment;

public class WelcomeFragment extends BaseFragment {
    View view = null;
    int backgroundRes;


    @Override
    public int getLayoutId() {
        return R.layout.frag_welcome;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        ImageView imageView = view.findViewById(R.id.welcome_Img);
        // backgroundRes is read only here, so a later setter call does not change an image already
        // shown.
        imageView.setBackgroundResource(backgroundRes);


    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }
}
