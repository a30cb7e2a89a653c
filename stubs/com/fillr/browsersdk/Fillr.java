/*
 * Stand-in for the Fillr autofill browser SDK, which no package registry serves. It holds only the
 * members the browser calls and fills no forms: tracked WebViews and the enabled flag are accepted
 * and left as they are.
 */
package com.fillr.browsersdk;

import android.webkit.WebView;

public final class Fillr {

	private static final Fillr INSTANCE = new Fillr();

	public static Fillr getInstance() {
		return INSTANCE;
	}

	public void trackWebView(WebView webView) {
	}

	public void setEnabled(boolean enabled) {
	}

}
