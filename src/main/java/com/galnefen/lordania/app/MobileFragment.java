/*
 * Builds a cashier login screen in code: it shows the order's product, merchant and amount, then a
 * mobile number field, a password field, a login button and a detail button. onCreate keeps the
 * activity as context. onCreateView reads the order fields from the arguments, or from order JSON
 * kept in preferences when no order id came in, and buildView then lays out the views and wires
 * the listeners. Typing runs onTextChanged, which enables login only when both fields have text
 * and groups the number as 3-4-4. onClick checks the network, number and password length before
 * running loginTask on a new thread, or opens CashierRegisterFragment with the same order fields.
 */
package com.galnefen.lordania.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.galnefen.lordania.ResIds;
import com.lordania.app.CashierRegisterFragment;
import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.component.MessageDialog;
import com.galnefen.lordania.component.backhandling.BaseFragment2;
import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;
import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.util.DensityUtil;
import com.galnefen.lordania.util.DeviceUtils;
import com.galnefen.lordania.util.Validator;
import com.galnefen.lordania.ui.ProgressHelper;
import com.alibaba.fastjson.JSONObject;

/**
 * 
 * @Description:登录页面
 * 
 */

@SuppressLint({ "ResourceAsColor", "NewApi" })
public class MobileFragment extends BaseFragment2 implements TextWatcher,
        OnClickListener {

    // Created in buildView and read by onTextChanged and onClick, so neither callback can run
    // before onCreateView has built the views.
    EditText mobileInput;
    EditText passwordInput;
    // Refreshed at the start of every onClick, with the number's formatting spaces removed, before
    // any validation reads them.
    String mobile;
    String password;

    /**
     * 返回上一层
     */
    private RelativeLayout backLayout;
    /**
     * 订单信息
     */
    String orderInfo = null;
    // When null or empty in the arguments, this triggers the preference fallback in onCreateView;
    // orderInfo is filled only on that path and otherwise reaches the register fragment as null.
    String orderId = null;

    /**
     * 商户名称
     */
    String merchant = null;
    /**
     * 产品名称
     */
    String prodName = null;
    /**
     * 订单金额
     */
    String orderAmount = null;
    /**
     * 产品名称
     */
    private TextView prodNameView;
    /**
     * 商户名称
     */
    private TextView merchantView;

    /**
     * 订单金额
     */
    private TextView amountView;
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 订单详情按钮
     */
    private Button detailButton;

    /**
     * 上一个界面穿过来的手机号码
     */
    private String initialMobile;

    // A new ProgressHelper is made for each accepted login click; only the latest one is held
    // here.
    ProgressHelper loadingDialog = null;

    // Set to the hosting activity in onCreate and used for dip-to-pixel conversion and the
    // preference read, so it is null until onCreate has run.
    private Context context = null;
    /**
     * <p>
     * Title: buildView
     * </p>
     * <p>
     * Description: 布局
     * </p>
     */
    private View buildView() {
        /** 父布局 **/
        RelativeLayout parentLayout = new RelativeLayout(getActivity());
        // The root fills its parent; each section below is stacked with a BELOW rule that names
        // the id of the section above, so every view named in a rule needs its id set first.
        parentLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parentLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));

        RelativeLayout topLayout = new RelativeLayout(getActivity());

        // generateViewId gives a unique runtime id, which the goods section's BELOW rule depends
        // on; this call needs API 17, which the class-level NewApi suppression covers.
        topLayout.setId(View.generateViewId());
        topLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        topLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

        /** 返回按钮布局 **/
        RelativeLayout backBtnLayout = new RelativeLayout(getActivity());
        backBtnLayout.setId(View.generateViewId());
        // The back icon sits in a fixed 25dp square, vertically centered and 10dp from the left
        // edge.
        LayoutParams backBtnLayoutLyParams = new LayoutParams(
                DensityUtil.dip2px(context, 25.0f),
                DensityUtil.dip2px(context, 25.0f));
        backBtnLayoutLyParams
                .addRule(RelativeLayout.CENTER_VERTICAL);
        backBtnLayoutLyParams.setMargins(
                DensityUtil.dip2px(context, 10.0f), 0, 0, 0);
        backBtnLayout.setLayoutParams(backBtnLayoutLyParams);
        // The click listener is set on this container later in buildView, so the whole 25dp square
        // is the tap target, not just the icon.
        backBtnLayout.setClickable(true);

        /** 返回按钮ImageView **/
        ImageView backButtonImageView = new ImageView(getActivity());
        LayoutParams backBtnIvLyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backBtnIvLyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButtonImageView.setLayoutParams(backBtnIvLyParams);
        // The icon bitmap is decoded from a base64 constant instead of a drawable resource.
        backButtonImageView.setImageBitmap(ImageUtils
                .loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
        backBtnLayout.addView(backButtonImageView);

        /** 订单条目信息 **/
        TextView titleText = new TextView(getActivity());
        LayoutParams titleLyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // topLayout wraps its content, so the title's 15dp top and bottom margins set the height
        // of the top bar.
        titleLyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLyParams.setMargins(0, DensityUtil.dip2px(context, 15.0f),
                0, DensityUtil.dip2px(context, 15.0f));
        titleText.setLayoutParams(titleLyParams);
        titleText.setTextSize(18);
        titleText.setText("");
        topLayout.addView(backBtnLayout);
        topLayout.addView(titleText);
        parentLayout.addView(topLayout);

        /** 收款信息 goodsInfoLayout **/

        RelativeLayout goodsInfoLayout = new RelativeLayout(getActivity());
        // Holds three label/value rows: each label sits BELOW the label above it, and each value
        // sits RIGHT_OF its label and BELOW the value above it, so both columns line up row by
        // row.
        goodsInfoLayout.setId(View.generateViewId());
        LayoutParams goodsInfoLyParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        goodsInfoLyParams.setMargins(0, DensityUtil.dip2px(context, 20.0f),
                0, 0);
        goodsInfoLyParams.addRule(RelativeLayout.BELOW, topLayout.getId());
        goodsInfoLayout.setLayoutParams(goodsInfoLyParams);
        goodsInfoLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        goodsInfoLayout.setPadding(0, 0, 0, 0);
        /** 产品名称字样 **/
        TextView merchantTitle = new TextView(getActivity());
        merchantTitle.setId(View.generateViewId());
        LayoutParams merchantTitleLyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        merchantTitleLyParams.setMargins(DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 20.0f), 0, 0);
        merchantTitle.setLayoutParams(merchantTitleLyParams);
        merchantTitle.setText("");
        merchantTitle.setTextSize(16);

        /** 产品名称内容 **/
        TextView prodNameTitle = new TextView(getActivity());
        prodNameTitle.setId(View.generateViewId());
        LayoutParams prodNameTitleLyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Kept as prodNameView, so this value cell shows the product name.
        prodNameTitleLyParams.addRule(
                RelativeLayout.RIGHT_OF, merchantTitle.getId());
        prodNameTitleLyParams.setMargins(DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 20.0f), 0, 0);
        prodNameTitle.setLayoutParams(prodNameTitleLyParams);
        prodNameTitle.setText("");
        prodNameTitle.setTextSize(16);
        /** 商户名称字样 **/
        TextView prodnameTitle = new TextView(getActivity());
        prodnameTitle.setId(View.generateViewId());
        LayoutParams prodUtil= new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        prodUtil.addRule(RelativeLayout.BELOW, merchantTitle.getId());
        prodUtil.setMargins(DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 20.0f), 0, 0);
        prodnameTitle.setLayoutParams(prodUtil);
        prodnameTitle.setText("");
        prodnameTitle.setTextSize(16);

        /** 商户名称内容 **/
        TextView prodnameTitle2 = new TextView(getActivity());
        prodnameTitle2.setId(View.generateViewId());
        LayoutParams prodnameTitle2LyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Kept as merchantView; the two rules place it beside its label and under the product name
        // value.
        prodnameTitle2LyParams.addRule(
                RelativeLayout.RIGHT_OF, prodnameTitle.getId());
        prodnameTitle2LyParams.addRule(
                RelativeLayout.BELOW, prodNameTitle.getId());
        prodnameTitle2LyParams.setMargins(DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 20.0f), 0, 0);
        prodnameTitle2.setLayoutParams(prodnameTitle2LyParams);
        prodnameTitle2.setText("");
        prodnameTitle2.setTextSize(16);

        /** 待支付金额字样 **/
        TextView paymoneyTitle = new TextView(getActivity());
        paymoneyTitle.setId(View.generateViewId());
        LayoutParams paymoneyTitleLyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paymoneyTitleLyParams.addRule(RelativeLayout.BELOW,
                prodnameTitle.getId());
        paymoneyTitleLyParams.setMargins(DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 20.0f), 0,
                DensityUtil.dip2px(context, 15.0f));
        paymoneyTitle.setLayoutParams(paymoneyTitleLyParams);
        paymoneyTitle.setText("");
        paymoneyTitle.setTextSize(16);

        /** 待支付金额内容 **/
        TextView paymoneyTitle2 = new TextView(getActivity());
        paymoneyTitle2.setId(View.generateViewId());
        LayoutParams paymoneyTitle2LyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Kept as amountView; the 0.00 text is replaced at the end of buildView by orderAmount.
        paymoneyTitle2LyParams.addRule(
                RelativeLayout.RIGHT_OF, paymoneyTitle.getId());
        paymoneyTitle2LyParams.addRule(
                RelativeLayout.BELOW, prodnameTitle2.getId());
        paymoneyTitle2LyParams.setMargins(DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 20.0f), 0,
                DensityUtil.dip2px(context, 15.0f));
        paymoneyTitle2.setLayoutParams(paymoneyTitle2LyParams);
        paymoneyTitle2.setText("0.00");
        paymoneyTitle2.setTextSize(16);

        goodsInfoLayout.addView(merchantTitle);
        goodsInfoLayout.addView(prodNameTitle);
        goodsInfoLayout.addView(prodnameTitle);
        goodsInfoLayout.addView(prodnameTitle2);
        goodsInfoLayout.addView(paymoneyTitle);
        goodsInfoLayout.addView(paymoneyTitle2);

        ImageView imageViewLine = new ImageView(getActivity());
        LayoutParams imageViewLineLyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageViewLineLyParams.addRule(RelativeLayout.BELOW,
                paymoneyTitle2.getId());
        imageViewLine.setLayoutParams(imageViewLineLyParams);
        // The divider under the amount row is decoded from base64 and scaled for the activity by
        // DensityUtil.scaleBitmap before display.
        Bitmap bitmap = ImageUtils
                .loadBase64Bitmap(ImageConstants.IMAGE_BASE64);
        imageViewLine.setImageBitmap(DensityUtil.scaleBitmap(bitmap, getActivity()));

        goodsInfoLayout.addView(imageViewLine);
        parentLayout.addView(goodsInfoLayout);

        /** 登录区域 **/
        // logininfoLayout
        RelativeLayout logininfoLayout = new RelativeLayout(getActivity());
        logininfoLayout.setId(View.generateViewId());
        logininfoLayout.setBackgroundColor(Color
                .parseColor("#FFFFFF"));
        LayoutParams logininfoLayoutLyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logininfoLayoutLyParams.setMargins(0,
                DensityUtil.dip2px(context, 15.0f), 0, 0);
        logininfoLayoutLyParams.addRule(RelativeLayout.BELOW,
                goodsInfoLayout.getId());
        logininfoLayout.setLayoutParams(logininfoLayoutLyParams);

        // A LinearLayout, so the mobile field follows its label by add order; its RIGHT_OF rule
        // belongs to the RelativeLayout params type.
        LinearLayout accountLayout = new LinearLayout(getActivity());
        accountLayout.setId(View.generateViewId());
        LayoutParams accountLayoutLyParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        accountLayoutLyParams.setMargins(
                DensityUtil.dip2px(context, 15.0f), 0, 0, 0);
        accountLayout.setLayoutParams(accountLayoutLyParams);
        /** 手机号码字样 **/
        TextView accountTitle = new TextView(getActivity());
        accountTitle.setId(View.generateViewId());
        LayoutParams accountTitlelyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        accountTitlelyParams.setMargins(DensityUtil.dip2px(context, 15.0f),
                0, 0, 0);

        accountTitle.setText("");
        accountTitle.setTextSize(15);
        accountTitle.setLayoutParams(accountTitlelyParams);
        /** 手机号码输入框 **/
        mobileInput = new EditText(getActivity());
        mobileInput.setId(View.generateViewId());
        mobileInput.setHint("请输入手机号码");
        // Limits typed characters to digits; the spaces in the shown number come from the setText
        // call in onTextChanged.
        mobileInput
                .setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        mobileInput.setBackgroundColor(Color
                .parseColor("#FFFFFF"));
        mobileInput.setTextColor(Color.parseColor("#333333"));

        mobileInput.setTextSize(15);
        LayoutParams accountLyParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        accountLyParams.addRule(RelativeLayout.RIGHT_OF,
                accountTitle.getId());
        mobileInput.setLayoutParams(accountLyParams);
        accountLayout.addView(accountTitle);
        accountLayout.addView(mobileInput);
        // Has no id because nothing below refers to it; the login area is placed below
        // logininfoLayout instead.
        LinearLayout passwordLayout = new LinearLayout(getActivity());
        LayoutParams passwordLayoutLyParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        passwordLayoutLyParams.setMargins(
                DensityUtil.dip2px(context, 15.0f), 0, 0, 0);
        // logininfoLayout is a RelativeLayout, so this BELOW rule stacks the password row under
        // the mobile row.
        passwordLayoutLyParams.addRule(RelativeLayout.BELOW,
                accountLayout.getId());
        passwordLayout.setLayoutParams(passwordLayoutLyParams);
        /** 支付密码字样 **/

        TextView passwordTitle = new TextView(getActivity());
        passwordTitle.setId(View.generateViewId());
        LayoutParams passwordTitlelyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        passwordTitlelyParams.setMargins(DensityUtil.dip2px(context, 15.0f),
                0, 0, 0);
        passwordTitle.setText("");
        passwordTitle.setTextSize(15);
        passwordTitle.setLayoutParams(passwordTitlelyParams);

        /** 支付密码输入框 **/
        passwordInput = new EditText(getActivity());
        passwordInput.setId(View.generateViewId());
        passwordInput.setHint("");
        passwordInput.setKeyListener(DigitsKeyListener.getInstance(""));
        passwordInput.setBackgroundColor(Color
                .parseColor("#FFFFFF"));

        passwordInput.setTextColor(Color.parseColor("#333333"));

        passwordInput.setTextSize(15);
        LayoutParams passwordlyParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        passwordlyParams.addRule(RelativeLayout.RIGHT_OF,
                passwordTitle.getId());
        passwordInput.setLayoutParams(passwordlyParams);
        passwordLayout.addView(passwordTitle);
        passwordLayout.addView(passwordInput);
        logininfoLayout.addView(accountLayout);
        logininfoLayout.addView(passwordLayout);

        parentLayout.addView(logininfoLayout);

        /** 登录区域 **/

        // loginAreaLayout
        RelativeLayout loginAreaLayout = new RelativeLayout(getActivity());
        LayoutParams loginAreaLayoutLyParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The login area fills the space below the login block, with 15dp margins on the left, top
        // and right.
        loginAreaLayoutLyParams.addRule(RelativeLayout.BELOW,
                logininfoLayout.getId());
        loginAreaLayoutLyParams.setMargins(
                DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 15.0f), 0);
        loginAreaLayout.setLayoutParams(loginAreaLayoutLyParams);


        // This local shadows the field of the same name; both point to the same Button once it is
        // stored in the field near the end of buildView.
        Button loginButton = new Button(getActivity());
        loginButton.setId(View.generateViewId());
        LayoutParams loginButtonLyParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        loginButton.setLayoutParams(loginButtonLyParams);
        loginButton.setText("");
        loginButton.setTextColor(Color.parseColor("#ffffff"));
        loginButton.setBackgroundColor(Color
                .parseColor("#55AAE2"));

        Button detailButton = new Button(getActivity());
        detailButton.setId(View.generateViewId());
        LayoutParams detailButtonLyParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        detailButtonLyParams.addRule(RelativeLayout.BELOW,
                loginButton.getId());
        // A raw 20 pixels, not converted through dip2px like the other margins, so the gap changes
        // with screen density.
        detailButtonLyParams.topMargin = 20;
        detailButton.setLayoutParams(detailButtonLyParams);

        detailButton.setText("");
        detailButton.setTextColor(Color.parseColor("#55AAE2"));
        detailButton.setTextSize(12);
        detailButton.setBackgroundColor(Color
                .parseColor("#FFFFFF"));

        loginAreaLayout.addView(loginButton);
        loginAreaLayout.addView(detailButton);

        parentLayout.addView(loginAreaLayout);
        // Views that show data or take clicks are kept in fields so onClick can compare ids and
        // onTextChanged can toggle the button.
        this.prodNameView = prodNameTitle;
        this.merchantView = prodnameTitle2;
        this.amountView = paymoneyTitle2;
        this.backLayout = backBtnLayout;
        this.detailButton = detailButton;
        this.loginButton = loginButton;
        // setInputType installs a text key listener for this type, replacing the digits listener
        // set at creation, and masks the typed characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        prodNameView.setText(prodName);

        merchantView.setText(merchant);

        // The values read in onCreateView are shown here; if orderAmount is null, the
        // concatenation shows the text null.
        amountView.setText(orderAmount + "");
        backLayout.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        // Login starts disabled and gray; onTextChanged enables it once both fields have text.
        this.loginButton.setEnabled(false);
        loginButton.setBackgroundColor(Color.GRAY);
        loginButton.setOnClickListener(this);
        // One callback serves both fields and checks both lengths each time, whichever field
        // changed.
        mobileInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);

        // Setting the passed-in number fires onTextChanged; the view is not attached and has no
        // focus yet, so formatting is skipped and the number stays as given, while the empty
        // password keeps login disabled.
        if (initialMobile != null) {
            mobileInput.setText(initialMobile);
            Log.i("accountName.getText().toString()=", ""
                    + mobileInput.getText()
                            .toString().replaceAll(" ", ""));
        }
        return parentLayout;

    }

    /**
     * 登录线程
     */
    @SuppressLint("SimpleDateFormat")
    Runnable loginTask = new CashierLoginTask(this) ;
    /**
     * 登录接收线程
     */
    @SuppressLint("HandlerLeak")
    Handler loginHandler = new LoginResultHandler(this) ;

    // Finishes the hosting activity with result code 566235 and no data, the same as the back icon
    // in onClick, and returns true to report the back press as consumed.
    @Override
    public boolean onBackPressed() {
        getActivity().setResult(566235, null);
        getActivity().finish();
        return true;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Consumes no activity results.
        return false;
    }

    // Left empty; all reaction to typing happens in onTextChanged.
    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 
     * @Title: isNetworkDown
     * 
     * @Description: 检测网络
     * 
     * @return 无可用网络时返回true
     */
    public boolean isNetworkDown() {
        // Returns true only when there is no active network at all; an active network that is not
        // yet connected still counts as up.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connMgr.getActiveNetworkInfo();
        return network == null;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onClick(View view) {
        // Both inputs are read on every click, even for back and detail; removing spaces turns the
        // formatted 138 1234 5678 into 13812345678 before Validator sees it.
        mobile = mobileInput.getText().toString()
                .replaceAll(" ", "");
        password = passwordInput.getText().toString();

        // Branches by comparing the clicked view's id with the ids generated in buildView.
        if (view.getId() == backLayout.getId()) {
            getActivity().setResult(566235, null);
            getActivity().finish();


        } else if (view.getId() == loginButton.getId()) {

            // Checks run in order: network, then number format, then a password length of 6 to 20
            // inclusive; the first failure shows its message and stops, so 5 or 21 characters are
            // rejected while 6 and 20 pass.
            if (isNetworkDown()) {
                DialogUtils.showToast(getActivity(), "网络无法连接",
                        null);
            } else if (!Validator.isMobileNumber(mobile)) {
                new MessageDialog(getActivity(), "请输入正确的手机号码",
                        null);
            } else if (password.length() < 6 || password.length() > 20) {
                new MessageDialog(getActivity(), "密码应该在6-20位字符之间",
                        null);
            } else {
                // Each accepted click shows a new progress dialog and starts loginTask on a new
                // Thread, keeping the work off the UI thread.
                loadingDialog = new ProgressHelper(getActivity());
                loadingDialog.show("登录中，请稍后..", false, null);
                new Thread(loginTask).start();
            }


        } else if (view.getId() == detailButton.getId()) {


            // Passes the order fields under the same keys onCreateView reads, plus orderInfo, so
            // the register screen gets the same order.
            Bundle mBundle = new Bundle();
            CashierRegisterFragment registerFragment = new CashierRegisterFragment();
            mBundle.putString("orderInfo", orderInfo);
            mBundle.putString("merchant", merchant);
            mBundle.putString("prodName", prodName);
            mBundle.putString("orderAmount", orderAmount);
            mBundle.putString("orderId", orderId);
            registerFragment.setArguments(mBundle);
            // replace swaps this fragment out of ResIds.containerId, and addToBackStack lets the
            // fragment manager bring it back when that transaction is popped.
            FragmentTransaction fft2 = getFragmentManager().beginTransaction();
            fft2.replace(ResIds.containerId, registerFragment);
            fft2.addToBackStack(null);
            fft2.commit();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView and buildView rely on this context, so it has to be set before the view is
        // built.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment must be created with arguments, since getArguments is dereferenced
        // directly.
        initialMobile = getArguments().getString("mobile");
        Log.e("LoginActivity-mobile-onCreate=", "" + initialMobile);

        merchant = getArguments().getString("merchant");
        prodName = getArguments().getString("prodName");
        orderAmount = getArguments().getString("orderAmount");
        orderId = getArguments().getString("orderId");
        // With no usable order id, the whole order is parsed from the JSON in preferences and
        // replaces merchant, prodName and orderAmount from the arguments; the preference must then
        // hold a parsable order.
        if (orderId == null || "".equals(orderId)) {
            OrderInfo orderInfo = JSONObject.parseObject(
                    DeviceUtils.getPref(context,"DXCFG_LORDANIA_ORDER_JSON"),
                    OrderInfo.class);
            this.orderInfo = orderInfo.getOrderInfo();
            orderId = orderInfo.getOrderId();
            merchant = orderInfo.getMerchant();
            prodName = orderInfo.getProdName();
            orderAmount = orderInfo.getOrderAmount();
        }

        return buildView();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Login is enabled only while both fields hold at least one character, and it is recolored
        // to match its state.
        boolean flag0 = mobileInput.getText().length() > 0;
        boolean flag1 = passwordInput.getText().length() > 0;
        boolean flag = flag0 & flag1;
        if (flag) {
            loginButton.setEnabled(true);
            loginButton.setBackgroundColor(Color.parseColor("#55AAE2"));
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackgroundColor(Color.GRAY);
        }

        // Formatting runs only while the mobile field has focus, which skips password edits and
        // the setText done during buildView.
        if (!mobileInput.hasFocus() || (s == null) || (s.length() == 0)) {
            return;
        }
        // 手机号码按 3-4-4 格式插入空格
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if ((i == 3) || (i == 8) || (s.charAt(i) != ' ')) {
                sb.append(s.charAt(i));
                if (((sb.length() == 4) || (sb.length() == 9))
                        && (sb.charAt(sb.length() - 1) != ' ')) {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // A differing result means a space was added or moved; an already formatted text is left
        // alone.
        if (!sb.toString().equals(s.toString())) {
            // start is where the edit began; the cursor defaults to one past it, skips over an
            // inserted space on typing (before 0) and steps back on a one-char delete, so typing
            // the fourth digit of 1381 with start 3 gives index 5, after 138 1.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (before == 0)
                    index++;
                else
                    index--;
            } else {
                if (before == 1)
                    index--;
            }

            // setText fires onTextChanged again with the formatted text; this time the rebuilt
            // string equals it, so no further setText happens.
            mobileInput.setText(sb.toString());
            mobileInput.setSelection(index);
        }
    }

}
