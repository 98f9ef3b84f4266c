/*
 * Shows one of several server-configured pages inside a WebView. initListeners reads the title and
 * page-type extras and sets the click handlers. initViews sets the header, configures the WebView
 * and its clients, then calls loadPage to fetch a JSON record of page URLs. PageCallback picks the
 * URL matching the type and loads it. The chrome client drives the progress bar and loading
 * indicator and passes file-chooser requests to another activity, whose result comes back through
 * onActivityResult to the stored callback.
 */
package com.seldavex.mymypai.app.activity.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.StaticEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.widget.EmptyView;
import com.seldavex.mymypai.widget.MyWebView;

import okhttp3.Call;

/**
 * @表示： 静态页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class StaticPageActivity extends BaseActivity {

    private String title;
    /**
     * Single-Uri callback, read only by the pre-Lollipop branch of onActivityResult for request
     * code 1 and cleared after one delivery.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the pending chooser callback between onShowFileChooser and onActivityResult for
     * request code 100.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar;
    @Bind(R.id.mWebView)
    MyWebView mWebView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Page key from the intent; handleResponse maps it to one of the entity's URLs.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_static_page;
    }

    @Override
    protected void initViews() {
        // initViews reads title, and only initListeners assigns it, so the header shows the extra
        // only if initListeners has already run; otherwise it falls back to the default text.
        if (StringUtils.isEmpty(title)) {
            topTitleTv.setText("详情");
        } else {
            topTitleTv.setText(title);
        }
        progressBar.setVisibility(View.GONE);
        initProgressBar();
        mWebView.initSettings(StaticPageActivity.this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        // Every link the page follows is loaded in this same WebView; returning true stops the
        // system from handling the URL elsewhere.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);// 设置进度值
                // Any value below 100 keeps the loading indicator shown and 100 hides it: progress
                // 40 shows it, progress 100 hides it.
                if (progressBar != null && newProgress != 100) {
                    showLoading();

                } else if (progressBar != null) {
                    hideLoading();
                }
            }

            // For Android >= 5.0
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Answers any earlier unanswered chooser with null before storing the new one, so
                // the page that asked earlier is not left waiting.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }

                uploadMessageAboveL = filePathCallback;

                Intent intent = fileChooserParams.createIntent();

                try {
                    // Request code 100 is the value onActivityResult checks before handing the
                    // result to uploadMessageAboveL.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // With no app able to handle the intent, the callback is dropped and false
                    // tells the WebView that no chooser was shown.
                    uploadMessageAboveL = null;
                    Toast.makeText(StaticPageActivity.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

        });

        // State 4 is the one the empty-view click handler ignores, so taps do nothing until a
        // failure sets state 0.
        emptyView.setState(4);
        loadPage();
    }

    @Override
    protected void initListeners() {

        title = getIntent().getStringExtra("data_title");
        type = getIntent().getStringExtra("data_type");

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failure the state is 0 and after a successful load it is 3; in either
                // case a tap shows the indicator and fetches the URL record again.
                if (emptyView.getState() != 4) {
                    showLoading();
                    loadPage();
                }
            }
        });

    }

    /**
     * 请求API
     */

    private void loadPage() {
        // The response comes back through PageCallback, which sets the empty view and the WebView.
        ApiClient.getStaticInfo(mContext, new PageCallback());
    }

    private class PageCallback extends StringCallback {
        @Override
        public void onResponse(Object response, int id) {
            handleResponse((String) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network failure: state 0 makes the empty view tappable for a retry.
            hideLoading();
            ToastUtils.showToast("获取数据失败");
            emptyView.setState(0);
        }

        public void handleResponse(String response, int id) {
            hideLoading();
            // The envelope's code is compared as the string "200"; any other code falls through to
            // the failure branch.
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (resp.getCode().equals("200")) {
                StaticEntity entity =  JSONObject.parseObject(resp.getData(),StaticEntity.class);
                if (entity != null) {
                    // The indicator stays up until onProgressChanged reports 100 for the loaded
                    // URL.
                    emptyView.setState(3);
                    showLoading();
                    // The keys "fwxy" and "yhxy" both load the service protocol URL. A key
                    // matching none of the six branches loads nothing.
                    if (type.equals("xsbz")) {
                        mWebView.loadUrl(entity.getUser_guide_url());
                    }else if(type.equals("gywm")){
                        mWebView.loadUrl(entity.getAbout_us_url());
                    }else if(type.equals("fwxy")){
                        mWebView.loadUrl(entity.getService_protocol_url());
                    }else if(type.equals("kfzx")){
                        mWebView.loadUrl(entity.getKefu_url());
                    }else if(type.equals("yhxy")){
                        mWebView.loadUrl(entity.getService_protocol_url());
                    }else if(type.equals("yhqsm")){
                        mWebView.loadUrl(entity.getCoupon_guide_url());
                    }

                } else {
                    emptyView.setState(0);
                    ToastUtils.showToast("获取数据失败");
                }
            } else {
                emptyView.setState(0);
                ToastUtils.showToast("获取数据失败");
            }
        }
    }

    private void initProgressBar() {
        // The maximum of 100 matches the 0–100 range that onProgressChanged delivers.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On API 21 and above, parseResult turns the result code and intent into a Uri array, or
        // null when the chooser is cancelled, and the callback is then cleared so it is answered
        // only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100 && uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessageAboveL = null;
            }
        } else {
            if (requestCode == 1) {
                if (null == uploadMessage)
                    return;
                // A cancelled pick, or one that returns no intent, delivers null; for example,
                // RESULT_CANCELED gives null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;

            } else {
                Toast.makeText(this.getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the WebView's history and only closes the activity once
            // there is no earlier page.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before the superclass tears down the activity.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
