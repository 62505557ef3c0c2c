/*
 * Page viewer. newInstance sets the title and URL on fields, and onCreateView configures a WebView
 * with JavaScript, zoom per zoomEnabled, no caching and page-width layout before loading. The
 * loading layout starts visible and the WebView starts hidden.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;

public class WebViewFragment extends BaseFragment {
	
	protected WebView webView;
	protected boolean zoomEnabled = true;
	protected LinearLayout loadingLayout = null;
	public String url = null;
	protected boolean loaded = false;
	private String title;
	protected boolean backEnabled = true;
	String extraUrl;
	
	/**
	 * Values go into fields rather than arguments, so they are not restored if the system
	 * recreates the fragment.
	 */
	public static WebViewFragment newInstance(String title, String url) {
		WebViewFragment fragment = new WebViewFragment();
		fragment.url = url;
		fragment.zoomEnabled = true;
		fragment.backEnabled = true;
		fragment.title = title;
		fragment.extraUrl = null;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
		actionBar = (ActionBar) rootView.findViewById(R.id.actionBar);
		actionBar.setTitle(this.title);
		actionBar.setFragment(this);
		webView = (WebView) rootView.findViewById(R.id.webview);
		WebSettings s = webView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setBuiltInZoomControls(this.zoomEnabled);
		s.setSupportZoom(this.zoomEnabled);
		// LOAD_NO_CACHE fetches from the network on each load instead of using cached copies.
		s.setCacheMode(WebSettings.LOAD_NO_CACHE);
		s.setLoadWithOverviewMode(true);
		s.setUseWideViewPort(true);
		webView.setWebChromeClient(new WebProgressClient(this));
		webView.setWebViewClient(new WebPageClient(this, (byte) 0));
		this.loadingLayout = (LinearLayout) rootView.findViewById(R.id.loadingView);
		
		if (this.loadingLayout != null)
			this.loadingLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		// A null or empty url leaves the WebView hidden and unloaded; loaded is reset to false
		// before each load.
		if ((this.url != null) && (!this.url.equals(""))) {
			this.loaded = false;
			webView.loadUrl(this.url);
		}
		
		return rootView;
	}
}
