/*
 * Lets the user choose coupons for an order and returns the choice through a static listener
 * before closing. initViews reads the goods id, order type, order total and discount cap from the
 * intent and configures the tabs; initData then fetches the coupons and splits them by tab into a
 * discount list and a cash list, which feed the adapter. The adapter's selections arrive as
 * event-bus posts that replace discountSelected and cashSelected, and each post recomputes the
 * summary line. The confirm button repeats that arithmetic and hands ids and total to
 * selectListener, so both selection lists must index into the current coupon lists.
 */
package com.seldavex.mymypai.app.activity.common;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.PriceFormatter;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.SelectedCoupon;
import com.seldavex.mymypai.adapter.CouponAdapter;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.CouponEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class UseCouponActivity extends BaseActivity implements View.OnClickListener{

	//全局变量
	private int menuType = 1;   //1优惠卷  2代金卷 
	/**
	 * One adapter serves both tabs; switching tabs changes its mode and swaps its contents instead
	 * of creating a new adapter.
	 */
	private CouponAdapter adapter;
	/**
	 * Holds coupons whose tab is 2; SelectedCoupon.index values point into this list.
	 */
	List<CouponEntity> discountCoupons=new ArrayList<>();
	/**
	 * Holds coupons whose tab is 1; the integers in cashSelected point into this list.
	 */
	List<CouponEntity> cashCoupons=new ArrayList<>();
	/** 订单类型 1：代金券 2：优惠卷*/
	private int order_type = 2;
	/**
	 * Order amount from the intent; it is shown as the discount cap when limitAmount is 0 and is
	 * passed to the adapter as the cash limit.
	 */
	private float total=0f;
	
	//控件
	@Bind(R.id.backIv) ImageView backIv;
	@Bind(R.id.titleTv) AutoMarqueeTextView titleTv;
	@Bind(R.id.rightTv) TextView rightTv;
	
	@Bind(R.id.emptyView) EmptyView emptyView;
	@Bind(R.id.nonuseView) View nonuseView;
	@Bind(R.id.nonuseIv) ImageView nonuseIv;
	
	@Bind(R.id.tabView) View tabView;
	@Bind(R.id.menuOneTv) TextView menuOneTv;
	@Bind(R.id.menuTwoTv) TextView menuTwoTv;
	@Bind(R.id.menuOneLine) View menuOneLine;
	@Bind(R.id.menuTwoLine) View menuTwoLine;
	
	@Bind(R.id.tipsTv) TextView tipsTv;
	@Bind(R.id.numTv) TextView numTv;
	@Bind(R.id.listview) PtrListView listview;
	
	@Bind(R.id.couponTv) TextView couponTv;
	@Bind(R.id.sureTv) TextView sureTv;

	/**
	 * couponIds entries take the form "id*count", and totalValue is the capped discount sum plus
	 * the full cash sum.
	 */
	public static interface CouponSelectListener{
		public void onNonuseSelected();
		public void onCouponsSelected(List<String> couponIds, float totalValue);
	}
	/**
	 * Static, so the caller must set it before starting this screen, and it stays set after the
	 * activity finishes.
	 */
	public static CouponSelectListener selectListener;
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_usecoupon;
	}
	
	@Override
	protected void initViews() {
		backIv.setOnClickListener(this);
		titleTv.setText("使用优惠券");
		rightTv.setText("说明");
		rightTv.setOnClickListener(this);
		
		Intent intent = getIntent();
		// Stays null when the extra is absent, and loadCoupons then only shows a toast.
		goodsId = intent.getStringExtra("goods");
		order_type = intent.getIntExtra("order_type", 2);
		total = intent.getFloatExtra("total", 0f);
		limitAmount = intent.getFloatExtra("limit_amount", 0f); // 0:不限制
		
		nonuseView.setOnClickListener(this);
		
		// For order type 1 the tab bar is hidden and only cash coupons are listed; any other value
		// shows both tabs.
		if (order_type == 1) { // 付款时选择优择卷(代金券)
			tabView.setVisibility(View.GONE);
			tipsTv.setText("小贴士：代金券可以选多张");
			numTv.setVisibility(View.VISIBLE);
		}else{
			tabView.setVisibility(View.VISIBLE);
			numTv.setVisibility(View.GONE);
		}
		
		menuOneTv.setOnClickListener(this);
		menuTwoTv.setOnClickListener(this);
		
		listview.setDividerHeight(0);
		// Pull-to-refresh is turned off; reloading happens only through the empty-view click.
		listview.setCanPull(false);
		adapter = new CouponAdapter(this, R.layout.item_usecoupon);
		adapter.setMode(menuType);
		listview.setAdapter(adapter);

		sureTv.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// A click on the empty view reloads unless its state is 2, the state set when the fetched
		// list has no coupons; failures set state 0, so they can be retried.
		emptyView.setState(3);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (emptyView.getState() != 2)
					loadCoupons();
			}
		});
		
		loadCoupons();
	}
	
	//自定义方法
	private String goodsId;
	private void loadCoupons(){
		if(goodsId==null){
			ToastUtils.show("商品id为空");
			return;
		}
		
		showLoading();
		ApiClient.getCoupons(mContext, goodsId, new CouponResponseCallback());
	}
	
	private class CouponResponseCallback extends StringCallback{
		@Override
		public void onResponse(String content, int id) {
			LogUtils.e("-----", "获取优惠券："+content);
			hideLoading();
			emptyView.setState(3);
			CaiJianBaseResp baseResp = JSONObject.parseObject(content, CaiJianBaseResp.class);
			if(baseResp.getCode().equals("200")){
				
				// Cleared before refilling so that a retry does not duplicate entries.
				discountCoupons.clear();
				cashCoupons.clear();
				
				int count1 = 0;
				int count2 = 0;
				List<CouponEntity> list = JSONArray.parseArray(baseResp.getData(), CouponEntity.class);
				if (list == null)
					list = new ArrayList<>();
				// Tab 2 goes to the discount list and tab 1 to the cash list; any other tab is
				// dropped. The counts add getNum rather than entries, e.g. two entries with num 3
				// and 1 give 4.
				for (CouponEntity coupon : list) {
					if(coupon.getTab()==2){ //优惠卷
						discountCoupons.add(coupon);
						count1 += coupon.getNum();
					}else if(coupon.getTab()==1){ //代金卷
						cashCoupons.add(coupon);
						count2 += coupon.getNum();
					}
				}
				menuOneTv.setText("优惠券("+count1+")");
				menuTwoTv.setText("代金券("+count2+")");
				
				if (order_type == 1) { // 付款时选择优择卷(代金券)
					tipsTv.setText("小贴士：代金券可以选多张");
					numTv.setText(Html.fromHtml("有<font color=#ff2b4d>"+count2+"</font>张代金券"));
					numTv.setVisibility(View.VISIBLE);
					adapter.setMode(2);
					adapter.clear();
					if(cashCoupons==null || cashCoupons.size()==0)
						emptyView.setState(2);
					else 
						adapter.addAll(cashCoupons);
				}else{
					// The cap is cast to int, so a limitAmount of 49.9 shows as 49.
					if (limitAmount > 0) 
						tipsTv.setText("小贴士：该订单最多优惠"+(int)limitAmount+"元");
					else
						tipsTv.setText("小贴士：该订单最多优惠"+(int)total+"元");
					adapter.setMode(1);
					adapter.clear();
					if(discountCoupons==null || discountCoupons.size()==0)
						emptyView.setState(2);
					else 
						adapter.addAll(discountCoupons);
				}
				adapter.notifyDataSetChanged();

				// Both full lists are handed to the adapter whichever one is displayed; the
				// discount cap is passed only for order type 2.
				adapter.setCashLimit(total);
				if (order_type == 2) {
					adapter.setMaxDiscount(limitAmount);
				}
				adapter.setDiscountCoupons(discountCoupons);
				adapter.setCashCoupons(cashCoupons);

			}else{
				emptyView.setState(0);
				ToastUtils.show(baseResp.getMsg());
			}
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			hideLoading();
			emptyView.setState(0);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.backIv){
			finish();
			
		}else if(id==R.id.rightTv){
			Intent intent1 = new Intent(mContext, StaticPageActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1.putExtra("data_title","优惠券说明");
			intent1.putExtra("data_type", "yhqsm");
			startActivity(intent1);
			
		}else if(id==R.id.nonuseView){
			// Shows the tick before the screen closes; no selection is sent, only the "no coupon"
			// callback.
			nonuseIv.setImageResource(R.mipmap.check_on);
			if (selectListener != null) {
				selectListener.onNonuseSelected();
				// 告诉外面不使用优惠券
			}
			this.finish();
			
		}else if(id==R.id.menuOneTv){   //优惠券
			// Tapping the active tab does nothing, which keeps the adapter's contents and the tab
			// colours unchanged.
			if(menuType==1){
				return;
			}
			menuType = 1;
			menuOneTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_on));
			menuOneLine.setVisibility(View.VISIBLE);
			menuTwoTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
			menuTwoLine.setVisibility(View.INVISIBLE);
			
			if (limitAmount > 0) 
				tipsTv.setText("小贴士：该订单最多优惠"+(int)limitAmount+"元");
			else
				tipsTv.setText("小贴士：该订单最多优惠"+(int)total+"元");
			adapter.setMode(menuType);
			adapter.clear();
			adapter.addAll(discountCoupons);
			adapter.notifyDataSetChanged();
			
			// Unlike the initial load, switching tabs also sets state 3 when the list has items,
			// clearing any empty or error state.
			if(adapter.getCount()<=0){
				emptyView.setState(2);
			}else{
				emptyView.setState(3);
			}
		}else if(id==R.id.menuTwoTv){     //代金卷  
			// The keyboard is hidden only when cash coupons exist, and this runs before the early
			// return, so it happens even when tab 2 is already active.
			if(cashCoupons.size()>0){
				// 金卷切换 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (mActivity.getCurrentFocus() != null && mActivity.getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			if(menuType==2){
				return;
			}
			menuType = 2;
			menuOneTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
			menuOneLine.setVisibility(View.INVISIBLE);
			menuTwoTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_on));
			menuTwoLine.setVisibility(View.VISIBLE);

			tipsTv.setText("小贴士：代金券可以选多张");
			adapter.setMode(menuType);
			adapter.clear();
			adapter.addAll(cashCoupons);
			adapter.notifyDataSetChanged();
			
			if(adapter.getCount()<=0){
				emptyView.setState(2);
			}else{
				emptyView.setState(3);
			}
		}else if(id==R.id.sureTv){
			// This local total shadows the order-total field.
			float total = 0;
			List<String> list = new ArrayList<>();
			// Discount coupons add value times count and are capped by limitAmount; cash coupons
			// are added after the cap in full. For example, 3 × 5 = 15 capped at 10, plus a cash
			// coupon of 20, gives 30, with ids "a*3" and "b*1".
			for (SelectedCoupon c : discountSelected) {
				CouponEntity e = discountCoupons.get(c.index);
				total += e.getValue() * c.num;
				list.add(e.getId() + "*" + c.num);
			}
			if (limitAmount > 0 && total > limitAmount) {
				total = limitAmount;
			}
			for (Integer index : cashSelected) {
				CouponEntity e = cashCoupons.get(index);
				total += e.getValue();
				list.add(e.getId() + "*" + 1);
			}
			if (selectListener != null) {
				selectListener.onCouponsSelected(list, total);
			}
			finish();
		}
	}
	
	/**
	 * Replaced as a whole by each event post rather than edited in place.
	 */
	List<SelectedCoupon> discountSelected = new ArrayList<>();
	List<Integer> cashSelected = new ArrayList<>();
	/**
	 * Posted under this tag with the whole current discount selection.
	 */
	@Subscriber(tag = "select_coupon_discount")
	private void onEventRefreshDiscountsList(List<SelectedCoupon> list) {
		discountSelected = list;
		refreshSummary();
	}
	
	@Subscriber(tag = "select_coupon_cash")
	private void onEventRefreshCashList(List<Integer> list) {
		cashSelected = list;
		refreshSummary();
	}
	
	/**
	 * Zero or below means no cap; it limits only the discount part of the total.
	 */
	private float limitAmount = 0;
	
	/**
	 * Uses the same arithmetic as the confirm button. size counts each discount coupon's num plus
	 * one per cash entry, e.g. 2 of one discount and 1 cash gives 3.
	 */
	void refreshSummary() {
		int size = 0;
		float total = 0;
		for (SelectedCoupon c : discountSelected) {
			CouponEntity e = discountCoupons.get(c.index);
			total += e.getValue() * c.num;
			size += c.num;
		}
		if (limitAmount > 0 && total > limitAmount) {
			total = limitAmount;
		}
		for (Integer index : cashSelected) {
			CouponEntity e = cashCoupons.get(index);
			total += e.getValue();
		}
		
		size += cashSelected.size();
		couponTv.setText("已经优惠(" + size + "张)￥" + PriceFormatter.format(total));
	}
	
	
}
