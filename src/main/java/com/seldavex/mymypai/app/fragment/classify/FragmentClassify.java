/*
 * Shows a category screen with a left list of tabs and a right pull-to-refresh list of shops for
 * the selected tab, whose bid prices are polled every second. initData loads the tabs,
 * TabListCallback puts an "all" tab with id 0 first, and drawing row 0 clicks it once. A tab click
 * sets categoryId and triggers a refresh that resets pageIndex to 1 and calls requestShopList;
 * ShopListCallback fills shops, advances pageIndex and restarts the timer after page 1. Each timer
 * finish requests bids for every loaded shop and starts a new timer, until onPause or onDestroy
 * cancels it.
 */
package com.seldavex.mymypai.app.fragment.classify;

import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullDownRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.ShopListAdapter;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.entity.TabEntity;
import com.seldavex.mymypai.entity.UpItemEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.ViewHolder;
import com.seldavex.mymypai.widget.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 类型说明：分类页面
 */
public class FragmentClassify extends BaseFragment{


    /**
     * These view fields are filled by the generated ViewBinder and are null before bind and after
     * unbind.
     */
    @Bind(R.id.listview2)
    PtrListView listview;

    @Bind(R.id.lvTab1)
    ListView lvTab1;

    @Bind(R.id.emptyView)
    EmptyView emptyView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * 没有更多数据
     */
    private boolean noMoreData = false;

    /**
     * Set back to 1 on pull-down and incremented only after a 200 reply that did not set
     * noMoreData, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1; //页码，第一页为1

    /**
     * 选项卡
     */
    private List<TabEntity> tabs = new ArrayList<>();

    /**
     * 出价列表
     */
    private List<UpItemEntity> bidItems = new ArrayList<UpItemEntity>();

    /**
     * 拍卖
     */
    private List<ShopEntity> shops = new ArrayList<>();

    /**
     * 产品种类ID
     */
    private String categoryId = "";

    /**
     * 默认显示第一个为全部
     */
    private boolean autoSelectFirst = true;

    /**
     * 当前选项卡，lvTab中用到他
     */
    private int selectedTab = -1;

    /**
     * Created in initView, so the callbacks and list listeners assume initView has already run.
     */
    private TabAdapter tabAdapter;

    private ShopListAdapter shopAdapter;

    /**
     * 刷新倒计时需要
     */
    private RefreshCountDownTimer refreshTimer;

    /**
     * 是否第一次onResume,针对fragment
     */
    private boolean firstResume = true;

    /**
     * The layout must contain every id bound by the ViewBinder, or the required lookups fail.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_classify;
    }

    @Override
    public void initView(View view) {

        setupListView();

        setupToolbar();

        // The tab list starts empty; rows appear only after TabListCallback fills tabs and
        // notifies this adapter.
        tabAdapter = new TabAdapter();
        lvTab1.setAdapter(tabAdapter);

        addListHeader();

        listview.setDividerHeight(0);

        shopAdapter = new ShopListAdapter(getActivity(), shops);
        listview.setAdapter(shopAdapter);

        // Tapping the empty view repeats the tab request with the same callback that initData
        // uses.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();//显示等待动画
                ApiClient.requestClassifyTabs(mContext, new TabListCallback());
            }
        });

        // A one-shot timer of one second; it is not started here but after the first page-1 shop
        // load or on a later onResume.
        refreshTimer = new RefreshCountDownTimer(1000, 1000);

    }

    /**
     * 导航
     */
    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
    }



    public void setupListView(){
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onRefresh(final PtrFrameLayout frame) {
                // A pull-down always restarts from page 1, and requestShopList then cancels
                // polling until the reply arrives.
                pageIndex = 1;
                requestShopList();
            }

        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                // Load-more only sends a request when the last page was full; otherwise it just
                // switches load-more off.
                if (noMoreData == false) {
                    requestShopList();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a page-1 reply reports a full page.
        listview.setHasMore(false);
    }

    /**
     * 插入ListView的header
     */
    private void addListHeader() {
        View header = View.inflate(mContext, R.layout.widget_frag_classify_header, null);
        listview.addHeaderView(header);
    }

    //请求加载tabs
    @Override
    public void initData() {
        tvTitle.setText("拍场");
        emptyView.setState(3);

        showLoading();//显示等待动画
        ApiClient.requestClassifyTabs(mContext, new TabListCallback());
    }

    /**
     * 选中pos对应的item，显示出选中的背景色
     */
    public void selectTab(int position) {
        // Positions outside the tab list are ignored; the highlight is drawn by getView when the
        // adapter redraws.
        if (position >= 0 && position < tabs.size()) {
            selectedTab = position;
            tabAdapter.notifyDataSetChanged(); //刷新选项卡，达到选中效果
        }
    }

    //设置选中tab的背景色
    private void setSelectedBackground(View flOuter) {
        flOuter.setBackgroundColor(mContext.getResources().getColor(R.color.main_background));
    }

    //设置未选中tab的背景色
    private void setNormalBackground(View flOuter) {
        flOuter.setBackgroundColor(mContext.getResources().getColor(R.color.white));//白色
    }

    /**
     * 分页加载当前分类下的拍卖列表
     */
    private void requestShopList() {
        // While page 1 reloads, polling stops, so bid results for the old shop list do not arrive
        // mid-reload. The timer starts again once the page 1 request has finished, whether or not it succeeded.
        if(pageIndex==1&&refreshTimer!=null){//分页第一页时停止倒计时，加载数据完毕后再开启
            refreshTimer.cancel();
        }
        ApiClient.requestClassifyShops(mContext, categoryId, pageIndex, new ShopListCallback());
    }


    /**
     * 左侧选项卡的适配器
     */
    private class TabAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Object getItem(int position) {
            return tabs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are reused, so the background is reset for every position below rather than
            // only on selection.
            if(convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_classfy_tab1, null);
            }

            //1 初始化组件
            TextView tvContent = (TextView) ViewHolder.get(convertView, R.id.tvContent);
            FrameLayout flOuter = (FrameLayout) ViewHolder.get(convertView, R.id.flOuter);

            //2 设置数据
            final TabEntity tabEntity = tabs.get(position);
            tvContent.setText(tabEntity.getGood_info_type_name());
            if(selectedTab == position) { //选中色
                setSelectedBackground(flOuter);
            } else {
                setNormalBackground(flOuter);
            }

            //3 添加监听
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already selected does nothing.
                    if (position != selectedTab) {

                        //若ListView目前处于刷新或是加载的过程中，则禁止切换选项卡
                        if (listview.isRefreshing()) {
                            return;
                        }

                        // The old category's shops are dropped before the refresh so the right
                        // list starts empty for the new one.
                        shops.clear(); //清空右侧列表
                        shopAdapter.clearCache();

                        // 选中
                        selectTab(position);

                        // 加载数据
                        categoryId = "" + tabEntity.getId();

                        listview.autoRefresh();//触发自动刷新

                        // Added on every switch; on a UI reset it asks for another refresh, and it
                        // removes itself when a refresh completes, so each handler lasts one
                        // refresh cycle.
                        listview.addPtrUIHandler(new PtrUIHandler() {
                            @Override
                            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

                            }

                            @Override
                            public void onUIReset(PtrFrameLayout frame) {
                                listview.autoRefresh();//调整状态为刷新
                            }

                            @Override
                            public void onUIRefreshPrepare(PtrFrameLayout frame) {

                            }

                            @Override
                            public void onUIRefreshBegin(PtrFrameLayout frame) {

                            }

                            @Override
                            public void onUIRefreshComplete(PtrFrameLayout frame) {
                                listview.removePtrUIHandler(this);//重要：清除当前this监听
                            }
                        });
                    }
                }
            });

            //4 在重用中是否自动触发选中第一个item
            if(position==0 && autoSelectFirst) {
                convertView.performClick();
                autoSelectFirst = false;
            }

            return convertView;
        }
    }

    /**
     * 右侧列表Callback方法
     */
    private class ShopListCallback extends StringCallback {

        @Override
        public void onResponse(Object response, int id) {
            handleShopResponse((String) response, id);
        }

        @Override
        public void onError(Call arg0, Exception e, int arg1) {
            LogUtils.e("dev","获取分类首页数据回调："+e.getMessage());

            hideLoading();

            // pageIndex still holds the page that failed: a page-1 failure ends the pull-down and
            // resumes polling, any other ends load-more.
            if (pageIndex == 1) {
                listview.refreshComplete();
                if (refreshTimer != null) {
                    refreshTimer.start();
                }
            } else {
                listview.loadMoreComplete();
            }
        }

        public void handleShopResponse(String response, int id) {
            LogUtils.e("dev","获取分类首页数据回调："+response);

            hideLoading();
            CaiJianBaseResp baseRep = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if(baseRep.getCode().equals("200")){
                JSONObject jsonAll = JSONObject.parseObject(baseRep.getData());
                List<ShopEntity> lists = JSONArray.parseArray(jsonAll.getString("bidList"), ShopEntity.class);

                // A full page is 10 items: a reply with 10 keeps load-more on, while 7 items, an
                // empty list or a missing list marks the end.
                if (lists!=null && lists.size() >= 10) {//判断list是否满10条，满则认为还有更多数据
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }

                // Page 1 replaces the whole list, even with an empty reply; later pages only
                // append.
                if (pageIndex == 1) {
                    shops.clear();
                    if (lists != null && lists.size() > 0) {
                        shops.addAll(lists);
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                    shopAdapter.clearCache();
                    listview.refreshComplete();

                    if (refreshTimer != null) {//首页加载完毕后才开始倒计时
                        refreshTimer.start();
                    }
                } else {
                    if (lists != null && lists.size() > 0) {
                        shops.addAll(lists);
                        shopAdapter.clearCache();
                    }
                    listview.loadMoreComplete();
                }

                // After a full page 1, pageIndex becomes 2 and load-more is enabled, so the next
                // load-more asks for page 2.
                if (noMoreData == false) {
                    ++pageIndex;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }

            }else{
                // A non-200 reply ends the refresh state the same way onError does and also shows
                // the server message.
                if (pageIndex == 1) {
                    listview.refreshComplete();
                    if (refreshTimer != null) {
                        refreshTimer.start();
                    }
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtils.show(baseRep.getMsg());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        // The first onResume only clears the flag; later ones refresh bids at once and restart
        // polling.
        if(!firstResume) {//第1次onResume时不刷新
            //此处是刷新bid数据，不是shop数据
            requestBidList(AdapterView.INVALID_POSITION);//刷新bidList

            if (refreshTimer != null) {//倒计时
                // Cancelling before start makes the countdown begin again from a full second
                // instead of running a second timer.
                refreshTimer.cancel();
                refreshTimer.start();
            }else{
                refreshTimer = new RefreshCountDownTimer(1000,1000);
                refreshTimer.start();
            }
        }
        firstResume = false;
    }

    @Override
    public void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(listview!=null) {
            // Open refresh and load-more states are ended, and the timer is cancelled so no bid
            // polling runs while paused.
            if(listview.isRefreshing()){
                listview.refreshComplete();//终止所有刷新状态
                listview.loadMoreComplete();
            }
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * 网络请求出价列表
     *
     *  @param position       传给适配器的item位置
     */
    public void requestBidList(int position) {
        // With no shops there is no request, which also keeps substring below from running on an
        // empty string.
        if (shops.size() <= 0) {
            return;
        }
        String bidIds="";
        // Shops with ids 5, 8 and 13 build "5,8,13," and the substring drops the trailing comma to
        // give "5,8,13".
        for(int i=0;i<shops.size();i++){
            bidIds+=(shops.get(i).getId()+",");
        }
        bidIds=bidIds.substring(0, bidIds.length()-1);

        ApiClient.getBidPrices(mContext, bidIds, new BidListCallback(position));
    }

    /**
     * 出价列表回调
     */
    private class BidListCallback extends StringCallback {

        /**
         * The position given at request time is passed unchanged to the adapter; polling always
         * passes INVALID_POSITION.
         */
        private int position;

        public BidListCallback(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(Object response, int id) {
            handleBidResponse((String) response, id);
        }

        /**
         * Failures are ignored; the timer keeps requesting bids on its next finish anyway.
         */
        @Override
        public void onError(Call arg0, Exception e, int arg1) {
        }

        public void handleBidResponse(String response, int id) {
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if(baseResp.getCode().equals("200")) {
                // The bid list is replaced as a whole on each 200 reply and then handed to the
                // shop adapter with the stored position.
                bidItems.clear();
                JSONObject jsonAll = JSONObject.parseObject(baseResp.getData());
                bidItems.addAll(JSONArray.parseArray(jsonAll.getString("bidList"), UpItemEntity.class));
                shopAdapter.updateItems(position,bidItems);
            }
        }
    }

    /**
     * 倒计时
     */
    class RefreshCountDownTimer extends CountDownTimer {
        public RefreshCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Only the finish matters; with a one-second length and interval the tick does no work.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * Instead of repeating, each finish builds and starts a new timer and stores it in
         * refreshTimer, so cancel in onPause, onDestroy or requestShopList reaches the current
         * one.
         */
        @Override
        public void onFinish() {
            requestBidList(AdapterView.INVALID_POSITION);//刷新bidList
            refreshTimer = new RefreshCountDownTimer(1000, 1000);
            refreshTimer.start();
        }
    }


    /**
     * 请求网络加载左侧选项卡数据
     */
    private class TabListCallback extends StringCallback {

        @Override
        public void onResponse(Object response, int id) {
            handleTabResponse((String) response, id);
        }

        @Override
        public void onError(Call arg0, Exception e, int arg1) {
            // 0 is the retry state named below, so tapping the empty view can send the tab request
            // again.
            hideLoading();
            //请求失败时，显示可点击重试的状态
            emptyView.setState(0);
        }

        public void handleTabResponse(String response, int id) {

            hideLoading();
            emptyView.setState(3); //隐藏空布局

            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            JSONObject jsonAll = JSONObject.parseObject(baseResp.getData());
            if(baseResp.getCode().equals("200")){
                List<TabEntity> tabList = JSONArray.parseArray(jsonAll.getString("typeList"), TabEntity.class);
                //有数据加载数据
                if (tabList != null && tabList.size() > 0) {
                    TabEntity tabEntity =  new TabEntity();
                    tabEntity.setGood_info_type_name("全部");
                    tabEntity.setId(0);
                    tabs.add(tabEntity);
                    tabs.addAll(tabList);
                    tabAdapter.notifyDataSetChanged();
                } else {
                    emptyView.setState(2);
                }
            }else{
                emptyView.setState(0);
            }

        }
    }

}
