package com.lordania.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galnefen.lordania.component.backhandling.BaseFragment2;
import com.galnefen.lordania.util.DensityUtil;

/**
 * 用户协议: the agreement page opened from the registration and phone-check forms. Back returns to
 * the form (the host pops the back stack). The agreement's text is not in the SDK, so the page
 * body is empty.
 */
public class UserAgreementFragment extends BaseFragment2 {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.parseColor("#F0F0F1"));
		layout.setClickable(true);

		TextView title = new TextView(getActivity());
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		title.setBackgroundColor(Color.WHITE);
		title.setPadding(0, DensityUtil.dip2px(getActivity(), 15), 0, DensityUtil.dip2px(getActivity(), 15));
		title.setText("用户协议");
		layout.addView(title);

		ScrollView scroll = new ScrollView(getActivity());
		TextView body = new TextView(getActivity());
		body.setPadding(DensityUtil.dip2px(getActivity(), 15), DensityUtil.dip2px(getActivity(), 15),
				DensityUtil.dip2px(getActivity(), 15), DensityUtil.dip2px(getActivity(), 15));
		scroll.addView(body);
		layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return layout;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
