package com.lorrero.munip.clases;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links a page follows inside the same WebView instead of handing them to a browser.
 */
public class customWebClient extends WebViewClient {

	/**
	 * The context is not kept: every link is loaded in the view that asked for it.
	 */
	public customWebClient(Context context) {
		super();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the link was handled; loadUrl above opens it in this
		// same view.
		return true;
	}

}
