/*
 * Shows a web page with a title bar, a back button and a progress bar. The title and address come
 * from the intent's data_title and data_url extras, which initListeners reads and initViews uses,
 * so initListeners must run first. A WebViewClient keeps link navigation inside the WebView and
 * records the latest address for the Back key handler. A WebChromeClient drives the progress bar
 * and opens a file chooser. The chooser's result returns through onActivityResult under request
 * code 100 and goes to the page's pending callback.
 */
package com.seldavex.mymypai.app.activity;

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

import com.frame.base.utils.StringUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.widget.MyWebView;

@SuppressLint("SetJavaScriptEnabled")
public class CommonWebViewActivity extends BaseActivity{

    /**
     * 标题
     */
    private String title;
    /**
     * 加载的url
     */
    private static String url="http://www.baidu.com";
    /**
     * 进度条
     */
    @Bind(R.id.progressBar1)
    ProgressBar progressBar;
    /**
     * webview
     */
    @Bind(R.id.mWebView)
    MyWebView mWebView;
    /**
     * 返回键
     */
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    /**
     * 标题tv
     */
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    /**
     * Holds the last address followed through shouldOverrideUrlLoading. It starts empty, so Back
     * first walks the WebView history.
     */
    private String currentPageUrl = "";
    /**
     * Pending multi-file callback from onShowFileChooser, kept until onActivityResult or a newer
     * chooser request answers it.
     */
    public  ValueCallback<Uri[]> filePathCallbacks;

    private ValueCallback<Uri> filePathCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_webview;
    }

    @Override
    protected void initListeners() {
        title=getIntent().getStringExtra("data_title");
        url=getIntent().getStringExtra("data_url");

        btnTopReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {

        if(StringUtils.isEmpty(title)){
            topTitleTv.setText("详情");
        }else{
            topTitleTv.setText(title);
        }

        progressBar.setVisibility(View.GONE);
        setupProgressBar();

        mWebView.initSettings(this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address in this same view and returning true tells the WebView the
                // host handled the link, and the address is kept for onKeyDown.
                currentPageUrl = url;
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);//设置进度值
                // Progress runs from 0 to 100, matching setMax(100). Any value below 100 shows
                // loading, and exactly 100 hides it.
                if (progressBar != null && newProgress != 100) {
                    showLoading();
                } else if (progressBar != null) {
                    hideLoading();
                }
            }

            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                boolean result = true;
                // A callback still pending from an earlier request is answered with null first, so
                // each one gets a single reply before it is replaced.
                if (CommonWebViewActivity.this.filePathCallbacks != null) {
                    CommonWebViewActivity.this.filePathCallbacks.onReceiveValue(null);
                    CommonWebViewActivity.this.filePathCallbacks = null;
                }
                CommonWebViewActivity.this.filePathCallbacks = filePathCallback;

                Intent intent = fileChooserParams.createIntent();

                try {
                    // Request code 100 is the value onActivityResult checks to route the chosen
                    // files back.
                    CommonWebViewActivity.this.startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the chooser intent, the callback is dropped and false
                    // is returned, so the page knows no chooser opened.
                    CommonWebViewActivity.this.filePathCallbacks = null;
                    Toast.makeText(CommonWebViewActivity.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    result = false;
                }
                return result;

            }
        });

        showLoading();
        mWebView.loadUrl(url);
    }

    private void setupProgressBar(){
        progressBar.setMax(100);//设置最大值
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){

        // From API 21 on, parseResult turns the result code and intent into the chosen Uris, or
        // null on cancel. The callback is then cleared so it is answered only once.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode != 100 || CommonWebViewActivity.this.filePathCallbacks == null) {
                return;
            }
            CommonWebViewActivity.this.filePathCallbacks.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            CommonWebViewActivity.this.filePathCallbacks = null;
        }  else if(requestCode == 1){
            if (filePathCallback != null) {
                // Passes the single Uri only when the result is OK and an intent came back, and
                // null otherwise.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFlag = true;
        // 点击物理返回键,关闭该页面;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history available, Back closes the page once the recorded address contains
            // index.html. For example, after following a link to .../index.html, Back finishes the
            // activity instead of going back. Without history, the default key handling applies.
            if (mWebView!=null&&mWebView.canGoBack()) {
                if(!StringUtils.isEmpty(currentPageUrl)&&currentPageUrl.contains("index.html")){
                    finish();
                }else{
                    mWebView.goBack();
                }
            } else {
                isFlag =  super.onKeyDown(keyCode, event);
            }
        } else {
            isFlag =  super.onKeyDown(keyCode, event);
        }
        return isFlag;
    }

    @Override
    protected void onDestroy() {

        // The WebView is destroyed before the base class tears down the activity.
        if (mWebView!=null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

}
