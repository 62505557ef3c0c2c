/*
 * Tracks page loading for a WebViewFragment. When a page finishes, the web view is shown and the
 * loading layout hidden. A load error hides the web view and sets the fragment's loaded flag.
 * Navigating to a URL that starts with the fragment's extraUrl stops loading and pops the
 * fragment. Certificate errors cancel the load.
 */
package com.TalleZa.UI.Fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
	final WebViewFragment fragment;

	private WebPageClient(
			WebViewFragment webviewfragment) {
		fragment = webviewfragment;
	}

	WebPageClient(WebViewFragment webviewfragment, byte b) {
		this(webviewfragment);
	}

	public void onPageFinished(WebView webview, String s) {
		super.onPageFinished(webview, s);
		fragment.webView.setVisibility(0);
		fragment.loadingLayout.setVisibility(8);
	}

	@Override
	public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		// The prefix test ignores case on both sides. A null extraUrl turns the check off, and
		// every URL loads normally.
		if (fragment.extraUrl != null
				&& s.toLowerCase().startsWith(fragment.extraUrl.toLowerCase())) {
			webview.stopLoading();
			fragment.popSelf();
		} else {
			super.onPageStarted(webview, s, bitmap);
		}
	}

	public void onReceivedError(WebView view, int i, String s, String s1) {
		super.onReceivedError(view, i, s, s1);
		view.stopLoading();
		view.clearView();
		fragment.webView.setVisibility(8);
		// Setting loaded keeps WebProgressClient from showing the web view when progress reaches
		// 100.
		fragment.loaded = true;
	}

	@Override
	public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler,
			SslError sslerror) {
		// cancel() stops loading the page for every certificate error.
		sslerrorhandler.cancel();
	}

	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		return super.shouldOverrideUrlLoading(webview, s);
	}
}
