package com.norvelio.evobrowser;

import android.graphics.Rect;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * A device's WebView takes focus; Robolectric's refuses it, so the framework's own Enter handling
 * after Go (focus moves down to the shown page) would throw.
 */
@Implements(WebView.class)
public class FocusableWebViewShadow extends ShadowWebView {

	@Implementation
	protected boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		return true;
	}
}
