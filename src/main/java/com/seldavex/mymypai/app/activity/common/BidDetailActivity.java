/*
 * Shows one auction item and keeps it in step with the server while the screen is open. initViews
 * builds a list with four headers (banner, price, description, tab bar), and initData fetches the
 * detail through loadBidDetail; InitCallback stores the shared bidDetail and showBidDetail renders
 * it. While the status is not 已成交 or 流拍, a one-second RefreshTimer calls refreshBidDetail, whose
 * reply reaches refreshBidStatus, which arms a new timer, so polling repeats until a terminal
 * status arrives. A separate four-second DealTimer fetches latest deals and chains win-banner
 * animations. The tab bar swaps the list adapter, and the bottom bar sends bids, packages, orders
 * and favorites to ApiClient or to other screens.
 */
package com.seldavex.mymypai.app.activity.common;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.frame.base.utils.CircleTransform;
import com.frame.base.utils.PriceFormatter;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.marqueeview.MarqueeView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnItemVisibleListener;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.adapter.DetailImageAdapter;
import com.seldavex.mymypai.adapter.BidInfoAdapter;
import com.seldavex.mymypai.adapter.PackageAdapter;
import com.seldavex.mymypai.adapter.ShaiDanAdapter;
import com.seldavex.mymypai.adapter.LatestDealAdapter;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.profile.MyCouponActivity;
import com.seldavex.mymypai.app.activity.profile.OrderConfirmActivity;
import com.seldavex.mymypai.app.activity.profile.OrderDetailActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.BidDetailEntity;
import com.seldavex.mymypai.entity.BidResultEntity;
import com.seldavex.mymypai.entity.ImgEntity;
import com.seldavex.mymypai.entity.LatestDealEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.PackageItem;
import com.seldavex.mymypai.entity.ShaiDanEntity;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.listener.PackageViewModel;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.NavigationHelper;
import com.seldavex.mymypai.widget.CouponDialog;
import com.seldavex.mymypai.widget.EmptyView;
import com.seldavex.mymypai.widget.NoCouponDialog;
import com.seldavex.mymypai.widget.WinDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * Every clickable view in the screen, including the header views inflated by hand, registers this
 * activity as its listener, so all taps arrive at the single onClick switch on view id. Most state
 * is read from bidDetail, which is null until the first successful detail response; the click
 * handlers and status methods assume it has been set.
 */
public class BidDetailActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.rootView)
    View rootView;
    @Bind(R.id.btn_top_return)
    ImageView btn_top_return;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    /**
     * These header widgets are not bound by annotation because they live in layouts inflated by
     * hand and added as list headers; the addXxxHeader methods fill them in with findViewById.
     */
    ConvenientBanner banner;
    ImageView statusIv, labelIv;
    private List<ImgEntity> bannerImgs = new ArrayList<ImgEntity>();
    TextView priceNameTv, currentPriceTv, marketPriceTv;
    View progressView;          // 底部进度在拍卖中状态下，所有套餐还没有全被抢光时显示
    ProgressBar progressBar;
    TextView progressTv;
    TextView statusTv;
    CountdownView countdownView;
    TextView goodsNameTv, auctionHouseTv;
    MarqueeView marqueeView;
    View bidRecordView;
    TextView recordNumTv;
    TextView menuOneTv, menuTwoTv, menuThreeTv, menuFourTv;
    View menuOneLine, menuTwoLine, menuThreeLine, menuFourLine;
    @Bind(R.id.listview)
    PtrListView listview;

    // 尾部布局
    @Bind(R.id.packageView)
    View packageView;
    @Bind(R.id.prepareView)
    View prepareView;
    @Bind(R.id.packageNumView)
    View packageNumView;
    @Bind(R.id.packageNumTv)
    TextView packageNumTv;

    @Bind(R.id.currentView)
    View currentView;
    @Bind(R.id.balanceTv)
    TextView balanceTv;
    @Bind(R.id.chargeView)
    View chargeView;
    @Bind(R.id.bidPriceTv)
    TextView bidPriceTv;
    @Bind(R.id.bidStatusTv)
    TextView bidStatusTv;
    @Bind(R.id.bidView)
    View bidView;
    @Bind(R.id.nextView)
    View nextView;
    @Bind(R.id.collectTv)
    TextView collectTv;
    @Bind(R.id.nextTv)
    TextView nextTv;
    @Bind(R.id.orderTv)
    TextView orderTv;
    /**
     * priceView is a pinned copy of the price header that sits outside the list. It is shown only
     * once the banner has scrolled away. The fields suffixed with 1 below are its children, and
     * every status and price update writes the same text to both the header widgets and these
     * copies so the two always agree.
     */
    @Bind(R.id.priceView)
    View priceView;

    // 第二套布局元素
    @Bind(R.id.progressView)
    View progressView1;          // 底部进度在拍卖中状态下，所有套餐还没有全被抢光时显示
    @Bind(R.id.progressBar)
    ProgressBar progressBar1;
    @Bind(R.id.progressTv)
    TextView progressTv1;
    @Bind(R.id.marketPriceTv)
    TextView marketPriceTv1;

    @Bind(R.id.currentPriceTv)
    TextView currentPriceTv1;
    @Bind(R.id.priceNameTv)
    TextView priceNameTv1;
    @Bind(R.id.statusTV)
    TextView statusTV1;
    @Bind(R.id.timeTv)
    CountdownView timeTv1;

    /**
     * Views of the floating "won" banner. They are filled either from the detail's newDealMap on
     * first load or from a ShopEntity in the latest-deal queue, and they are visible only while a
     * landing animation runs.
     */
    @Bind(R.id.winHeader)
    ImageView winHeaderIv;
    @Bind(R.id.winTxt)
    TextView winTxt;
    @Bind(R.id.winView)
    View winView;


    @Bind(R.id.tabView)
    LinearLayout tabView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;


    private DetailImageAdapter productAdapter;
    private ShaiDanAdapter shaiDanAdapter;
    private LatestDealAdapter dealAdapter;
    private BidInfoAdapter ruleAdapter;

    /**
     * Selected tab: 1 is shai dan, 2 is latest deals, 3 is auction rules, 4 is detail images. It
     * starts at 4 to match the productAdapter that initViews and showBidDetail attach. Each tab
     * click does nothing when its index is already selected.
     */
    private int tabIndex = 4;
    /**
     * Paging state used only by tabs 1 and 2. pageIndex is the next page to request;
     * ListPageCallback advances it after a full page. isLastPage blocks load-more; it is forced to
     * true for the image and rule tabs, which have no paging.
     */
    private boolean isLastPage = false;
    private int pageIndex = 1;

    private BidDetailEntity bidDetail;

    /**
     * Only one of these is filled from the intent, according to data_type, and the other stays
     * empty. refreshBidDetail later overwrites bid_id with the id in the loaded detail, so all
     * requests after the first load go by auction id.
     */
    private String bid_id = "";     // 活动id
    private String good_id = "";    // 商品id

    /**
     * handler and retryRunnable drive the one-second retry in requestBidResult. Only the latest
     * runnable is kept, and onPause and onDestroy remove it so polling stops with the screen.
     */
    Handler handler = new Handler();
    Runnable retryRunnable;

    /**
     * Set just before a timer-driven refresh and cleared in both callbacks of refreshBidDetail.
     * RefreshTimer.onFinish skips the request while it is true, so at most one timer-started
     * detail request is in flight.
     */
    private boolean isRefreshing = false;
    private RefreshTimer refreshTimer;

    /**
     * Queue of recent deals that showWinBanner plays one after another. LatestDealCallback
     * replaces the whole list, and each played entry is removed when its animation starts.
     */
    List<ShopEntity> dealList = new ArrayList<>();
    /**
     * One-shot four-second timer; when it finishes it asks the server for the latest deals, and it
     * is restarted whenever the banner queue runs empty or a request fails.
     */
    private DealTimer dealTimer;           // 成交滚动条
    Runnable winRunnable;
    private boolean isPaused = false;

    /**
     * Runs before initData. The four header views are added before the list's first setAdapter
     * call, and the order in which they are added fixes their positions at the top of the list.
     */
    @Override
    protected void initViews() {
        // A data_type of 0, which is also the default when the extra is missing, means data_id is
        // an auction id; any other value means it is a goods id. nextTv relaunches this screen
        // with data_type 1.
        if (getIntent().getIntExtra("data_type", 0) == 0) {
            bid_id = getIntent().getStringExtra("data_id");
        } else {
            good_id = getIntent().getStringExtra("data_id");
        }

        btn_top_return.setOnClickListener(this);
        topRightIv.setOnClickListener(this);

        setupListListeners();

        addBannerHeader();
        addPriceHeader();
        addDescHeader();
        addTabHeader();

        // Both hidden at start. priceView is revealed by the scroll listener; tabView is not shown
        // anywhere in this class.
        priceView.setVisibility(View.GONE);
        tabView.setVisibility(View.GONE);

        productAdapter = new DetailImageAdapter(this, R.layout.item_shop_detail_product);
        shaiDanAdapter = new ShaiDanAdapter(this, R.layout.item_shai_dan_list);
        dealAdapter = new LatestDealAdapter(this, R.layout.item_shop_detail_deal);
        ruleAdapter = new BidInfoAdapter(this, R.layout.item_bid_detail_rule);

        listview.setDividerHeight(0);
        listview.setAdapter(productAdapter);
        // Called on scroll. A first visible item of 1 or more means the banner header has left the
        // screen, so the pinned price bar takes over from the header copy. Each call also re-syncs
        // both countdowns from the last polled value; setCountdown ignores differences of one
        // second or less, so these frequent calls usually leave the timers running as they are.
        listview.setItemVisible(new OnItemVisibleListener() {
                @Override
                public void onItemVisible(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem >= 1) {
                        priceView.setVisibility(View.VISIBLE);
                    } else {
                        priceView.setVisibility(View.GONE);
                    }


                    if (bidDetail != null) {
                        // The server countdown is passed with one second added, the same offset
                        // used wherever setCountdown is called.
                        setCountdown(countdownView, bidDetail.getBidInfoMap().getCountdown() + 1);
                        setCountdown(timeTv1, bidDetail.getBidInfoMap().getCountdown() + 1);
                    }
                }
        });

        collectTv.setOnClickListener(this);
        packageNumView.setOnClickListener(this);
        packageView.setOnClickListener(this);
        chargeView.setOnClickListener(this);
        bidView.setOnClickListener(this);
        orderTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);

        // Both timers are single-shot: each has a tick interval equal to its total length, and all
        // the work happens in onFinish. RefreshTimer fires after one second, DealTimer after four.
        refreshTimer = new RefreshTimer(1000, 1000);
        dealTimer = new DealTimer(4000, 1000);
    }

    /**
     * Pull-down resets paging and reloads the whole detail, so showBidDetail resets the list to
     * the detail-image adapter. Load-more fetches the next page only for the tab being shown, and
     * only while isLastPage is false.
     */
    public void setupListListeners() {
        listview.setOnPullDownRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageIndex = 1;
                loadBidDetail();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (isLastPage) {
                    listview.setHasMore(false);
                } else {
                    loadTabContent();
                }
            }
        });

        // Load-more starts disabled. Only ListPageCallback enables it, after a tab returns a full
        // page of 20 items.
        listview.setHasMore(false);
    }

    /**
     * 商品头部图片轮播
     */
    private void addBannerHeader() {
        // The banner header is added first, so it is the first list header. The price-bar
        // visibility rule in the scroll listener depends on that position.
        final View header = View.inflate(mContext, R.layout.widget_bid_detail_banner, null);
        banner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);
        statusIv = (ImageView) header.findViewById(R.id.statusIv);
        labelIv = (ImageView) header.findViewById(R.id.labelIv);

        listview.addHeaderView(header);

        // The banner is given the bannerImgs list itself. showBidDetail clears and refills that
        // same list and then notifies the banner, so the field must never be replaced with a new
        // list.
        banner.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, bannerImgs);
        banner.setPageIndicator(new int[]{R.mipmap.banner_focus_dot_none, R.mipmap.banner_focus_dot_select});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * One holder per banner page. createView makes a bare ImageView, and UpdateUI loads the page's
     * URL into it with Glide, using banner_default as the fallback image.
     */
    public class BannerHolder implements Holder<ImgEntity>{
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            bannerImage = new ImageView(context);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, ImgEntity data) {
            String url = data.imgUrl;

            // An empty URL loads the default banner drawable directly instead of requesting an
            // empty address.
            if (StringUtils.isEmpty(url)) {
                Glide.with(mContext)
                        .load(R.mipmap.banner_default)
                        .placeholder(R.mipmap.banner_default)
                        .into(bannerImage);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.banner_default)
                        .into(bannerImage);
            }

        }
    }

    /**
     * The price header holds the first copy of the price and status widgets. marketPriceTv1
     * belongs to the pinned copy bound from the activity layout; its strike-through is set here
     * too so both market prices look the same.
     */
    private void addPriceHeader() {
        View header = View.inflate(mContext, R.layout.widget_bid_detail_price, null);
        priceNameTv = (TextView) header.findViewById(R.id.priceNameTv);
        currentPriceTv = (TextView) header.findViewById(R.id.currentPriceTv);
        marketPriceTv = (TextView) header.findViewById(R.id.marketPriceTv);
        marketPriceTv.getPaint().setFlags(marketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceTv1.getPaint().setFlags(marketPriceTv1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        progressView = header.findViewById(R.id.progressView);
        progressBar = (ProgressBar) header.findViewById(R.id.progressBar);
        progressTv = (TextView) header.findViewById(R.id.progressTv);
        statusTv = (TextView) header.findViewById(R.id.statusTV);
        countdownView = (CountdownView) header.findViewById(R.id.timeTv);

        listview.addHeaderView(header);
    }

    /**
     * The description header carries the name, area, record marquee and bid-record row. A tap on
     * the record row goes to onClick, which opens JoinHistoryActivity with the auction id.
     */
    private void addDescHeader() {
        View header = View.inflate(mContext, R.layout.widget_bid_detail_desc, null);
        goodsNameTv = (TextView) header.findViewById(R.id.goodsNameTv);
        auctionHouseTv = (TextView) header.findViewById(R.id.auctionHouseTv);

        marqueeView = (MarqueeView) header.findViewById(R.id.marqueeView);


        bidRecordView = header.findViewById(R.id.bidRecordView);
        bidRecordView.setOnClickListener(this);
        recordNumTv = (TextView) header.findViewById(R.id.recordNumTv);

        listview.addHeaderView(header);
    }

    /**
     * The tab header's four labels each carry a line view that marks the selected tab; onClick
     * switches colors and line visibility together with the adapter.
     */
    private void addTabHeader() {
        View header = View.inflate(mContext, R.layout.widget_bid_detail_tab, null);
        menuOneTv = (TextView) header.findViewById(R.id.menuOneTv);
        menuOneLine = header.findViewById(R.id.menuOneLine);
        menuTwoTv = (TextView) header.findViewById(R.id.menuTwoTv);
        menuTwoLine = header.findViewById(R.id.menuTwoLine);
        menuThreeTv = (TextView) header.findViewById(R.id.menuThreeTv);
        menuThreeLine = header.findViewById(R.id.menuThreeLine);
        menuFourTv = (TextView) header.findViewById(R.id.menuFourTv);
        menuFourLine = header.findViewById(R.id.menuFourLine);

        menuOneTv.setOnClickListener(this);
        menuTwoTv.setOnClickListener(this);
        menuThreeTv.setOnClickListener(this);
        menuFourTv.setOnClickListener(this);

        listview.addHeaderView(header);
    }

    /**
     * Sets the title and starts the first detail request. The empty view serves as a retry button:
     * taps are ignored while its state is still 4, the value set just before this first request.
     * InitCallback changes it to 3 on success or 0 on failure, after which a tap shows loading and
     * requests again.
     */
    @Override
    protected void initData() {
        topTitleTv.setText("商品详情");

        emptyView.setState(4);
        loadBidDetail();

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyView.getState() == 4) {
                    return;
                }

                showLoading();
                loadBidDetail();
            }
        });
    }

    /**
     * Re-renders the status area after each periodic refresh. It repeats the status part of
     * showBidDetail but skips the banner, watermark and image list. In the active states it ends
     * by arming a new RefreshTimer, which is how the polling loop continues; 已成交 and 流拍 do not arm
     * one, so polling ends there. updatePriceViews runs for every status.
     */
    private void refreshBidStatus() {
        if (bidDetail.getBidInfoMap().getStatus().equals("已成交")) {
            // 已成交时显示“已结束”状态
            showFinishedState();
        } else if (bidDetail.getBidInfoMap().getStatus().equals("流拍")) {
            // 活动未达到开拍人数的条件则以“流拍”终结
            showFailedState();
        } else {
            // Before the auction starts, only the countdown is shown; the package progress and the
            // status image stay hidden.
            if (bidDetail.getBidInfoMap().getStatus().equals("准备中")) {
                statusIv.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                progressView1.setVisibility(View.GONE);
                statusTv.setText("竞拍准备中");
                statusTV1.setText("竞拍准备中");
                setCountdown(countdownView, bidDetail.getBidInfoMap().getCountdown() + 1);
                countdownView.setVisibility(View.VISIBLE);
                setCountdown(timeTv1, bidDetail.getBidInfoMap().getCountdown() + 1);
                timeTv1.setVisibility(View.VISIBLE);
            } else if (bidDetail.getBidInfoMap().getStatus().equals("竞拍中")) {
                statusIv.setVisibility(View.GONE);

                // The relation between the current price and the starting (lowest) price selects
                // the sub-state. With lowest_price 100: a current price of 0 is the package phase,
                // 100 means waiting for the first bid, and 101 starts the countdown to the end.
                float currentPrice = bidDetail.getBidInfoMap().getCurrent_price();
                float startPrice = bidDetail.getBidInfoMap().getLowest_price();

                if (currentPrice < startPrice) {
                    // 开放套餐预约
                    progressView.setVisibility(View.VISIBLE);
                    progressView1.setVisibility(View.VISIBLE);

                    BidDetailEntity.BidInfoMapEntity.PackageMap packageMap = bidDetail.getBidInfoMap().getPackageMap();
                    // Share of packages taken, computed in float and then truncated. For example,
                    // 7 of 30 gives 23.33, shown as 23.
                    int percent = (int)(packageMap.getCurrent_num() * 100.0F / packageMap.getTotal_num());
                    progressBar.setProgress(percent);
                    progressBar1.setProgress(percent);

                    progressTv.setText("共" + packageMap.getTotal_num() + "份套餐");
                    progressTv1.setText("共" + packageMap.getTotal_num() + "份套餐");
                    statusTv.setText("抢完即开拍");
                    statusTV1.setText("抢完即开拍");

                    // No countdown in the package phase; the auction starts once every package is
                    // taken, so both timers are stopped and hidden.
                    countdownView.stop();
                    countdownView.setVisibility(View.GONE);
                    timeTv1.stop();
                    timeTv1.setVisibility(View.GONE);
                } else if (currentPrice == startPrice) {
                    progressView.setVisibility(View.GONE);
                    progressView1.setVisibility(View.GONE);
                    statusTv.setText("等待出价");
                    statusTV1.setText("等待出价");

                    countdownView.stop();
                    countdownView.setVisibility(View.GONE);
                    timeTv1.stop();
                    timeTv1.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    progressView1.setVisibility(View.GONE);
                    statusTv.setText("距结束仅剩");
                    statusTV1.setText("距结束仅剩");
                    setCountdown(countdownView, bidDetail.getBidInfoMap().getCountdown() + 1);
                    countdownView.setVisibility(View.VISIBLE);
                    setCountdown(timeTv1, bidDetail.getBidInfoMap().getCountdown() + 1);
                    timeTv1.setVisibility(View.VISIBLE);
                }
            }

            // Refreshes the bid-record marquee and the bottom bar, then replaces refreshTimer with
            // a new one-second timer to schedule the next poll.
            showLastDealMarquee();

            // 抢完即开的状态
            updatePrepareView();

            // 竞拍过程中启动刷新计时器
            refreshTimer = new RefreshTimer(1000, 1000);
            refreshTimer.start();
        }

        updatePriceViews();
    }

    /**
     * Keeps a running countdown from jumping on every poll. The displayed time is read from the
     * view's minute and second fields and compared with the target. For example, if the view shows
     * 1:05 (65 s) and the server says 64, the target is 65, the difference is 0 and nothing
     * changes; if the server says 58, the target is 59, the difference is 6 and the view is called
     * with 59000 ms.
     */
    void setCountdown(CountdownView view, int seconds) {
        int viewSeconds = view.getMinute() * 60 + view.getSecond();
        // 与当前显示相差超过1秒时才重新开始倒计时
        if (Math.abs(viewSeconds - seconds) > 1) {
            view.start(seconds * 1000);
        }
    }

    /**
     * 竞拍详情首次初始化时的方式
     */
    private void showBidDetail() {
        // 商品类型水印（仅首次加载时显示）
        if (!StringUtils.isEmpty(bidDetail.getBidInfoMap().getGood_info_type_watermark())) {
            // The type watermark is loaded only here, on full loads. An empty value leaves the
            // label invisible but still taking space.
            labelIv.setVisibility(View.VISIBLE);
            String watermark = bidDetail.getBidInfoMap().getGood_info_type_watermark();
            Glide.with(mContext).load(watermark).placeholder(R.mipmap.label_default).into(labelIv);
        } else {
            labelIv.setVisibility(View.INVISIBLE);
        }

        // 商品滚动是否有新成交
        if (bidDetail.getNewDealMap() != null) {
            // When the detail carries a new deal, the win banner is filled from it now and
            // animated further down.
            String header = bidDetail.getNewDealMap().getHeader();
            Glide.with(mContext)
                    .load(header)
                    .placeholder(R.mipmap.default_header_gray)
                    .transform(new CircleTransform(this))
                    .into(winHeaderIv);

            winTxt.setText(Html.fromHtml("恭喜<font color=#ffe313>" + bidDetail.getNewDealMap().getNick_name() + "</font>以" +
                    "<font color=#ff2d4d>￥" + bidDetail.getNewDealMap().getGood_deal_price() + "</font>拍到" +
                    bidDetail.getNewDealMap().getGood_name()));

            winView.setVisibility(View.VISIBLE);
        } else {
            winView.setVisibility(View.GONE);
        }


        // 显示滚动图
        bannerImgs.clear();

        // Image URLs arrive as one string joined by "||". The pipes are escaped because split
        // takes a regular expression. Empty pieces are skipped, so "a.jpg||b.jpg||" yields two
        // pages.
        String sImgs = bidDetail.getBidInfoMap().getGood_imgs();

        if (!StringUtils.isEmpty(sImgs)) {
            String[] images = sImgs.split("\\|\\|");
            if (images != null) {
                for (String img : images) {
                    if (!StringUtils.isEmpty(img)) {
                        bannerImgs.add(new ImgEntity(img));
                    }
                }
            }
        }

        // The banner is notified after bannerImgs is refilled and is set turning every four
        // seconds. The starting page index depends on whether there is more than one image.
        banner.notifyDataSetChanged();
        banner.startTurning(4000);

        if (bannerImgs.size() > 1) {
            banner.setcurrentitem(1);
        } else {
            banner.setcurrentitem(0);
        }

        // Repeats the status block of refreshBidStatus line for line. A change to how a status is
        // displayed must be made in both places or first load and polling will disagree.
        if (bidDetail.getBidInfoMap().getStatus().equals("已成交")) {
            // 已成交时显示“已结束”状态
            showFinishedState();
        } else if (bidDetail.getBidInfoMap().getStatus().equals("流拍")) {
            // 活动未达到开拍人数的条件则以“流拍”终结
            showFailedState();
        } else {
            if (bidDetail.getBidInfoMap().getStatus().equals("准备中")) {
                statusIv.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                progressView1.setVisibility(View.GONE);
                statusTv.setText("竞拍准备中");
                statusTV1.setText("竞拍准备中");
                setCountdown(countdownView, bidDetail.getBidInfoMap().getCountdown() + 1);
                countdownView.setVisibility(View.VISIBLE);
                setCountdown(timeTv1, bidDetail.getBidInfoMap().getCountdown() + 1);
                timeTv1.setVisibility(View.VISIBLE);
            } else if (bidDetail.getBidInfoMap().getStatus().equals("竞拍中")) {
                statusIv.setVisibility(View.GONE);

                float currentPrice = bidDetail.getBidInfoMap().getCurrent_price();
                float startPrice = bidDetail.getBidInfoMap().getLowest_price();

                if (currentPrice < startPrice) {
                    // 开放套餐预约
                    progressView.setVisibility(View.VISIBLE);
                    progressView1.setVisibility(View.VISIBLE);

                    BidDetailEntity.BidInfoMapEntity.PackageMap packageMap = bidDetail.getBidInfoMap().getPackageMap();
                    int percent = (int)(packageMap.getCurrent_num() * 100.0F / packageMap.getTotal_num());
                    progressBar.setProgress(percent);
                    progressBar1.setProgress(percent);

                    progressTv.setText("共" + packageMap.getTotal_num() + "份套餐");
                    progressTv1.setText("共" + packageMap.getTotal_num() + "份套餐");
                    statusTv.setText("抢完即开拍");
                    statusTV1.setText("抢完即开拍");

                    countdownView.stop();
                    countdownView.setVisibility(View.GONE);
                    timeTv1.stop();
                    timeTv1.setVisibility(View.GONE);
                } else if (currentPrice == startPrice) {
                    progressView.setVisibility(View.GONE);
                    progressView1.setVisibility(View.GONE);
                    statusTv.setText("等待出价");
                    statusTV1.setText("等待出价");

                    countdownView.stop();
                    countdownView.setVisibility(View.GONE);
                    timeTv1.stop();
                    timeTv1.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    progressView1.setVisibility(View.GONE);
                    statusTv.setText("距结束仅剩");
                    statusTV1.setText("距结束仅剩");
                    setCountdown(countdownView, bidDetail.getBidInfoMap().getCountdown() + 1);
                    countdownView.setVisibility(View.VISIBLE);
                    setCountdown(timeTv1, bidDetail.getBidInfoMap().getCountdown() + 1);
                    timeTv1.setVisibility(View.VISIBLE);
                }
            }

            showLastDealMarquee();

            // 抢完即开的状态
            updatePrepareView();

            // 竞拍过程中启动刷新计时器
            refreshTimer = new RefreshTimer(1000, 1000);
            refreshTimer.start();
        }

        updatePriceViews();

        // 弹出商品滚动成交广告
        if (bidDetail.getNewDealMap() != null) {
            YoYo.with(Techniques.Landing)
                    .duration(1500)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            winView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            winView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .playOn(winView);
        }

        // Starts the latest-deal cycle: four seconds later DealTimer fetches deals, and
        // LatestDealCallback either plays the banner chain or restarts the timer.
        dealTimer.start();

        // Every full load resets the list to the detail-image adapter with load-more blocked;
        // tabIndex itself is left as it was.
        isLastPage = true;
        listview.setDividerHeight(0);
        productAdapter.clear();
        productAdapter.add(bidDetail.getBidInfoMap().getGood_detail_imgs());
        listview.setAdapter(productAdapter);
    }

    /**
     * Terminal state after a sale. Both countdowns are stopped and shown, the bid controls are
     * swapped for the next/order bar, and, for a logged-in user, the personal result is requested.
     */
    private void showFinishedState() {
        statusIv.setImageResource(R.mipmap.buy_finish_gray);
        statusIv.setVisibility(View.VISIBLE);
        statusTv.setText("竞拍已结束");
        statusTV1.setText("竞拍已结束");
        countdownView.stop();
        countdownView.updateShow(0);
        countdownView.setVisibility(View.VISIBLE);

        timeTv1.stop();
        timeTv1.updateShow(0);
        timeTv1.setVisibility(View.VISIBLE);

        prepareView.setVisibility(View.GONE);
        currentView.setVisibility(View.GONE);
        nextView.setVisibility(View.VISIBLE);

        // For the winner, an order_id that parses to a number above 0 means an order already
        // exists, so the button opens it; otherwise the button leads to order submission. Other
        // users see only the next-item button.
        if (bidDetail.getBidInfoMap().getIs_winner() == 1) {
            orderTv.setVisibility(View.VISIBLE);
            String order_id = bidDetail.getBidInfoMap().getOrder_id();
            if (!TextUtils.isEmpty(order_id) && Integer.parseInt(order_id) > 0) {
                orderTv.setText("查看订单");
            } else {
                orderTv.setText("提交订单");
            }
            nextTv.setVisibility(View.VISIBLE);
        } else {
            orderTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.VISIBLE);
        }

        // The first bid record is shown as the final winner together with its offer price.
        if (bidDetail.getBidRecordList() != null && bidDetail.getBidRecordList().size() > 0) {
            BidDetailEntity.BidRecordListEntity record = bidDetail.getBidRecordList().get(0);
            List<CharSequence> notices = new ArrayList<>();
            notices.add(Html.fromHtml("本次竞拍已结束<font color=#31bbf7>" + record.getNick_name() + "</font>以" +
                    "<font color=#ff2d4b>￥" +
                    PriceFormatter.formatPrice(record.getOffer_price()) +
                    "</font>拍到本商品"));

            marqueeView.setNoticesAndStart(notices);
        }

        if (MySelfInfo.getInstance().isLogin()) {
            requestBidResult();
        }
    }

    /**
     * Fetches the signed-in user's result for this auction. While coupon_maked is 0 the same
     * request is scheduled again one second later, so polling continues until the server reports
     * coupons made. After that, if msg_readed is not 1, one dialog follows: a win dialog for the
     * winner, otherwise a coupon or no-coupon dialog for users who joined.
     */
    private void requestBidResult() {
        ApiClient.getBidResult(mContext, bid_id, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getBidResult ：" + response);
                hideLoading();
                CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                // When the response marks the token as timed out, the new token it carries is
                // saved before the response code is read. The other request callbacks in this
                // class do the same.
                if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, resp.getToken());
                }

                if (resp.getCode().equals("200")) {
                    BidResultEntity resultEntity = JSONObject.parseObject(resp.getData(), BidResultEntity.class);

                    // 假设优惠券没有生成,则1秒后重新调用此接口，此步骤持续到生成为止
                    if (resultEntity.getCoupon_maked() == 0) {
                        // A new runnable replaces the field on every retry, so removeCallbacks in
                        // onPause, onDestroy and the success branch only ever needs to target the
                        // latest one.
                        retryRunnable = new Runnable() {
                            @Override
                            public void run() {
                                requestBidResult();
                            }
                        };
                        handler.postDelayed(retryRunnable, 1000);
                    } else {
                        if (retryRunnable != null) {
                            handler.removeCallbacks(retryRunnable);
                        }

                        if (resultEntity.getMsg_readed() != 1) {
                            // 报名结果
                            if (resultEntity.getIs_winner() == 1) {
                                // 成功拍得该商品
                                JSONObject data = new JSONObject();
                                data.put("name", bidDetail.getBidInfoMap().getGood_name());
                                data.put("url", bidDetail.getBidInfoMap().getGood_header());
                                data.put("tips", resultEntity.getTips());
                                WinDialog.show(mActivity, data);

                                // The dialog's listener is a static field assigned after show.
                                // Confirming builds the goods array as id*quantity; for example,
                                // good_info_id 57 gives ["57*1"], which is sent to
                                // OrderConfirmActivity with the auction id.
                                WinDialog.listener = new WinDialog.WinDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        JSONArray goods = new JSONArray();
                                        goods.add(bidDetail.getBidInfoMap().getGood_info_id() + "*1");

                                        Intent intent = new Intent(mActivity, OrderConfirmActivity.class);
                                        intent.putExtra("goods", goods.toString());
                                        intent.putExtra("bid_id", bid_id);
                                        mActivity.startActivity(intent);
                                    }
                                };
                            } else if (resultEntity.getIs_joined() == 1) {
                                // 结束提醒弹窗
                                if (resultEntity.getPure_coupon_num() + resultEntity.getMoney_coupon_num() > 0) {
                                    // 有优惠券
                                    CouponDialog.show(mActivity, resultEntity);
                                    CouponDialog.listener = new CouponDialog.CouponDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(mContext, MyCouponActivity.class);
                                            intent.putExtra("data_type", 0);
                                            startActivity(intent);
                                        }
                                    };
                                } else {
                                    // 无优惠券
                                    NoCouponDialog.show(mActivity);
                                    NoCouponDialog.listener = new NoCouponDialog.NoCouponDialogListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    };
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(resp.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtils.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Terminal state when the auction did not reach its start condition. Countdowns are stopped
     * and hidden, only the next-item button remains, and the marquee shows one fixed notice.
     */
    private void showFailedState() {
        statusIv.setImageResource(R.mipmap.auction_failed);
        statusIv.setVisibility(View.VISIBLE);
        statusTv.setText("未到起拍价");
        statusTV1.setText("未到起拍价");
        countdownView.stop();
        countdownView.setVisibility(View.GONE);
        timeTv1.stop();
        timeTv1.setVisibility(View.GONE);

        prepareView.setVisibility(View.GONE);
        currentView.setVisibility(View.GONE);
        nextView.setVisibility(View.VISIBLE);

        orderTv.setVisibility(View.GONE);
        nextTv.setVisibility(View.VISIBLE);

        List<CharSequence> notices = new ArrayList<>();
        notices.add(Html.fromHtml("本场拍卖报名人数不足以开拍 "));

        marqueeView.setNoticesAndStart(notices);
    }

    /**
     * The newest bid record decides the marquee text: type 2 is a sign-up, type 1 is a package
     * exchange showing bid_num, and any other type is an offer showing the formatted price that
     * wins if nobody outbids it. Nothing changes when there are no records.
     */
    private void showLastDealMarquee() {
        // 显示最新跑马灯消息
        if (bidDetail.getBidRecordList() != null && bidDetail.getBidRecordList().size() > 0) {
            BidDetailEntity.BidRecordListEntity record = bidDetail.getBidRecordList().get(0);
            List<CharSequence> notices = new ArrayList<>();
            int type = record.getType();

            if (type == 2) {
                notices.add(Html.fromHtml("本次竞拍<font color=#31bbf7>" + record.getNick_name() + "</font>报名成功，本场拍卖即将开始"));
            } else if (type == 1) {
                notices.add(Html.fromHtml("本次竞拍<font color=#31bbf7>" + record.getNick_name() + "</font>兑换举牌套餐" +
                        "<font color=#ff2d4b>￥" +
                        record.getBid_num() + "</font>次"));
            } else {
                notices.add(Html.fromHtml("若无人出价<font color=#31bbf7>" + record.getNick_name() + "</font>以" +
                        "<font color=#ff2d4b>￥" +
                        PriceFormatter.formatPrice(record.getOffer_price()) +
                        "</font>拍到本商品"));
            }

            marqueeView.setNoticesAndStart(notices);
        }
    }

    /**
     * Fills both price copies and the static item texts. Below the starting price the label shows
     * 起拍价 with the starting price. At or above it, the label is 成交价 for a sold item and 当前价
     * otherwise, with the current price. For example, lowest 100 and current 120 while bidding
     * show 当前价 with 120. The favorite icon is refreshed at the end.
     */
    private void updatePriceViews() {
        float currentPrice = bidDetail.getBidInfoMap().getCurrent_price();
        float startPrice = bidDetail.getBidInfoMap().getLowest_price();
        if (currentPrice < startPrice) {
            priceNameTv.setText("起拍价");
            priceNameTv1.setText("起拍价");

            currentPriceTv.setText(PriceFormatter.formatMoney(startPrice));
            currentPriceTv1.setText(PriceFormatter.formatMoney(startPrice));
        } else {
            if (bidDetail.getBidInfoMap().getStatus().equals("已成交")) {
                priceNameTv.setText("成交价");
                priceNameTv1.setText("成交价");
            } else {
                priceNameTv.setText("当前价");
                priceNameTv1.setText("当前价");
            }
            currentPriceTv.setText(PriceFormatter.formatMoney(currentPrice));
            currentPriceTv1.setText(PriceFormatter.formatMoney(currentPrice));
        }
        marketPriceTv.setText("￥" + PriceFormatter.formatMoney(bidDetail.getBidInfoMap().getGood_price()));
        marketPriceTv1.setText("￥" + PriceFormatter.formatMoney(bidDetail.getBidInfoMap().getGood_price()));
        goodsNameTv.setText(bidDetail.getBidInfoMap().getGood_name());
        auctionHouseTv.setText(bidDetail.getBidInfoMap().getGood_area());
        recordNumTv.setText(bidDetail.getBidInfoMap().getBid_record_num() + "条");

        updateCollectIcon();
    }

    /**
     * The bounds must be set by hand because setCompoundDrawables draws the drawable at the bounds
     * it already has; without setBounds the icon would not appear at its natural size.
     */
    private void updateCollectIcon() {
        if (bidDetail.getBidInfoMap().getIsCollection() == 1) {
            Drawable top = getResources().getDrawable(R.mipmap.collect_on);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            collectTv.setCompoundDrawables(null, top,null,null);
        } else {
            Drawable top = getResources().getDrawable(R.mipmap.collect_off);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            collectTv.setCompoundDrawables(null, top,null,null);
        }
    }

    /**
     * Chooses the bottom bar for the active states. In the package phase (current below starting
     * price) the package bar appears, with a badge of unused packages. For example, last_num 5 and
     * sign_num 2 show 3, and a result of 0 or less hides the badge. Otherwise the bid bar appears
     * with balance and button text.
     */
    private void updatePrepareView() {
        float currentPrice = bidDetail.getBidInfoMap().getCurrent_price();
        float startPrice = bidDetail.getBidInfoMap().getLowest_price();

        if (currentPrice < startPrice) {
            prepareView.setVisibility(View.VISIBLE);

            int availableNum = bidDetail.getBidInfoMap().getUserBidMap().getLast_num() -
                    bidDetail.getBidInfoMap().getUserBidMap().getSign_num();

            if (availableNum > 0) {
                packageNumTv.setVisibility(View.VISIBLE);
                packageNumTv.setText("" + availableNum);
            } else {
                packageNumTv.setVisibility(View.GONE);
            }
            currentView.setVisibility(View.GONE);
        } else {
            prepareView.setVisibility(View.GONE);
            currentView.setVisibility(View.VISIBLE);
            updateBalanceAndBidButton();
        }

        // nextView is for terminal states only, and this method is called only from the active
        // branches, so it is always hidden here.
        nextView.setVisibility(View.GONE);
    }

    /**
     * Balance counts only recharged money when is_only_recharge is "y"; otherwise sent money is
     * added, so recharge 30 and sent 5 show 35. The bid button shows "正在出价" while is_biding is 1;
     * otherwise it shows the remaining package count, or, when none remain, the single-bid price.
     */
    private void updateBalanceAndBidButton() {
        float balance = MySelfInfo.getInstance().getUser().getRecharge_money();
        if (bidDetail.getBidInfoMap().getIs_only_recharge().equals("y")) {
            // 只有充值金额可以抵扣
            balanceTv.setText("余额(元)￥" + PriceFormatter.formatMoney(balance));
        } else {
            balance += MySelfInfo.getInstance().getUser().getSend_money();
            balanceTv.setText("余额(元)￥" + PriceFormatter.formatMoney(balance));
        }

        if (bidDetail.getBidInfoMap().getIs_biding() == 1) {
            // 当前用户正处于出价逻辑中
            bidStatusTv.setText("正在出价");
            bidPriceTv.setVisibility(View.GONE);
        } else {
            bidStatusTv.setText("出价");
            bidPriceTv.setVisibility(View.VISIBLE);
            int leftNum = bidDetail.getBidInfoMap().getUserBidMap().getLast_num();
            if (leftNum > 0) {
                bidPriceTv.setText("套餐剩余:" + leftNum + "次");
            } else {
                bidPriceTv.setText("￥" + PriceFormatter.formatMoney(bidDetail.getBidInfoMap().getGood_single_offer_price()));
            }
        }
    }

    /**
     * Plays one queued deal. The text is filled at once, and three seconds later a 1.5-second
     * landing animation runs. Its start removes this entry from dealList and its end either plays
     * the next head of the queue or, when the queue is empty, restarts DealTimer. So with three
     * deals the chain plays three times before the next poll is scheduled.
     */
    private void showWinBanner(final ShopEntity shop) {
        winView.setVisibility(View.VISIBLE);
        String header = shop.getHeader();
        Glide.with(mContext)
                .load(header)
                .placeholder(R.mipmap.default_header_gray)
                .transform(new CircleTransform(this))
                .into(winHeaderIv);

        winTxt.setText(Html.fromHtml("恭喜<font color=#ffe313>" + shop.getNick_name() + "</font>以" +
                "<font color=#ff2d4d>￥" + shop.getGood_deal_price() + "</font>拍到" +
                shop.getGood_name()));

        if (winRunnable != null) {
            handler.removeCallbacks(winRunnable);
        }
        winRunnable = new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Landing)
                .duration(1500)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        winView.setVisibility(View.VISIBLE);
                        // Removes by object equality. The argument is the instance taken from the
                        // list, so the head entry is the one removed and the queue shrinks by one
                        // per animation.
                        dealList.remove(shop);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        winView.setVisibility(View.GONE);

                        if (isPaused) {
                            return;
                        }

                        if (dealList.size() > 0) {
                            showWinBanner(dealList.get(0));
                        } else {
                            if (dealTimer == null) {
                                dealTimer = new DealTimer(4000, 1000);
                            }

                            dealTimer.start();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(winView);
            }
        };
        handler.postDelayed(winRunnable, 3000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bid_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_return:
                finish();
                break;
            case R.id.topRightIv:
                Intent backToHome = new Intent(this, HomeActivity.class);
                // These flags start HomeActivity as the only activity of a fresh task, clearing
                // this screen and anything stacked under it; finish is then called as well.
                backToHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(backToHome);
                finish();
                break;
            case R.id.bidRecordView:
                Intent recordIntent = new Intent(this, JoinHistoryActivity.class);
                recordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                recordIntent.putExtra("data_id", "" + bidDetail.getBidInfoMap().getId());
                startActivity(recordIntent);
                break;
            // Each tab case does nothing if the tab is already selected. Otherwise it recolors all
            // four labels, swaps the adapter and either starts a paged fetch (tabs 1 and 2, which
            // reset pageIndex to 1) or fills local data (tabs 3 and 4, which block load-more). The
            // posted selection runs after the new adapter is laid out and scrolls the list to
            // position 1.
            case R.id.menuOneTv:
                // 晒单 标签被选中
                if (tabIndex != 1) {
                    tabIndex = 1;

                    menuOneTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_on));
                    menuOneLine.setVisibility(View.VISIBLE);
                    menuTwoTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuTwoLine.setVisibility(View.INVISIBLE);
                    menuThreeTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuThreeLine.setVisibility(View.INVISIBLE);
                    menuFourTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuFourLine.setVisibility(View.INVISIBLE);

                    isLastPage = false;
                    // The two paged list tabs use a one-pixel divider; the image and rule tabs use
                    // none.
                    listview.setDividerHeight(1);
                    listview.setAdapter(shaiDanAdapter);
                    pageIndex = 1;
                    loadTabContent();


                    listview.post(new Runnable() {
                        @Override
                        public void run() {
                            listview.setSelection(1);
                            listview.setSelectionFromTop(1, 0);
                        }
                    });


                }
                break;

            case R.id.menuTwoTv:
                // 最新成交 标签被选中
                if (tabIndex != 2) {
                    tabIndex = 2;
                    menuOneTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuOneLine.setVisibility(View.INVISIBLE);
                    menuTwoTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_on));
                    menuTwoLine.setVisibility(View.VISIBLE);
                    menuThreeTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuThreeLine.setVisibility(View.INVISIBLE);
                    menuFourTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuFourLine.setVisibility(View.INVISIBLE);

                    isLastPage = false;
                    listview.setDividerHeight(1);
                    listview.setAdapter(dealAdapter);
                    pageIndex = 1;
                    loadTabContent();

                    listview.post(new Runnable() {
                        @Override
                        public void run() {
                            listview.setSelection(1);
                            listview.setSelectionFromTop(1, 0);
                        }
                    });

                }

                break;
            case R.id.menuThreeTv:
                // 拍卖规则 标签被选中
                if (tabIndex != 3) {
                    tabIndex = 3;
                    menuOneTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuOneLine.setVisibility(View.INVISIBLE);
                    menuTwoTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuTwoLine.setVisibility(View.INVISIBLE);
                    menuThreeTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_on));
                    menuThreeLine.setVisibility(View.VISIBLE);
                    menuFourTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuFourLine.setVisibility(View.INVISIBLE);

                    isLastPage = true;
                    listview.setDividerHeight(0);
                    ruleAdapter.clear();
                    // The rules tab renders a single item: the whole BidInfoMap of the current
                    // detail.
                    ruleAdapter.add(bidDetail.getBidInfoMap());
                    listview.setAdapter(ruleAdapter);

                    listview.post(new Runnable() {
                        @Override
                        public void run() {
                            listview.setSelection(1);
                            listview.setSelectionFromTop(1, 0);
                        }
                    });

                }
                break;
            case R.id.menuFourTv:
                // 图文详情 标签被选中
                if (tabIndex != 4) {
                    tabIndex = 4;
                    menuOneTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuOneLine.setVisibility(View.INVISIBLE);
                    menuTwoTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuTwoLine.setVisibility(View.INVISIBLE);
                    menuThreeTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                    menuThreeLine.setVisibility(View.INVISIBLE);
                    menuFourTv.setTextColor(mContext.getResources().getColor(R.color.tab_txt_on));
                    menuFourLine.setVisibility(View.VISIBLE);

                    isLastPage = true;
                    listview.setDividerHeight(0);
                    productAdapter.clear();
                    productAdapter.add(bidDetail.getBidInfoMap().getGood_detail_imgs());
                    listview.setAdapter(productAdapter);

                    listview.post(new Runnable() {
                        @Override
                        public void run() {
                            listview.setSelection(1);
                            listview.setSelectionFromTop(1, 0);
                        }
                    });
                }
                break;
            case R.id.collectTv:
                // 收藏竞拍或取消收藏竞拍
                if (!MySelfInfo.getInstance().isLogin()){
                    ToastUtils.showToast("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // Only logged-in users can toggle the favorite. Others see a toast and are
                    // sent to LoginActivity, a pattern repeated by the charge, bid, order and
                    // package-count buttons.
                    toggleCollect();
                }

                break;

            case R.id.chargeView:
                // 跳转至充值页面
                if (!MySelfInfo.getInstance().isLogin()){
                    ToastUtils.showToast("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ChongZhiMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                break;
            case R.id.bidView:
                // 正式出价
                if (!MySelfInfo.getInstance().isLogin()){
                    ToastUtils.showToast("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // One bid is placed by auction id. Success and failure are handled by
                    // BidActionCallback, which is given the same action string.
                    ApiClient.placeBid(mContext, bidDetail.getBidInfoMap().getId(), "1", new BidActionCallback("1"));
                }
                break;
            case R.id.nextTv:
                // 浏览下一件商品
                Intent intent = new Intent(this, BidDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_type", 1);
                intent.putExtra("data_id", bidDetail.getBidInfoMap().getNext_deal_good_id());
                startActivity(intent);
                break;
            case R.id.orderTv:
                // 提交订单或查看订单
                if (!MySelfInfo.getInstance().isLogin()){
                    ToastUtils.showToast("请先登录");
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(loginIntent);
                } else {

                    String order_id = bidDetail.getBidInfoMap().getOrder_id();

                    // Same test as in showFinishedState: a numeric order_id above 0 opens the
                    // order detail; anything else goes to order submission with the goods array
                    // and bid_id.
                    if (!TextUtils.isEmpty(order_id) && Integer.parseInt(order_id) > 0) {
                        // 进入订单详情页面
                        Intent orderIntent = new Intent(mActivity, OrderDetailActivity.class);
                        orderIntent.putExtra("order_id", bidDetail.getBidInfoMap().getOrder_id());
                        mActivity.startActivity(orderIntent);
                    } else {
                        // 进入订单提交页面
                        JSONArray goods = new JSONArray();
                        goods.add(bidDetail.getBidInfoMap().getGood_info_id() + "*1");

                        Intent orderIntent = new Intent(mActivity, OrderConfirmActivity.class);
                        orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        orderIntent.putExtra("goods", goods.toString());
                        orderIntent.putExtra("bid_id", bid_id);
                        mActivity.startActivity(orderIntent);
                    }
                }
                break;
            case R.id.packageNumView:
                // 已有可用套餐时提示，否则弹出套餐选择
                if (!MySelfInfo.getInstance().isLogin()){
                    ToastUtils.showToast("请先登录");
                    Intent loginIntent1 = new Intent(mContext, LoginActivity.class);
                    loginIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(loginIntent1);
                } else {
                    // When unused packages remain, only a toast is shown, giving the count and the
                    // saving, computed as count × (single-bid price − 1). For example, 3 packages
                    // with a price of 2.0 give 3 × 1.0. With none left, the package dialog is
                    // requested.
                    int availableNum = bidDetail.getBidInfoMap().getUserBidMap().getLast_num() -
                            bidDetail.getBidInfoMap().getUserBidMap().getSign_num();

                    if (availableNum > 0) {
                        ToastUtils.showToast("你已经有举牌出价" + availableNum + "次机会了，可以比别人节省" +
                                PriceFormatter.formatMoney(availableNum * (bidDetail.getBidInfoMap().getGood_single_offer_price() - 1.0F)) + "元哦");
                    } else {
                        requestBidPackages();
                    }
                }
                break;
            case R.id.packageView:
                // 弹出套餐选择框
                if (!NavigationHelper.redirectIfNotLoggedIn(this)) {
                    requestBidPackages();
                }
                break;
        }
    }

    /**
     * 选择购买竞拍套餐
     */
    void requestBidPackages() {
        // Loads the package list for the auction and shows it in a bottom sheet. Tapping a package
        // starts exchangeBidPackage and cancels the sheet; the exit icon only cancels it. A
        // non-200 code shows the server message instead of the sheet.
        showLoading();
        ApiClient.getBidPackages(mContext, bid_id, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("----出价套餐 ：" + response);
                hideLoading();
                CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, resp.getToken());
                }

                if (resp.getCode().equals("200")) {
                    JSONObject dataObj = JSONObject.parseObject(resp.getData());

                    // Packages come from the packageList field inside the response's data object.
                    String str = dataObj.getString("packageList");

                    List<PackageItem> packageList = JSONArray.parseArray(str, PackageItem.class);

                    final BottomSheetDialog dialog = new BottomSheetDialog(BidDetailActivity.this);

                    View popView = getLayoutInflater().inflate(R.layout.dialog_bid_package, null);
                    RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.rv_packages);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BidDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new PackageAdapter(BidDetailActivity.this, packageList, new PackageViewModel.PackageClickListener() {
                        @Override
                        public void onPackageClick(PackageItem item) {
                            // 兑换所选套餐并关闭弹窗
                            exchangeBidPackage(item);
                            dialog.cancel();
                        }
                    }));


                    ImageView exitIv = (ImageView) popView.findViewById(R.id.iv_exit);
                    exitIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    dialog.setContentView(popView);
                    dialog.show();
                } else {
                    ToastUtils.showToast(resp.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtils.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Exchanges the chosen package, sending its count as a string. On 200 the pending poll is
     * cancelled and the detail is refreshed at once, so the badge and bar show the new counts
     * without waiting. On 40025 the user is sent to the recharge page after the message.
     */
    void exchangeBidPackage(PackageItem item) {
        showLoading();
        ApiClient.exchangeBidPackage(mContext, bid_id, "" + item.getNum(), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("兑换出价套餐 ：" + response);
                hideLoading();
                CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, resp.getToken());
                }

                if (resp.getCode().equals("200")) {
                    ToastUtils.showToast("兑换成功");
                    refreshTimer.cancel();
                    refreshBidDetail();
                } else if (resp.getCode().equals("40025")) {
                    ToastUtils.showToast(resp.getMsg());
                    // 跳转至充值页面
                    Intent intent = new Intent(mActivity, ChongZhiMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(resp.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtils.showToast(R.string.net_error);
            }
        });
    }

    /**
     * 刷新竞拍详情页面的所有数据
     */
    private void loadBidDetail() {
        // Both timers are cancelled before a full reload so neither fires against the detail being
        // replaced. showBidDetail restarts them once the response arrives.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (dealTimer != null) {
            dealTimer.cancel();
        }

        // Both ids are sent; exactly one is empty, as set in initViews.
        ApiClient.getBidDetail(mContext, bid_id, good_id, new InitCallback());
    }

    /**
     * Handles full loads from initData, pull-down and empty-view retries. 200 replaces bidDetail
     * and renders everything; 40053 shows the message and closes the screen; 40020 clears the
     * stored login and restarts at WelcomeActivity. Any other code, a JSON parse error or a
     * network error ends the pull-down and sets the empty view to state 0, which allows a retry
     * tap.
     */
    private class InitCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("竞拍详情 init：" + response);

            try {
                CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);

                if (resp.getCode().equals("200")) {
                    emptyView.setState(3);
                    // bidDetail is replaced as a whole and never merged, so any local change such
                    // as a favorite toggle is overwritten by the server's value.
                    bidDetail = JSONObject.parseObject(resp.getData(), BidDetailEntity.class);

                    hideLoading();
                    showBidDetail();

                    listview.refreshComplete();
                } else if (resp.getCode().equals("40053")) {
                    ToastUtils.showToast(resp.getMsg());
                    finish();
                } else if (resp.getCode().equals("40020")) {
                    hideLoading();
                    ToastUtils.showToast(resp.getMsg());

                    // 清除登录信息并跳转到欢迎页
                    MySelfInfo.getInstance().clearCache(mContext);
                    Intent intent = new Intent(mContext, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                    finish();
                } else {
                    hideLoading();
                    listview.refreshComplete();
                    emptyView.setState(0);
                }
            } catch (JSONException ex) {
                hideLoading();
                listview.refreshComplete();
                emptyView.setState(0);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("竞拍详情 init， onError：" + e.toString());
            hideLoading();
            listview.refreshComplete();
            emptyView.setState(0);
        }
    }

    /**
     * 倒数计时拍卖详情同步接口
     */
    private void refreshBidDetail() {
        // Polls the detail by auction id; bid_id is refreshed from the current detail first and
        // good_id is not sent. A 200 reply replaces bidDetail and goes through refreshBidStatus,
        // which re-arms the timer for active states. 40020 and 40053 leave the screen. Other codes
        // and network errors restart the one-second timer directly, so polling keeps going after
        // failures.
        if (bidDetail != null) {
            bid_id = String.valueOf(bidDetail.getBidInfoMap().getId());
            ApiClient.getBidDetail(mContext, bid_id, "", new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("竞拍详情 refresh：" + response);
                    isRefreshing = false;

                    CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);

                    if (resp.getCode().equals("200")) {
                        bidDetail = JSONObject.parseObject(resp.getData(), BidDetailEntity.class);

                        refreshBidStatus();
                    } else if (resp.getCode().equals("40020")) {
                        ToastUtils.showToast(resp.getMsg());

                        // 清除登录信息并跳转到欢迎页
                        MySelfInfo.getInstance().clearCache(mContext);
                        Intent intent = new Intent(mContext, WelcomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                        finish();
                    } else if (resp.getCode().equals("40053")) {
                        ToastUtils.showToast(resp.getMsg());
                        finish();
                    } else {
                        // An existing timer is cancelled and restarted; a missing one is created
                        // first, so the next poll is always one second after this failure.
                        if (refreshTimer != null) {
                            refreshTimer.cancel();
                        } else {
                            refreshTimer = new RefreshTimer(1000, 1000);
                        }

                        refreshTimer.start();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("竞拍详情， onError ：" + e.toString());
                    isRefreshing = false;
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                    } else {
                        refreshTimer = new RefreshTimer(1000, 1000);
                    }

                    refreshTimer.start();
                }
            });
        }
    }

    /**
     * Requests the current page for tab 1 or 2 by goods id. Other tabs issue no request. Nothing
     * is sent before the first detail has loaded.
     */
    private void loadTabContent() {
        if (tabIndex == 1) {
            // 晒单
            if (bidDetail != null) {
                ApiClient.getShaiDanList(mContext, bidDetail.getBidInfoMap().getGood_info_id(), pageIndex, new ListPageCallback());
            }
        } else if (tabIndex == 2) {
            // 最新成交
            if (bidDetail != null) {
                ApiClient.getDealList(mContext, bidDetail.getBidInfoMap().getGood_info_id(), pageIndex, new ListPageCallback());
            }
        }
    }

    /**
     * Handles pages for both list tabs. The tab is read when the response arrives, not when it was
     * requested. Fewer than 20 items (or none) marks the last page: a full page of 20 advances
     * pageIndex and enables load-more, while 7 items disables it. Page 1 replaces the adapter's
     * items; later pages append. On failure pageIndex is left unchanged, so the same page is
     * requested again next time.
     */
    private class ListPageCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);

            if (resp.getCode().equals("200")) {
                JSONObject data = JSONObject.parseObject(resp.getData());

                if (tabIndex == 1) {
                    // 晒单列表数据
                    List<ShaiDanEntity> shaidanList =
                            JSONArray.parseArray(data.getString("baskList"), ShaiDanEntity.class);

                    if (shaidanList == null || shaidanList.size() < 20) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }

                    if (pageIndex == 1) {
                        shaiDanAdapter.clear();

                        if (shaidanList != null) {
                            shaiDanAdapter.addAll(shaidanList);
                        }

                        shaiDanAdapter.notifyDataSetChanged();
                        listview.refreshComplete();
                    } else {
                        if (shaidanList != null && shaidanList.size() > 0) {
                            shaiDanAdapter.addAll(shaidanList);
                            shaiDanAdapter.notifyDataSetChanged();
                        }
                        listview.loadMoreComplete();
                    }
                } else if (tabIndex == 2) {
                    // 最新成交列表数据
                    List<LatestDealEntity> dealList =
                            JSONArray.parseArray(data.getString("dealList"), LatestDealEntity.class);

                    if (dealList == null || dealList.size() < 20) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }

                    if (pageIndex == 1) {
                        dealAdapter.clear();

                        if (dealList != null) {
                            dealAdapter.addAll(dealList);
                        }

                        listview.refreshComplete();
                    } else {
                        if (dealList != null && dealList.size() > 0) {
                            dealAdapter.addAll(dealList);
                        }
                        listview.loadMoreComplete();
                    }
                }


                // pageIndex advances only after a full page, so load-more asks for the following
                // page and a short page never triggers another request.
                if (!isLastPage) {
                    pageIndex ++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                if (pageIndex == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }

                ToastUtils.showToast(resp.getMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();

            if (pageIndex == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }
    }

    /**
     * Handles the result of a bid. On 200 a "refresh_user_info" event is posted, any pending poll
     * is cancelled and the detail is refreshed immediately so the new price shows at once. 40020
     * clears the login and goes to WelcomeActivity, 40025 shows the message and opens the recharge
     * page, and any other code only shows the message.
     */
    private class BidActionCallback extends StringCallback {
        private String actionType;

        public BidActionCallback(String actionType) {
            super();
            this.actionType = actionType;
        }

        @Override
        public void onResponse(String response, int id) {
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);

            if (resp.getCode().equals("200")) {
                EventBus.getDefault().post(new Object(),"refresh_user_info");       // 通知刷新用户信息

                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }

                refreshBidDetail();

                ToastUtils.showToast(resp.getMsg());
            } else if (resp.getCode().equals("40020")) {
                ToastUtils.showToast(resp.getMsg());
                // 清除登录信息并跳转到欢迎页
                MySelfInfo.getInstance().clearCache(mContext);
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

                finish();
            } else if (resp.getCode().equals("40025")) {
                // 跳转至充值页面
                ToastUtils.showToast(resp.getMsg());
                Intent intent = new Intent(mActivity, ChongZhiMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ToastUtils.showToast(resp.getMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showToast("出价失败");
        }
    }

    /**
     * Toggles the favorite on the server by goods id. On 200 the local isCollection flag is
     * flipped and the icon redrawn the same way as updateCollectIcon, with no refetch. The next
     * detail load replaces the flag with the server's value.
     */
    private void toggleCollect() {
        ApiClient.toggleCollect(mContext, bidDetail.getBidInfoMap().getGood_info_id(), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, resp.getToken());
                }

                if (resp.getCode().equals("200")) {
                    if (bidDetail.getBidInfoMap().getIsCollection() == 1) {
                        bidDetail.getBidInfoMap().setIsCollection(0);

                        Drawable top = getResources().getDrawable(R.mipmap.collect_off);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        collectTv.setCompoundDrawables(null, top,null,null);
                    } else {
                        bidDetail.getBidInfoMap().setIsCollection(1);

                        Drawable top = getResources().getDrawable(R.mipmap.collect_on);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        collectTv.setCompoundDrawables(null, top,null,null);
                    }
                } else if (resp.getCode().equals("40020")) {
                    ToastUtils.showToast(resp.getMsg());

                    // 清除登录信息并跳转到欢迎页
                    MySelfInfo.getInstance().clearCache(mContext);
                    Intent intent = new Intent(mContext, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                    finish();
                } else {
                    ToastUtils.showToast(resp.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast("操作失败");
            }
        });
    }

    /**
     * Receives page 1 of the latest deals. On 200 dealList is replaced by the response and, when
     * it is not empty, the banner chain starts with its head; the chain restarts DealTimer when it
     * runs dry. A non-200 code or a network error restarts DealTimer directly, creating one if
     * needed.
     */
    private class LatestDealCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("-------", "最新成交列表 : " + response);

            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (resp.getCode().equals("200")) {
                dealList.clear();

                JSONObject data = JSONObject.parseObject(resp.getData());
                dealList = JSONArray.parseArray(data.getString("dealList"), ShopEntity.class);
                if (dealList == null) {
                    dealList = new ArrayList<>();
                }

                if (dealList.size() > 0) {
                    showWinBanner(dealList.get(0));
                } else {
                    if (dealTimer == null) {
                        dealTimer = new DealTimer(4000, 1000);
                    }
                    dealTimer.start();
                }
            } else {
                if (dealTimer == null) {
                    dealTimer = new DealTimer(4000, 1000);
                }
                dealTimer.start();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (dealTimer == null) {
                dealTimer = new DealTimer(4000, 1000);
            }
            dealTimer.start();
        }
    }

    /**
     * The first onResume comes right after initData, which has already started a full load, so
     * only later resumes refresh the detail and restart the deal timer that onPause cancelled.
     */
    private boolean isFirstResume = true;
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;

        // The banner turns again every four seconds, but only when it has images.
        if (bannerImgs != null && bannerImgs.size() > 0) {
            banner.startTurning(4000);
        }

        if (!isFirstResume) {
            refreshBidDetail();

            if (dealTimer != null) {
                dealTimer.start();
            }
        }

        isFirstResume = false;
    }

    /**
     * Stops both timers and the pending result retry before the activity is destroyed, so none of
     * them can call back into this screen afterwards.
     */
    @Override
    protected void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (dealTimer != null) {
            dealTimer.cancel();
        }

        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
        }

        if (winRunnable != null) {
            handler.removeCallbacks(winRunnable);
        }

        super.onDestroy();
    }

    /**
     * Stops everything onPause can stop: any refresh or load-more in progress is completed, both
     * countdowns halt, the polling and deal timers are cancelled and the result retry is removed.
     * onResume later restarts polling through refreshBidDetail.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (listview != null) {
            if (listview.isRefreshing()) {
                listview.refreshComplete();
                listview.loadMoreComplete();
            }
        }
        banner.stopTurning();

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (countdownView != null) {
            countdownView.stop();
        }

        if (timeTv1 != null) {
            timeTv1.stop();
        }

        if (dealTimer != null) {
            dealTimer.cancel();
        }

        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
        }

        isPaused = true;
        if (winRunnable != null) {
            handler.removeCallbacks(winRunnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onStop, so it stays still while the screen is
        // not visible.
        marqueeView.startFlipping();

    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    /********************* 内部类 ********************************************/
    class RefreshTimer extends CountDownTimer {

        public RefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Starts the next poll one second after the timer was armed, unless a timer-started
         * request is still in flight; in that case this firing is dropped, and the in-flight
         * request's callback arms the next timer.
         */
        @Override
        public void onFinish() {
            if (!isRefreshing) {
                isRefreshing = true;
                refreshBidDetail();
            }
        }
    }

    /**
     * 用于监测最新成交有新的信息时的提示
     */
    private class DealTimer extends CountDownTimer {

        DealTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Always asks for page 1, the newest deals; LatestDealCallback decides whether to play
            // banners or re-arm this timer.
            ApiClient.getDealList(mContext, "", 1, new LatestDealCallback());
        }
    }


}
