/*
 * Shows the page named by the H5Url extra in a full-screen WebView with a centered ProgressBar.
 * JavaScript is on, a ContextHolder is exposed to pages as lordaniaInvoke, and the user agent
 * gains an app-version suffix. The first load sends the current environment's pay URL as Referer,
 * and the second onResume finishes the activity.
 */
package com.lordania.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galnefen.lordania.LordaNiaConstants;
import com.galnefen.lordania.util.ContextHolder;

import java.util.HashMap;
import java.util.Map;

public class H5Activity extends Activity {

    /**
     * Starts at -1 so that the onResume following onCreate brings it to 0, and only later resumes
     * pass the check.
     */
    private int resumeCount = -1;

    private String url;

    WebView webView;

    View loadingView;

    private ContextHolder bridge;

    private Context context;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        webView = new WebView(context);
        url = getIntent().getStringExtra("H5Url");
        webView.getSettings().setJavaScriptEnabled(true);
        bridge = new ContextHolder(this);
        RelativeLayout rl = new RelativeLayout(this);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        rl.setBackgroundColor(Color.parseColor("#F0F0F1"));
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        rl.addView(webView);
        loadingView = new ProgressBar(this);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added after the WebView, so the RelativeLayout draws it on top of the page, centered.
        rl.addView(loadingView, loadingParams);
        setContentView(rl);
        // Pages can call the bridge's public methods through the global name lordaniaInvoke; when
        // the app targets API 17 or later, only methods annotated @JavascriptInterface are
        // reachable.
        webView.addJavascriptInterface(bridge, "lordaniaInvoke");
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setUseWideViewPort(true);// 大视图模式
        webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);// 适应内容大小
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        // Stays empty if the package lookup fails, which leaves a suffix ending in
        // "LORDANIABrowser/".
        String version = "";
        try {
            info = manager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + "; LORDANIABrowser/" + version);
        Map<String, String> params = new HashMap<String, String>();
        // Only this first request carries the Referer header, because the map is passed to this
        // one loadUrl call.
        params.put("Referer", LordaNiaConstants.getPayUrl());
        webView.loadUrl(url, params);

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // The first resume gives 0 and the activity stays; the second gives 1 and finishes it, for
        // example when the user comes back from another app.
        if (resumeCount > 0) {
            this.finish();
        }
    }

}
