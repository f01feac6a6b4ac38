/*
 * A WebView that draws its own thin horizontal progress bar at the top of the visible area and
 * exposes one JavaScript method for opening URLs through the SDK. The chrome client updates the
 * bar and hides it as pages load. onScrollChanged keeps it pinned while the content scrolls.
 */
package com.pelmevan.msdk.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.pelmevan.sdk.utils.AppUtils;

public class ProgressWebView extends WebView {
	
	private ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		progressBar = new ProgressBar(context, null,  android.R.attr.progressBarStyleHorizontal);
		// The bar fills the width, is 5 pixels tall, and sits at 0,0 in the content's absolute
		// coordinates.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.FILL_PARENT, 5, 0, 0));

		addView(progressBar);
		
		setWebViewClient(new WebViewClient());
		setWebChromeClient(new ProgressChromeClient());
		
		setBackgroundColor(Color.TRANSPARENT);
		
		
		{
			// The app cache holds up to 5 MB in the app's cache directory. Pages lay out in a wide
			// viewport fitted to the screen, with zoom turned off.
			getSettings().setAppCacheMaxSize(1024*1024*5);
			
			String appCachePath =  context.getApplicationContext().getCacheDir().getAbsolutePath();

			getSettings().setAppCachePath(appCachePath);
			getSettings().setAllowFileAccess(true);
			getSettings().setAppCacheEnabled(true);
			
			getSettings().setBuiltInZoomControls(false);	
			getSettings().setSupportZoom(false);
			getSettings().setUseWideViewPort(true); 
			getSettings().setLoadWithOverviewMode(true);     
			getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
			
		}
		
		
		
		this.getSettings().setJavaScriptEnabled(true);
		
		// Page script calls fee.sqOpenUrl(path) to reach UrlJsBridge.
		addJavascriptInterface(new UrlJsBridge(), "fee");
		
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Moving the bar to the scroll offset l,t keeps it at the top-left of the visible area;
		// after scrolling down 300 pixels, for example, it sits at y 300.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public class ProgressChromeClient extends WebChromeClient {
		
		
		public ProgressChromeClient() {
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any lower value shows it again and sets its progress, so a
			// new load after a finished one brings the bar back.
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
	
		
	public class UrlJsBridge {

		@JavascriptInterface
		public void sqOpenUrl(final String path) {
			
			final Context context = ProgressWebView.this.getContext();
			
			// The path is passed on unchanged, together with this view's context.
			AppUtils.toSdkUrl(context, path);
			
		}
	
		
	}
	

}
