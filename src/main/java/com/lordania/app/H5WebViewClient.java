/*
 * Drives the H5 page's WebView. It hides the activity's loading view once a page finishes or
 * fails, replaces the body with a not-found message on load errors, refuses pages with SSL errors,
 * and intercepts every navigation. Intercepted links are handed to outside apps through view
 * intents or parsed intent URIs, or are reloaded in the same WebView with the pay URL as Referer.
 */
package com.lordania.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnefen.lordania.LordaNiaConstants;
import com.galnefen.lordania.util.LogUtils;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
class H5WebViewClient extends WebViewClient {
	
	final H5Activity activity;
	
	H5WebViewClient(H5Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
	    super.onPageFinished(view, url);
	    LogUtils.error("H5Activity", "onPageFinished");
	    activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
	            String description, String failingUrl) {
		LogUtils.error("H5Activity", "onReceivedError");
		String html = "javascript:document.body.innerHTML=\""
				+ "Page NO FOUND！" + "\"";
		// Rewrites the current document through a javascript: URL instead of showing the WebView's
		// own error page.
		view.loadUrl(html);
		activity.loadingView.setVisibility(View.GONE);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			 SslError error) {
		// Cancelling the handler stops the load rather than proceeding past the certificate error.
		handler.cancel();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.error("H5Activity", "shouldOverrideUrlLoading:"+url);
		if (url.startsWith("")) {
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        activity.startActivity(intent);
	    } else if (url.startsWith("intent://")) {  
	        try {
	            // The component and selector are cleared and BROWSABLE is added, so only apps that
	            // accept browser links can receive the intent; a malformed URI is only logged.
	            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
	            intent.addCategory("android.intent.category.BROWSABLE");
	            intent.setComponent(null);
	            intent.setSelector(null);
	            activity.startActivityIfNeeded(intent, -1);
	        } catch (URISyntaxException e) {
	            e.printStackTrace();
	        }
	        
	    } else if(url.startsWith("alipays://platformapi") || url.startsWith("weixin://wap/pay?")) {
	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        activity.startActivity(intent);
	    } else {
	    	Map<String, String> map = new HashMap<String, String>();
		    map.put("Referer", LordaNiaConstants.getPayUrl());
			view.loadUrl(url, map);
			LogUtils.debug("url", url);
	    }
		
		// Returning true tells the WebView that each URL was handled here, so it never loads one
		// on its own; the last branch loads the URL explicitly.
		return true;
	}
}
