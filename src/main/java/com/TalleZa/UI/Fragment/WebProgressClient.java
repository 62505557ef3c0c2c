/*
 * When progress reaches 100 and no error has set loaded, shows the web view, hides the loading
 * layout and resets that layout's text. Other progress values go to the default handler.
 */
package com.TalleZa.UI.Fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

final class WebProgressClient extends WebChromeClient {

	final WebViewFragment fragment;

	WebProgressClient(
			WebViewFragment webviewfragment) {
		fragment = webviewfragment;
	}

	public void onProgressChanged(WebView webview, int i) {
		if (i != 100 || fragment.loaded) {
			super.onProgressChanged(webview, i);
		} else {
			fragment.loadingLayout.setVisibility(8);
			fragment.webView.setVisibility(0);
			((TextView) fragment.loadingLayout.findViewById(2131099748))
					.setText("正在加载内容");
		}
	}
}
