/*
 * Renders the signed-in user's profile screen and routes taps on its rows to the matching account,
 * order, bid and help screens. Displayed values come from the cached MySelfInfo user: refreshUi
 * reads it on resume, on a tagged event and after each user-info response. Pull-to-refresh and
 * initData both fetch the user through UserInfoCallback, which stores the parsed user and any
 * renewed token before redrawing. Two rows instead fetch static page data whose StaticInfoCallback
 * either opens a share sheet or launches a chat link. Every network request opened with
 * showLoading ends in hideLoading, whether it succeeds or fails.
 */
package com.seldavex.mymypai.app.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.frame.base.utils.RoundTransform;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.ChongZhiMainActivity;
import com.seldavex.mymypai.app.activity.common.HelpPageActivity;
import com.seldavex.mymypai.app.activity.common.StaticPageActivity;
import com.seldavex.mymypai.app.activity.lg.BindPhoneActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.msg.MessageMainActivity;
import com.seldavex.mymypai.app.activity.profile.AddressActivity;
import com.seldavex.mymypai.app.activity.profile.MyCouponActivity;
import com.seldavex.mymypai.app.activity.profile.MyJingPaiActivity;
import com.seldavex.mymypai.app.activity.profile.MyMoneyMainActivity;
import com.seldavex.mymypai.app.activity.profile.MyOrderActivity;
import com.seldavex.mymypai.app.activity.profile.MyShaiDanMainActivity;
import com.seldavex.mymypai.app.activity.profile.NameAuthenticateActivity;
import com.seldavex.mymypai.app.activity.profile.SettingMainActivity;
import com.seldavex.mymypai.app.activity.profile.UserCenterActivity;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.StaticEntity;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.ShareHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the click listener for all its rows: initView registers this fragment on each tappable
 * view, and onClick dispatches by view id.
 */
public class FragmentProfile extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.refrshFrame)
    PtrClassicFrameLayout refrshFrame;
    @Bind(R.id.headerIv)
    ImageView headerIv;
    @Bind(R.id.nickTv)
    TextView nickTv;
    @Bind(R.id.idTv)
    TextView idTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.rechargeMoneyTv)
    TextView rechargeMoneyTv;
    @Bind(R.id.sendMoneyTv)
    TextView sendMoneyTv;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.myMoneyView)
    RelativeLayout myMoneyView;
    @Bind(R.id.withdrawView)
    LinearLayout withdrawView;
    @Bind(R.id.inviteFriendView)
    RelativeLayout inviteFriendView;
    @Bind(R.id.myCouponView)
    RelativeLayout myCouponView;
    @Bind(R.id.myPhoneView)
    RelativeLayout myPhoneView;
    @Bind(R.id.realNameView)
    RelativeLayout realNameView;
    @Bind(R.id.helpView)
    RelativeLayout helpView;
    @Bind(R.id.settingView)
    RelativeLayout settingView;
    @Bind(R.id.myShareView)
    RelativeLayout myShareView;
    @Bind(R.id.personView)
    View personView;
    @Bind(R.id.chongzhiView)
    View chongzhiView;
    @Bind(R.id.myBidView)
    View myBidView;
    @Bind(R.id.biddingView)
    View biddingView;
    @Bind(R.id.gotView)
    View gotView;
    @Bind(R.id.loseView)
    View loseView;
    @Bind(R.id.myOrderView)
    View myOrderView;
    @Bind(R.id.waitPayView)
    View waitPayView;
    @Bind(R.id.waitSendView)
    View waitSendView;
    @Bind(R.id.waitSignView)
    View waitSignView;
    @Bind(R.id.waitShareView)
    View waitShareView;
    @Bind(R.id.myAddressView)
    RelativeLayout myAddressView;
    @Bind(R.id.kefuCenterView)
    RelativeLayout kefuCenterView;
    @Bind(R.id.kefuView)
    RelativeLayout kefuView;
    @Bind(R.id.myWeiboView)
    RelativeLayout weiboView;
    /**
     * Status labels that refreshUi sets from whether the user's tel and real_name are empty.
     */
    @Bind(R.id.isBandPhoneTv)
    TextView isBandPhoneTv;
    @Bind(R.id.realNameTv)
    TextView realNameTv;

    @Override
    public int getLayoutId() {
        return R.layout.frag_profile;
    }

    @Override
    public void initView(View view) {
        // Keeps the refresh header showing for at least 1000 ms, so a fast response doesn't make
        // it flicker.
        refrshFrame.setLoadingMinTime(1000);
        refrshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Checks scrollView instead of the passed content view, so a pull only starts a
                // refresh when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // When logged in, UserInfoCallback ends the refresh on both success and error, so
                // nothing here has to complete it.
                if (MySelfInfo.getInstance().isLogin()) {
                    ApiClient.getUserInfo(mContext, new UserInfoCallback());
                } else {
                    // not logged in: just end the pull-to-refresh after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refrshFrame.refreshComplete();
                        }
                    }, 200);
                }
            }
        });
        // Each view here routes to onClick. settingView is handled before the login check; every
        // other view requires a login.
        topRightIv.setOnClickListener(this);
        myMoneyView.setOnClickListener(this);
        myCouponView.setOnClickListener(this);
        realNameView.setOnClickListener(this);
        inviteFriendView.setOnClickListener(this);
        myPhoneView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        kefuCenterView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        myShareView.setOnClickListener(this);
        personView.setOnClickListener(this);
        chongzhiView.setOnClickListener(this);
        myBidView.setOnClickListener(this);
        biddingView.setOnClickListener(this);
        gotView.setOnClickListener(this);
        loseView.setOnClickListener(this);
        myOrderView.setOnClickListener(this);
        waitPayView.setOnClickListener(this);
        waitSendView.setOnClickListener(this);
        waitSignView.setOnClickListener(this);
        waitShareView.setOnClickListener(this);
        myAddressView.setOnClickListener(this);
        kefuView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        withdrawView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends an in-progress refresh when the fragment pauses, so the header isn't left spinning;
        // a later callback sees isRefreshing false and skips its own completion.
        if (refrshFrame != null && refrshFrame.isRefreshing()) {
            refrshFrame.refreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cached user on every resume, so changes made on other screens show
        // without a network call.
        refreshUi();
    }

    @Override
    public void initData() {
        // Fetches fresh user data only when logged in; the logged-out state is already drawn by
        // refreshUi in onResume.
        if (MySelfInfo.getInstance().isLogin()) {
            showLoading();
            ApiClient.getUserInfo(mContext, new UserInfoCallback());
        }
    }

    /**
     * Runs when an event is posted with the tag "refresh_user_ui", redrawing from the cached user
     * the same way onResume does.
     */
    @Subscriber(tag = "refresh_user_ui")
    private void onEventRefreshUi(Object object) {
        refreshUi();
    }

    private void refreshUi() {
        // Logged-out state: default avatar, a prompt to log in in place of the nickname, zero
        // balances and unbound or unverified labels.
        if (!MySelfInfo.getInstance().isLogin()) {
            headerIv.setImageResource(R.mipmap.default_header_red);
            nickTv.setText("点击登录");
            idTv.setText("");
            rechargeMoneyTv.setText("0");
            sendMoneyTv.setText("0");
            isBandPhoneTv.setText("未绑定手机号");
            realNameTv.setText("未认证");
        } else {
            UserEntity userEntity = MySelfInfo.getInstance().getUser();

            // An empty header URL falls back to the default avatar; otherwise Glide loads it
            // rounded, with the default as placeholder until loading finishes.
            if (!StringUtils.isEmpty(userEntity.getHeader())) {
                String imgUrl = userEntity.getHeader();
                Glide.with(mContext)
                        .load(imgUrl)
                        .placeholder(R.mipmap.default_header_red)
                        .transform(new RoundTransform(getActivity()))
                        .into(headerIv);
            } else {
                headerIv.setImageResource(R.mipmap.default_header_red);
            }

            // Nickname display order: the nickname, else the masked phone number, else "--".
            if (StringUtils.isEmpty(userEntity.getNick_name())) {
                if (StringUtils.isEmpty(userEntity.getTel())) {
                    nickTv.setText("--");
                } else {
                    String phone = userEntity.getTel();
                    // Keeps the first three and last three digits, so "12345678901" shows as
                    // "123****901".
                    nickTv.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3, phone.length()));
                }
            } else {
                // Names longer than 15 characters are cut to their first 10 plus "...", so a
                // 20-character name shows 13 characters. Names of 11 to 15 characters show in
                // full.
                if (userEntity.getNick_name().length() > 15) {
                    nickTv.setText(userEntity.getNick_name().substring(0, 10) + "...");
                } else {
                    nickTv.setText(userEntity.getNick_name());
                }
            }
            idTv.setText("ID：" + userEntity.getId());
            // Both amounts are shown as the preformatted strings the entity provides, not as
            // numbers formatted here.
            rechargeMoneyTv.setText(userEntity.getTotalMoneyStr());
            sendMoneyTv.setText(userEntity.getSendMoneyStr());

            if (StringUtils.isEmpty(userEntity.getTel())) {
                isBandPhoneTv.setText("未绑定手机号");
            } else {
                isBandPhoneTv.setText("已绑定手机号");
            }
            if (StringUtils.isEmpty(userEntity.getReal_name())) {
                realNameTv.setText("未认证");
            } else {
                realNameTv.setText("已认证");
            }

        }
    }


    @Override
    public void onClick(View view) {
        // Only settingView opens without a login; any other id falls to the default branch and is
        // checked there.
        switch (view.getId()) {
            case R.id.settingView:
                Intent toSetting = new Intent(mContext, SettingMainActivity.class);
                toSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(toSetting);
                break;
            default:
                // A logged-out tap on any gated view shows a toast and opens the login screen
                // instead of the target, using mContext with a new-task flag.
                if (!MySelfInfo.getInstance().isLogin()) {
                    ToastUtils.show("请先登录");
                    Intent toLogin = new Intent(mContext, LoginActivity.class);
                    toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(toLogin);
                } else {
                    switch (view.getId()) {
                        case R.id.topRightIv:
                            startActivity(new Intent(mContext, MessageMainActivity.class));
                            break;
                        case R.id.personView:
                            Intent toUserCenter = new Intent(mContext, UserCenterActivity.class);
                            toUserCenter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(toUserCenter);
                            break;
                        case R.id.myMoneyView:
                            startActivity(new Intent(mContext, MyMoneyMainActivity.class));
                            break;
                        case R.id.withdrawView:
                            // The withdraw row only shows the under-development message and opens
                            // nothing.
                            ToastUtils.show(getString(R.string.under_development));
                            break;
                        case R.id.chongzhiView:
                            Intent toChongZhi = new Intent(mContext, ChongZhiMainActivity.class);
                            toChongZhi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(toChongZhi);
                            break;
                        case R.id.myBidView:
                            Intent toPaiPai = new Intent(mContext, MyJingPaiActivity.class);
                            // The four bid rows open the same MyJingPaiActivity and differ only in
                            // data_type: myBidView 0, biddingView 1, gotView 2, loseView 3.
                            toPaiPai.putExtra("data_type", 0);
                            startActivity(toPaiPai);
                            break;
                        case R.id.biddingView:
                            Intent toPaiPai2 = new Intent(mContext, MyJingPaiActivity.class);
                            toPaiPai2.putExtra("data_type", 1);
                            startActivity(toPaiPai2);
                            break;
                        case R.id.gotView:
                            Intent toPaiPai3 = new Intent(mContext, MyJingPaiActivity.class);
                            toPaiPai3.putExtra("data_type", 2);
                            startActivity(toPaiPai3);
                            break;
                        case R.id.loseView:
                            Intent toPaiPai4 = new Intent(mContext, MyJingPaiActivity.class);
                            toPaiPai4.putExtra("data_type", 3);
                            startActivity(toPaiPai4);
                            break;
                        case R.id.myOrderView:
                            Intent toOrder = new Intent(mContext, MyOrderActivity.class);
                            // The five order rows share MyOrderActivity and pass data_type 0
                            // through 4, from myOrderView to waitShareView in order.
                            toOrder.putExtra("data_type", 0);
                            startActivity(toOrder);
                            break;
                        case R.id.waitPayView:
                            Intent toOrder1 = new Intent(mContext, MyOrderActivity.class);
                            toOrder1.putExtra("data_type", 1);
                            startActivity(toOrder1);
                            break;
                        case R.id.waitSendView:
                            Intent toOrder2 = new Intent(mContext, MyOrderActivity.class);
                            toOrder2.putExtra("data_type", 2);
                            startActivity(toOrder2);
                            break;
                        case R.id.waitSignView:
                            Intent toOrder3 = new Intent(mContext, MyOrderActivity.class);
                            toOrder3.putExtra("data_type", 3);
                            startActivity(toOrder3);
                            break;
                        case R.id.waitShareView:
                            Intent toOrder4=new Intent(mContext, MyOrderActivity.class);
                            toOrder4.putExtra("data_type", 4);
                            startActivity(toOrder4);
                            break;
                        case R.id.myCouponView:
                            Intent toMyCoupon = new Intent(mContext, MyCouponActivity.class);
                            toMyCoupon.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            toMyCoupon.putExtra("data_type", 0);
                            startActivity(toMyCoupon);
                            break;
                        case R.id.inviteFriendView:
                            // Both static-info rows show the loading indicator here;
                            // StaticInfoCallback hides it on error and on every response path. The
                            // type string picks which action runs once data arrives.
                            showLoading();
                            ApiClient.getStaticInfo(mContext, new StaticInfoCallback("yqhy"));
                            break;
                        case R.id.kefuView:
                            showLoading();
                            ApiClient.getStaticInfo(mContext, new StaticInfoCallback("zxkf"));
                            break;
                        case R.id.myShareView:
                            Intent toShaidan = new Intent(mContext, MyShaiDanMainActivity.class);
                            toShaidan.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(toShaidan);
                            break;
                        case R.id.myPhoneView:
                            startActivity(new Intent(mContext, BindPhoneActivity.class));
                            break;
                        case R.id.myWeiboView:
                            ShareHelper.getInstance().openWeibo();
                            break;
                        case R.id.myAddressView:
                            Intent toAddress = new Intent(mContext, AddressActivity.class);
                            toAddress.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(toAddress);
                            break;
                        case R.id.realNameView:
                            Intent toRNauth = new Intent(mContext, NameAuthenticateActivity.class);
                            toRNauth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(toRNauth);
                            break;
                        case R.id.kefuCenterView:
                            Intent toKefuCenter = new Intent(mContext, StaticPageActivity.class);
                            toKefuCenter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Unlike the two rows above, this static page is opened directly, with
                            // its title and type passed as extras and no request made here.
                            toKefuCenter.putExtra("data_title", "客服中心");
                            toKefuCenter.putExtra("data_type", "kfzx");
                            startActivity(toKefuCenter);
                            break;
                        case R.id.helpView:
                            startActivity(new Intent(mContext, HelpPageActivity.class));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Walks the full installed-package list and returns true on the first exact match of the
     * package name below. A null list or no match returns false.
     */
    public static boolean isQQInstalled(Context context) {
        boolean hasInstalledQQ = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    hasInstalledQQ = true;
                    break;
                }
            }
        }
        return hasInstalledQQ;
    }

    /**
     * Handles the user-info request for both initData and pull-to-refresh, and is the only place
     * that writes a fetched user or renewed token into MySelfInfo.
     */
    private class UserInfoCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            // On a network error the loading indicator and any active refresh are ended before the
            // failure toast, so the screen never stays blocked.
            hideLoading();
            if (refrshFrame != null && refrshFrame.isRefreshing()) {
                refrshFrame.refreshComplete();
            }
            LogUtils.e("获取用户信息：" + e.getMessage());
            ToastUtils.show("获取用户信息失败");
        }

        @Override
        public void onResponse(String response, int i) {
            handleUserInfoResponse(response, i);
        }

        public void handleUserInfoResponse(String response, int i) {
            // the raw response carries the session token, so it is not logged
            LogUtils.e("获取用户信息 ：");
            // Stops loading UI before parsing, so a parse problem further down can't leave the
            // indicator showing.
            hideLoading();
            if (refrshFrame != null && refrshFrame.isRefreshing()) {
                refrshFrame.refreshComplete();
            }
            // A response code of "200" means success; any other code shows the server's msg and
            // keeps the cached user unchanged.
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (baseResp.getCode().equals("200")) {
                String data = baseResp.getData();
                JSONObject jsonObject = JSONObject.parseObject(data);
                // The user object is nested: data is parsed as JSON, and its "userInfoMap" field
                // is parsed again as a UserEntity before being stored.
                MySelfInfo.getInstance().setUser(mContext, JSONObject.parseObject(jsonObject.getString("userInfoMap"), UserEntity.class));
            } else {
                ToastUtils.show(baseResp.getMsg());
            }

            // Checked whatever the response code was: when token_timeout is exactly "y", the token
            // carried in this response replaces the stored one.
            if (!StringUtils.isEmpty(baseResp.getToken_timeout())) {
                if (baseResp.getToken_timeout().equals("y")) {
                    MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
                }
            }

            // Redraws even after a failed code, showing whatever user MySelfInfo now holds.
            refreshUi();
        }
    }

    /**
     * Handles a static-info response; type is fixed at construction and picks the action taken on
     * success, so each request needs its own instance.
     */
    private class StaticInfoCallback extends StringCallback {
        private String type;

        public StaticInfoCallback(String type) {
            this.type = type;
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtils.show("获取数据失败");
        }

        @Override
        public void onResponse(String response, int i) {
            handleStaticResponse(response, i);
        }

        public void handleStaticResponse(String response, int i) {
            hideLoading();
            // A non-"200" code, or data that parses to null, both end in the same generic failure
            // toast.
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (baseResp.getCode().equals("200")) {
                StaticEntity staticEntity = JSONObject.parseObject(baseResp.getData(), StaticEntity.class);
                if (staticEntity != null) {
                    // For "yqhy" the entity's share title, content, logo URL and download URL go
                    // to the share helper. For "zxkf" a chat link is built. Any other type does
                    // nothing on success.
                    if (type.equals("yqhy")) {
                        ShareHelper.getInstance().share(staticEntity.getShare_title(), staticEntity.getShare_content(),
                                staticEntity.getLogo_url(),
                                staticEntity.getDownload_url());
                    } else if (type.equals("zxkf")) {
                        // The chat link is only launched when isQQInstalled finds the package,
                        // since otherwise no app would handle the scheme; failing that, the user
                        // is asked to install the client first.
                        if (!isQQInstalled(mContext)) {
                            ToastUtils.show("请先安装QQ客户端");
                        } else {
                            // The service_qq value from the entity is appended as the uin
                            // parameter, and the result is opened with a generic ACTION_VIEW
                            // intent.
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + staticEntity.getService_qq();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                } else {
                    ToastUtils.show("获取数据失败");
                }
            } else {
                ToastUtils.show("获取数据失败");
            }
        }
    }
}
