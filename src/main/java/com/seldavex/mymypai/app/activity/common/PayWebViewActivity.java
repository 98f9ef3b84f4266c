/*
 * Opens an order's payment page in a WebView and hands Alipay links to the Alipay app. initViews
 * builds the page URL from ApiUrls.genOrderPageUrl, the user's token and the "data_order" extra,
 * configures the WebView and installs handlers for page progress, navigation and the "duobroapi"
 * JavaScript bridge. It then loads the page behind a loading indicator, which is hidden when
 * progress reaches 100. The page reports payment success through PayJsBridge, which sets RESULT_OK
 * and closes the activity, and onDestroy posts -1 under "pay_webview_result" each time the
 * activity is destroyed.
 */
package com.seldavex.mymypai.app.activity.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;

import com.frame.base.util.StringUtils;
import com.frame.base.util.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.api.ApiUrls;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.simple.eventbus.EventBus;

public class PayWebViewActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.webview)
    WebView webview;

    private String orderId;
    //    前端支付地址
    private String payUrl;

    @Override
    protected void initViews() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // orderId is null if the intent has no "data_order" extra, and it is then concatenated
        // into the URL as the text "null".
        orderId = getIntent().getStringExtra("data_order");
        //路径
        payUrl = ApiUrls.genOrderPageUrl + MySelfInfo.getInstance().getToken() + "&order_id=" + orderId;

        //拿到webview执行控件
        webview = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        //可以使用内建缩放机制
        webSettings.setBuiltInZoomControls(true);//为图片添加放大缩小功能
        webSettings.setSupportZoom(true); //开启或者禁用缩放功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//打开新窗口
        //设置是否允许JavaScript,这是默认值false
        webSettings.setJavaScriptEnabled(true);
        //设置插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置或者获取Render优先级,如果想让render和layout更快，可以替换成HIGH或者NORMAL.
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 启用DOM存储（localStorage、sessionStorage）
        webSettings.setDomStorageEnabled(true);
        //启用地址访问文件
        webSettings.setAllowFileAccess(true);
        // 页面缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        //启用定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progress == 100) {
                    hideLoading();
                }
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("alipays://platformapi")) {
                    //开启支付宝
                    if (isAlipayInstalled(mContext)) {
                        //存在支付宝
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("请先安装支付宝客户端");
                        // Without Alipay the page is closed, and that closing still fires
                        // onDestroy's "pay_webview_result" event.
                        finish();
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView not to load the URL itself, so navigation only
                // happens through the explicit loadUrl call above.
                return true;
            }
        });

//        供H5调用的支付结果接口，js中通过duobroapi对象访问
        webview.addJavascriptInterface(new PayJsBridge(), "duobroapi");

        showLoading();
        webview.loadUrl(payUrl);
    }

    /**
     * 判断是否安装了支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        // Resolves an implicit VIEW intent for the Alipay scheme; a null component means no
        // installed activity accepts it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //通知支付页面已关闭
        EventBus.getDefault().post(-1, "pay_webview_result");
    }

    @Override
    protected void initData() {
        topTitleTv.setText("支付");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay_webview;
    }

    /**
     * H5支付结果回调接口
     */
    public class PayJsBridge {
        /**
         * JavaScript can pass the result either as a string or as a number, so there are two
         * overloads; only "1" or 1 closes the page, and any other value leaves it open.
         */
        @JavascriptInterface
        public void payResultCall(String result) {
            if (!StringUtils.isEmpty(result)) {
//            支付成功，关闭页面
                if (result.equals("1")) {
                    // The result is set before finish() so that the calling activity receives
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }

        @JavascriptInterface
        public void payResultCall(int result) {
//            支付成功，关闭页面
            if (result == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
