/*
 * Runs the app's home screen: an ad banner, a fixed grid of four service shortcuts, a marquee of
 * recent deals, a horizontal strip of the first five auctions and a paged vertical list of the
 * rest. Loading is chained: requestMainData fetches banner data, and its callback fills the grid
 * and banner before calling loadBidList, which fetches a page of ten auctions and the deal list. A
 * one-second countdown timer repeatedly re-requests current prices for every shown auction and
 * patches them into both adapters by position. Pull-to-refresh resets page to 1 and restarts the
 * whole chain.
 */
package com.seldavex.mymypai.app.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.frame.base.util.PriceFormatter;
import com.frame.base.util.StringUtils;
import com.frame.base.util.ToastUtils;
import com.frame.base.widgets.GridNoScrollView;
import com.frame.base.widgets.marqueeview.MarqueeView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.adapter.BidListAdapter;
import com.seldavex.mymypai.adapter.HorzBidAdapter;
import com.seldavex.mymypai.adapter.ServiceAdapter;
import com.seldavex.mymypai.app.activity.CommonWebViewActivity;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.msg.MessageMainActivity;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.app.base.adapter.listener.LoadMoreListener;
import com.seldavex.mymypai.entity.AdEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.ServiceEntity;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.entity.UpItemEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.NavigationHelper;
import com.seldavex.mymypai.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentAppMain extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rv_bid_list)
    RecyclerView rvBidList;
    @Bind(R.id.rv_bid_list_horz)
    RecyclerView rvBidListHorz;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_notification)
    ImageView ivNotification;
    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;

    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * These two are looked up by hand in initHeaderViews rather than bound, so the binder's unbind
     * does not null them.
     */
    MarqueeView marqueeView;
    GridNoScrollView serviceGrid;


    private BidListAdapter bidListAdapter;
    private HorzBidAdapter horzBidAdapter;

    private ServiceAdapter serviceAdapter;
    private List<AdEntity> adList = new ArrayList<>();
    private List<ServiceEntity> serviceList = new ArrayList<>();
    /**
     * bidShopList holds auctions from the sixth on and horzBidShopList holds the first five of
     * page 1. Both are handed to their adapters in setupBidLists and afterwards only cleared and
     * refilled in place.
     */
    private List<ShopEntity> bidShopList = new ArrayList<>();
    private List<ShopEntity> horzBidShopList = new ArrayList<>();
    private List<UpItemEntity> upItemList = new ArrayList<>();
    private List<ShopEntity> dealList = new ArrayList<>();

    /**
     * This is the next bid-list page to request. It starts at 1, is reset to 1 on pull-to-refresh
     * and advances only after a page of ten or more.
     */
    private int page = 1;
    /**
     * onFinish replaces this with a fresh instance each time it runs, so cancel calls elsewhere
     * reach the newest timer.
     */
    private BidCountdownTimer refreshTimer;
    /**
     * The first onResume follows initView/initData, which already start the data load, so the
     * price refresh and timer start are skipped that once.
     */
    private boolean firstResume = true;

    @Override
    public int getLayoutId() {
        return R.layout.frag_app_main;
    }

    @Override
    public void initView(View view) {
        setupBanner();
        initHeaderViews(view);
        setupBidLists();
        setupRefresh();
        // The countdown's only work is in onFinish. It is created here but first started by the
        // page-1 bid list response or by a later onResume.
        refreshTimer = new BidCountdownTimer(1000,1000);
    }

    @Override
    public void initData() {
        emptyView.setState(3);
        requestMainData();
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page first makes the chained loadBidList treat its response as page 1,
                // which clears both lists and re-splits the first five into the strip.
                page = 1;
                requestMainData();
            }
        });
    }

    private void setupBidLists() {
        rvBidList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        bidListAdapter = new BidListAdapter(bidShopList);
        // The outer scroll view is passed along because it, not the list, does the scrolling. Each
        // load-more requests whatever page currently holds.
        bidListAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadBidList();
            }
        }, scrollView);
        rvBidList.setAdapter(bidListAdapter);
        // let the outer NestedScrollView handle scrolling
        ViewCompat.setNestedScrollingEnabled(rvBidList, false);
        rvBidListHorz.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        horzBidAdapter = new HorzBidAdapter(mContext, horzBidShopList);
        horzBidAdapter.setOnItemClickListener(new HorzBidAdapter.HorzBidClickListener() {
            @Override
            public void onClick(View v, int id) {
                openBidDetail(id, 0);
            }
        });
        rvBidListHorz.setAdapter(horzBidAdapter);
        // Dividers between strip items use a custom drawable in place of the platform default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvBidListHorz.getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider_bid_list_item_horz));
        rvBidListHorz.addItemDecoration(dividerItemDecoration);
        // let the outer NestedScrollView handle scrolling
        ViewCompat.setNestedScrollingEnabled(rvBidListHorz, false);
    }

    private void initHeaderViews(View mainHead) {
        serviceGrid = (GridNoScrollView) mainHead.findViewById(R.id.sGridView);
        marqueeView = (MarqueeView) mainHead.findViewById(R.id.marqueeView);

        serviceAdapter = new ServiceAdapter(getActivity(), R.layout.item_service);
        serviceGrid.setAdapter(serviceAdapter);

        //init marqueeView
        marqueeView.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                ShopEntity curDeal = dealList.get(position);
                openBidDetail(curDeal.getId(), 0);
            }
        });
    }

    private void setupBanner() {
        appBarLayout.addOnOffsetChangedListener(createOffsetListener());
        // createHolder returns a new BannerHolder on each call, so each page keeps its own
        // ImageView.
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, adList).setPageIndicator(new int[]{R.mipmap.banner_focus_dot_none, R.mipmap.banner_focus_dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // An ad with an empty is_jump, or with is_jump "n", does nothing. A
                        // target_type of "url" opens the web view with the ad's title and url. An
                        // empty or any other target_type opens the bid detail with target_id and
                        // type 1.
                        AdEntity adEntity = adList.get(position);
                        if (StringUtils.isEmpty(adEntity.getIs_jump())
                                || adEntity.getIs_jump().equals("n"))
                            return;

                        //YES: 正常跳转
                        if (StringUtils.isEmpty(adEntity.getTarget_type()) || !adEntity.getTarget_type().equals("url")) {
                            startBidDetailActivity(adEntity.getTarget_id(), 1);
                        } else {
                            Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("data_title", adEntity.getTitle());
                            intent.putExtra("data_url", adEntity.getUrl());
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    private AppBarLayout.OnOffsetChangedListener createOffsetListener() {
        return new AppBarLayout.OnOffsetChangedListener() {
            // These are fields of the anonymous listener. The scroll range is read on the first
            // callback and cached, and titleShown records whether the collapsed look is applied,
            // so each switch runs once per crossing.
            int totalScrollRange = -1;
            boolean titleShown = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // offset runs from 0 when expanded to minus the range when collapsed, so this test
                // passes once the bar is at least half collapsed. With a range of 400, offset -200
                // gives 200 - 200 = 0 and shows the title, while -150 gives 50 and restores the
                // expanded look. Integer division makes a range of 401 use 200.
                if (totalScrollRange / 2 + offset <= 0) {
                    // The empty-text check stops this branch from re-applying the title and icon
                    // on every scroll step while the bar stays collapsed.
                    if (StringUtils.isEmpty(tvTitle.getText().toString())) {
                        tvTitle.setText(getString(R.string.app_name));
                        ivNotification.setImageResource(R.drawable.ic_notification_light);
                        ivNotification.setScaleX(0.5f);
                        ivNotification.setScaleY(0.5f);
                        titleShown = true;
                    }
                } else {
                    if (titleShown) {
                        tvTitle.setText("");
                        ivNotification.setImageResource(R.drawable.ic_notification);
                        ivNotification.setScaleX(1f);
                        ivNotification.setScaleY(1f);
                        titleShown = false;
                    }
                }
            }
        };
    }

    @OnClick(R.id.iv_notification)
    protected void onClickNotification(View view) {
        NavigationHelper.openMessageMain(getActivity());
    }

    private void requestMainData() {
        // Any running price poll is stopped while the page data reloads; the page-1 bid list
        // response restarts it.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        ApiClient.getMainData(mContext, new MainDataCallback());
    }

    private void loadBidList() {
        // Only a first-page load stops the timer, because page 1 replaces the lists the poll
        // reads, while later pages just append.
        if (page == 1 && refreshTimer != null) {
            refreshTimer.cancel();
        }
        ApiClient.getBidList(mContext, "", page, 10, new BidListCallback());
        // The deal list is requested as page 1 alongside every bid page, so loading more also
        // refreshes the marquee.
        ApiClient.getDealList(mContext, "", 1 , new DealListCallback());
    }

    public void refreshBidPrices() {
        // Ids are gathered strip first, then list, which is the order BidPriceCallback uses to
        // split the answer. For ids 11, 12 and 13 the loop builds "11,12,13," and the substring
        // drops the last comma. Nothing is sent when both lists are empty.
        List<ShopEntity> shopList = new ArrayList<>(horzBidShopList);
        shopList.addAll(bidShopList);
        if (shopList.size() > 0) {
            String shopIds = "";
            for (int i=0; i<shopList.size(); i++) {
                shopIds += shopList.get(i).getId() + ",";
            }
            shopIds = shopIds.substring(0, shopIds.length()-1);
            ApiClient.getBidPrices(mContext, shopIds, new BidPriceCallback());
        }
    }

    /**
     * The id goes on as the id extra; the strip passes the tapped auction's id, the marquee a
     * deal id.
     */
    private void openBidDetail(int id, int type) {
        startBidDetailActivity(String.valueOf(id), type);
    }

    /**
     * Banner clicks call this directly with the ad's target_id string and type 1, while the strip
     * and the marquee go through openBidDetail with type 0.
     */
    private void startBidDetailActivity(String id, int type) {
        Intent intent = new Intent(mContext, BidDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data_type", type);
        intent.putExtra("data_id", id);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only a view with id topRightIv is handled. Logged-out users get a toast and the login
        // screen; logged-in users get the message screen.
        if (v.getId() != R.id.topRightIv) {
            return;
        }

        if (!MySelfInfo.getInstance().isLogin()) {
            ToastUtils.show("请先登录");
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
        } else {
            startActivity(new Intent(mContext, MessageMainActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns every 4000 ms only when ads are loaded, and onPause stops it.
        if (adList != null && adList.size() > 0) {
            convenientBanner.startTurning(4000);
        }
        //判断是否是刚刚新建的fragment
        if (!firstResume) {
            // On later resumes, prices are fetched at once and the countdown restarts from a full
            // second, reusing the current timer or creating one if none exists.
            refreshBidPrices();
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.start();
            } else {
                refreshTimer = new BidCountdownTimer(1000, 1000);
                refreshTimer.start();
            }
        }
        firstResume = false;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the onFinish chain, which would otherwise keep creating timers and
        // requesting prices after the fragment is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
        // Pausing cancels the price poll, and onResume restarts it.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips between onStart and onStop, each of which starts or stops it.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    /**
     * Works as a one-shot one-second delay: onTick does nothing, and onFinish fetches prices and
     * starts a successor. Together these form a repeating poll that ends when the newest instance
     * is cancelled.
     */
    class BidCountdownTimer extends CountDownTimer {

        public BidCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            refreshBidPrices();
            refreshTimer = new BidCountdownTimer(1000, 1000);
            refreshTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    private class BidListCallback extends StringCallback {
        @Override
        public void onResponse(Object response, int id) {
            parseBidList((String) response, id);
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            // On failure the spinner and the load-more state are released so the user can retry;
            // the lists are left as they were.
            swipeRefreshLayout.setRefreshing(false);
            bidListAdapter.loadMoreComplete();
            ToastUtils.showError("error : " + e.getMessage());
            Log.e("zjgs", "GetBidListError: " + e.getMessage());
        }

        public void parseBidList(String response, int id) {
            bidListAdapter.loadMoreComplete();
            swipeRefreshLayout.setRefreshing(false);
            CaiJianBaseResp baseResp = JSONObject.parseObject(response,
                    CaiJianBaseResp.class);
            // When the server flags token_timeout as "y", the new token in the same response is
            // stored before the result is handled.
            if (!(StringUtils.isEmpty(baseResp.getToken_timeout())) && baseResp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
            }
            if (baseResp.getCode().equals("200")) {
                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                List<ShopEntity> shopList = JSONArray.parseArray(jsonObject.getString("bidList"), ShopEntity.class);
                // A missing bidList leaves the current lists untouched and stops further
                // load-more.
                if (shopList == null) {
                    bidListAdapter.setHasMore(false);
                    ToastUtils.show("暂无数据");
                    emptyView.setState(2);
                    return;
                } else {
                    // A page of ten or more means another page may follow. For example, ten items
                    // on page 1 put five in the strip and five in the list and advance page to 2.
                    // Seven items put five in the strip and two in the list and leave page at 1.
                    bidListAdapter.setHasMore(shopList.size() >= 10? true : false);
                }
                if (page == 1) {
                    bidShopList.clear();
                    horzBidShopList.clear();
                    // A fresh first page restarts the one-second countdown, so the next price poll
                    // covers the new items.
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                        refreshTimer.start();
                    }
                    if (shopList.size() == 0) {
                        ToastUtils.show("暂无数据");
                        emptyView.setState(2);
                    } else if (shopList.size() > 5) {
                        bidShopList.addAll(shopList.subList(5, shopList.size()));
                        horzBidShopList.addAll(shopList.subList(0, 5));
                    } else {
                        horzBidShopList.addAll(shopList);
                    }
                } else {
                    bidShopList.addAll(shopList);
                }
                if (bidListAdapter.hasMore()) {
                    page++;
                }
                bidListAdapter.notifyDataSetChanged();
                horzBidAdapter.notifyDataSetChanged();
            } else if (baseResp.getCode().equals("40020")) {
                ToastUtils.show(baseResp.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);
                Intent loginIntent = new Intent(mContext, WelcomeActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(loginIntent);
            } else {
                ToastUtils.show(baseResp.getMsg());
            }
        }
    }

    private class MainDataCallback extends StringCallback {
        @Override
        public void onResponse(Object response, int id) {
            parseMainData((String) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // An error or a non-200 answer stops the spinner and sets the empty view to state 0,
            // and the bid list is not requested.
            hideLoading();
            swipeRefreshLayout.setRefreshing(false);
            emptyView.setState(0);
        }

        public void parseMainData(String response, int id) {
            hideLoading();
            swipeRefreshLayout.setRefreshing(false);
            CaiJianBaseResp baseResp = JSONObject.parseObject(response,
                    CaiJianBaseResp.class);
            if (baseResp.getCode().equals("200")) {
                emptyView.setState(3);
                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());

                // The four service shortcuts are fixed and rebuilt on every successful load. Both
                // the backing list and the adapter are cleared first, so a refresh does not
                // duplicate them.
                serviceList.clear();
                serviceAdapter.clear();
                serviceList.add(new ServiceEntity(mContext.getString(R.string.recharge),
                        R.mipmap.sy_103));
                serviceList.add(new ServiceEntity(mContext.getString(R.string.bask),
                        R.mipmap.sy_105));
               serviceList.add(new ServiceEntity(mContext.getString(R.string.collection),
                        R.drawable.ic_collection));
                serviceList.add(new ServiceEntity(mContext.getString(R.string.main_help_center),
                        R.drawable.main_help_center));
                serviceAdapter.addAll(serviceList);

                // adList is refilled in place because the banner was given this list in
                // setupBanner. A missing adList leaves the banner with no pages.
                adList.clear();
                List<AdEntity> ads = JSONArray.parseArray(jsonObject.getString("adList"), AdEntity.class);
                if (ads != null) {
                    adList.addAll(ads);
                }
                convenientBanner.notifyDataSetChanged();
                convenientBanner.startTurning(4000);
                // With two or more ads the banner starts at index 1; otherwise it starts at 0.
                if (adList.size() > 1) {
                    convenientBanner.setcurrentitem(1);
                } else {
                    convenientBanner.setcurrentitem(0);
                }

                // The bid list is requested only after the main data succeeds, so a failed main
                // request leaves the lists as they were.
                loadBidList();
            } else {
                emptyView.setState(0);
            }
        }
    }

    private class BidPriceCallback extends StringCallback {
        @Override
        public void onResponse(Object response, int id) {
            parseBidPrices((String) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        public void parseBidPrices(String response, int id) {
            CaiJianBaseResp baseResp = JSONObject.parseObject(response,
                    CaiJianBaseResp.class);
            if (baseResp.getCode().equals("200")) {
                // Prices are matched to items by position, not by id: the first five update the
                // strip and the rest update the list, in the order refreshBidPrices sent them.
                // onError is empty, so a failed poll simply waits for the next one.
                upItemList.clear();
                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                upItemList.addAll(JSONArray.parseArray(jsonObject.getString("bidList"), UpItemEntity.class));
                if (upItemList.size() > 5) {
                    bidListAdapter.updateItems(upItemList.subList(5, upItemList.size()));
                    horzBidAdapter.updateItems(upItemList.subList(0, 5));
                } else {
                    horzBidAdapter.updateItems(upItemList);
                }
            }
        }
    }

    private class DealListCallback extends StringCallback {

        @Override
        public void onResponse(Object response, int id) {
            parseDeals((String) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }
        public void parseDeals(String response, int id) {
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (baseResp.getCode().equals("200")) {
                JSONObject object = JSONObject.parseObject(baseResp.getData());
                List<ShopEntity> deals = JSONArray.parseArray(object.getString("dealList"), ShopEntity.class);
                // A missing dealList keeps the previous marquee. Otherwise dealList and the
                // marquee texts are rebuilt together from the same list, so a marquee click
                // position indexes dealList directly.
                if (deals != null) {
                    dealList.clear();
                    dealList.addAll(deals);
                    List<CharSequence> textLists = new ArrayList<>();
                    for (int i=0; i<deals.size(); i++) {
                        ShopEntity curDeal = deals.get(i);
                        // Each line is HTML so the nickname and price can be colored.
                        // Html.fromHtml turns it into styled text, and PriceFormatter formats the
                        // deal price.
                        textLists.add(Html.fromHtml("恭喜<font color=#31bbf7> " + curDeal.getNick_name() +" </font>" +
                                "以<font color=#ff2d4b> ￥"+ PriceFormatter.format(curDeal.getGood_deal_price()) + " </font> " +
                                "拍到"+ curDeal.getGood_name() +"!"));
                    }
                    marqueeView.setTextList(textLists);
                }
            }
        }
    }
    public class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<AdEntity> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            // createView runs before UpdateUI, which reuses this ImageView; FIT_XY stretches each
            // ad image to the banner's size.
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, AdEntity data) {
            String imgUrl = data.getImg();
            // An empty image url shows the default banner. Otherwise Glide loads the url and shows
            // the default until the image arrives.
            if (StringUtils.isEmpty(imgUrl)) {
                bannerImage.setImageResource(R.mipmap.banner_default);
            } else {
                Glide.with(mContext).load(imgUrl).placeholder(R.mipmap.banner_default).into(bannerImage);
            }
        }
    }

}
