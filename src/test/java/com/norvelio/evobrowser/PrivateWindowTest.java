/*
 * Drives the private browser window under Robolectric through the inherited BrowserHost helpers.
 * It checks loading, tab titles, the favicon, popup entries, incognito bookmarks, back, tab
 * closing and the long-press menu. Before each test a local HttpServer starts and the default
 * ProxySelector is replaced, so requests made while pages and icons load go to that server; the
 * @After method restores the selector and stops the server. Most tests read static state straight
 * off app classes, such as RhemaFragment_Incognito_Activity.url_incognito_edit,
 * NewTabIncognito.view_incognito and the Utilities tab lists, so checks that follow a click come
 * after idle(). The private helpers at the end open the window, type and submit an address, and
 * read the shadow WebView's last load.
 */
package com.norvelio.evobrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.norvelio.evobrowser.fragments.NewTabFragment;
import com.norvelio.evobrowser.fragments.NewTabIncognito;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The private window: tabs, address bar, favicon, popup menu, incognito bookmarks, back, context menu. */
@RunWith(RobolectricTestRunner.class)
public class PrivateWindowTest extends BrowserHost {

	/**
	 * Started fresh for each test on a system-chosen port; tests build local page URLs from that
	 * port.
	 */
	private HttpServer server;
	/**
	 * The default selector as it was before this class replaced it; stopServer puts it back so
	 * later tests in the same JVM are not sent to a stopped server.
	 */
	private ProxySelector systemProxies;

	/**
	 * Every load fetches the site's favicon. A local server serves the pages and icons of
	 * 127.0.0.1, and every other host is sent to it as a proxy, so no request leaves the machine.
	 */
	@Before
	public void localServer() throws IOException {
		// A blank 24x24 PNG; tabFaviconShowsIconOfLoadedSite checks that the tab's bitmap is 24
		// pixels wide to show that this icon arrived.
		final byte[] icon = png(24);
		// Port 0 lets the system choose a free port, which is read back later through
		// server.getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only the path /favicon.ico gets the PNG; any other path gets a small HTML page
			// titled Local page.
			boolean isIcon = exchange.getRequestURI().getPath().equals("/favicon.ico");
			byte[] body = isIcon ? icon : "<html><title>Local page</title></html>".getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", isIcon ? "image/png" : "text/html");
			// The exact body length is sent with the headers, which must come before the body is
			// written; closing the stream in try-with-resources ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		systemProxies = ProxySelector.getDefault();
		final Proxy local = new Proxy(Proxy.Type.HTTP, server.getAddress());
		// Replaces the JVM-wide proxy selector, which URL connections consult before they connect.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : local);
			}

			// A failed proxy connection needs no handling here; the connection attempt itself
			// still fails.
			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	@After
	public void stopServer() {
		// The selector is restored first; stop(0) then closes the server without waiting for open
		// exchanges.
		ProxySelector.setDefault(systemProxies);
		server.stop(0);
	}

	// The private window has its own first tab; Go and Enter load addresses and searches, writing no history
	@Test
	public void ownTabAndAddressBarLoadWithGoAndEnter() {
		// The window is opened from the main browser's popup, so a main browser also sits behind
		// it.
		RhemaFragment_Incognito_Activity window = openPrivate();
		// A fresh private window starts with one tab and one title view in Utilities.tabtextList1.
		assertEquals(1, RhemaFragment_Incognito_Activity.mTabHost1.getTabWidget().getTabCount());
		assertEquals(1, Utilities.tabtextList1.size());

		goPrivate("www.example.com");
		assertEquals("https://www.example.com", lastLoaded());
		assertEquals("https://www.example.com", Utilities.tabtextList1.get(0).getText().toString());
		goPrivate("cats & dogs");
		// Text that is not an address becomes a search: the space is encoded as %20 and & as %26,
		// giving cats%20%26%20dogs.
		assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", lastLoaded());
		// the icon could not be fetched, so the tab shows none
		assertEquals(View.GONE, Utilities.faviconimageList1.get(0).getVisibility());

		// Enter is sent through the view two levels above the private WebView, which is made
		// focusable and focused first; dispatchKeyEvent must return true, meaning some view in
		// that tree consumed the key.
		View root = (View) NewTabIncognito.view_incognito.getParent().getParent();
		root.setFocusable(true);
		root.requestFocus();
		RhemaFragment_Incognito_Activity.url_incognito_edit.setText("www.example.org");
		assertTrue(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		idle();
		assertEquals("https://www.example.org", lastLoaded());
		RhemaFragment_Incognito_Activity.url_incognito_edit.setText("birds #1");
		assertTrue(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		idle();
		// The # is encoded as %23, so birds #1 becomes birds%20%231, and the tab title takes the
		// same search URL.
		assertEquals("https://www.google.com/search?q=birds%20%231", lastLoaded());
		assertEquals("https://www.google.com/search?q=birds%20%231", Utilities.tabtextList1.get(0).getText().toString());
		// Neither Go nor Enter in the private window wrote a row to the history table that
		// getAllUrl reads.
		assertEquals(0, new DBAdapter(window).getAllUrl().getCount());
	}

	// The tab shows the /favicon.ico of the loaded page's site, hidden until then
	@Test
	public void tabFaviconShowsIconOfLoadedSite() {
		openPrivate();
		ImageView favicon = Utilities.faviconimageList1.get(0);
		// The favicon is hidden before any page has loaded.
		assertEquals(View.GONE, favicon.getVisibility());
		String page = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
		goPrivate(page);
		assertEquals(page, lastLoaded());
		assertEquals(View.VISIBLE, favicon.getVisibility());
		// The bitmap's width matches the PNG built by png(24), which shows the icon came from this
		// site.
		assertEquals(24, ((BitmapDrawable) favicon.getDrawable()).getBitmap().getWidth());
	}

	// Popup entries of the private window; history, private window and about are hidden there
	@Test
	public void popupEntriesActOnPrivateWindow() {
		RhemaFragment_Incognito_Activity window = openPrivate();
		View popup = popup(window);
		// These three entries are hidden in the private popup; each is checked by its id.
		for (int hidden : new int[] { R.id.historyTxt, R.id.privateWindowTxt, R.id.aboutUsTxt }) {
			assertEquals(View.GONE, popup.findViewById(hidden).getVisibility());
		}
		// New tab adds a second tab and makes it current, at index 1.
		popup.findViewById(R.id.newTabTxt).performClick();
		idle();
		assertEquals(2, RhemaFragment_Incognito_Activity.mTabHost1.getTabWidget().getTabCount());
		assertEquals(1, RhemaFragment_Incognito_Activity.mTabHost1.getCurrentTab());

		// Each nextScreen call takes one started intent off the shadow's queue, so clicks and
		// checks must stay in this order.
		clickMenu(window, R.id.downloadsTxt);
		assertEquals(RhemaDownloadFragment.class.getName(), nextScreen(window).getComponent().getClassName());
		clickMenu(window, R.id.donateTxt);
		assertEquals(DonationActivity.class.getName(), nextScreen(window).getComponent().getClassName());
		clickMenu(window, R.id.shareTxt);
		// Share starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
		assertEquals(Intent.ACTION_SEND, ((Intent) nextScreen(window).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		clickMenu(window, R.id.reviewTxt);
		// Review opens the review_url string resource as the intent's data.
		assertEquals(window.getString(R.string.review_url), nextScreen(window).getDataString());

		goPrivate("www.example.com");
		clickMenu(window, R.id.reloadImg);
		// Exactly one reload reached the private WebView.
		assertEquals(1, shadowOf(NewTabIncognito.view_incognito).getReloadInvocations());
		clickMenu(window, R.id.backImg);
		// No page history was pushed into the shadow WebView, so back finishes the window.
		assertTrue(window.isFinishing());

		clickMenu(window, R.id.bookmarkTxt);
		// The bookmark entry still starts the incognito bookmark screen even though the window is
		// finishing.
		assertEquals(Rhema_IgnitoBookmarkFragmentActivity.class.getName(),
				nextScreen(window).getComponent().getClassName());
	}

	// The star's second press removes the incognito bookmark (by row id)
	@Test
	public void starTogglesIncognitoBookmark() {
		RhemaFragment_Incognito_Activity window = openPrivate();
		goPrivate("www.example.com");
		View popup = popup(window);
		// drawableRes compares the resource id the star image was created from: star before
		// saving, staractive after.
		assertEquals(R.drawable.star, ScreensTest.drawableRes(popup, R.id.bookmarkImg));
		popup.findViewById(R.id.bookmarkImg).performClick();
		idle();
		assertEquals(R.drawable.staractive, ScreensTest.drawableRes(popup, R.id.bookmarkImg));
		// The press saves the page in the incognito bookmark table, with column 1 holding the URL,
		// and leaves the main bookmark table empty.
		assertEquals(Arrays.asList("https://www.example.com"),
				ScreensTest.column(new DBAdapter(window).getAllIncognitoBookmarkUrl(), 1));
		assertEquals(0, new DBAdapter(window).getAllBookmarkUrl().getCount());

		// A fresh popup reads the stored state again, so it opens already active.
		popup = popup(window);
		assertEquals(R.drawable.staractive, ScreensTest.drawableRes(popup, R.id.bookmarkImg));
		popup.findViewById(R.id.bookmarkImg).performClick();
		idle();
		assertEquals(R.drawable.star, ScreensTest.drawableRes(popup, R.id.bookmarkImg));
		// The second press removes the stored row and empties the table.
		assertEquals(0, new DBAdapter(window).getAllIncognitoBookmarkUrl().getCount());
	}

	// The incognito bookmarks screen (bottom bar) lists, deletes one, and opens one in the private tab
	@Test
	public void bookmarkScreenDeletesOneAndOpensOneInPrivateTab() {
		RhemaFragment_Incognito_Activity window = openPrivate();
		// Two incognito bookmarks are written directly through DBAdapter; the list below shows
		// them in insert order.
		new DBAdapter(window).insertUrl_Incognito("https://www.one.com");
		new DBAdapter(window).insertUrl_Incognito("https://www.two.com");
		// Opened from the window's bottom bar rather than from the popup.
		window.findViewById(R.id.bookmark_incognito).performClick();
		idle();
		Rhema_IgnitoBookmarkFragmentActivity screen = follow(window, Rhema_IgnitoBookmarkFragmentActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.fragmentList_bookmark_incognit);
		assertEquals(Arrays.asList("https://www.one.com", "https://www.two.com"), ScreensTest.texts(list, R.id.bookmarkUrl));

		// The first row's cancel control deletes one.com from both the table and the shown list.
		ScreensTest.rows(list).get(0).findViewById(R.id.cancel).performClick();
		idle();
		assertEquals(Arrays.asList("https://www.two.com"),
				ScreensTest.column(new DBAdapter(window).getAllIncognitoBookmarkUrl(), 1));
		assertEquals(Arrays.asList("https://www.two.com"), ScreensTest.texts(list, R.id.bookmarkUrl));

		// The tap on the remaining row finishes the screen; returnTo then pauses and resumes the
		// window, after which the chosen URL appears in the private tab, the address bar and the
		// tab title.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(screen.isFinishing());
		ScreensTest.returnTo(window);
		assertEquals("https://www.two.com", lastLoaded());
		assertEquals("https://www.two.com", RhemaFragment_Incognito_Activity.url_incognito_edit.getText().toString());
		assertEquals("https://www.two.com", Utilities.tabtextList1.get(0).getText().toString());
	}

	// Back goes through the private tab's page history, then closes the window
	@Test
	public void backGoesThroughPageHistory() {
		RhemaFragment_Incognito_Activity window = openPrivate();
		// Two pushed entries leave two.com current, with one.com behind it.
		shadowOf(NewTabIncognito.view_incognito).pushEntryToHistory("https://www.one.com");
		shadowOf(NewTabIncognito.view_incognito).pushEntryToHistory("https://www.two.com");
		// One press steps back to one.com and updates the address bar and tab title, leaving the
		// window open.
		window.findViewById(R.id.back_incognito).performClick();
		idle();
		assertEquals("https://www.one.com", NewTabIncognito.view_incognito.getUrl());
		assertEquals("https://www.one.com", RhemaFragment_Incognito_Activity.url_incognito_edit.getText().toString());
		assertEquals("https://www.one.com", Utilities.tabtextList1.get(0).getText().toString());
		assertFalse(window.isFinishing());
		// No earlier entry is left, so the second press finishes the window.
		window.findViewById(R.id.back_incognito).performClick();
		idle();
		assertTrue(window.isFinishing());
	}

	// The first tab's button closes the first tab even when another is current; never the last tab
	@Test
	public void closeButtonsCloseTheirOwnTabButNeverTheLast() {
		RhemaFragment_Incognito_Activity window = openPrivate();
		TabWidget tabs = RhemaFragment_Incognito_Activity.mTabHost1.getTabWidget();
		// With only one tab, its close button leaves that tab enabled.
		Utilities.deleteImagesList1.get(0).performClick();
		idle();
		assertTrue(tabs.getChildAt(0).isEnabled());

		// Two new tabs give three, with the last one current at index 2.
		clickMenu(window, R.id.newTabTxt);
		clickMenu(window, R.id.newTabTxt);
		assertEquals(2, RhemaFragment_Incognito_Activity.mTabHost1.getCurrentTab());
		// Closing tab 0 while tab 2 is current disables and hides tab 0 but keeps it in the
		// widget, so the indices stay and the current tab is still 2.
		Utilities.deleteImagesList1.get(0).performClick();
		idle();
		assertFalse(tabs.getChildAt(0).isEnabled());
		assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());
		assertTrue(tabs.getChildAt(1).isEnabled() && tabs.getChildAt(2).isEnabled());
		assertEquals(2, RhemaFragment_Incognito_Activity.mTabHost1.getCurrentTab());

		// Once tab 1 is closed, tab 2 is the last enabled tab, so its own close button leaves it
		// enabled and visible.
		Utilities.deleteImagesList1.get(1).performClick();
		idle();
		assertFalse(tabs.getChildAt(1).isEnabled());
		assertEquals(2, RhemaFragment_Incognito_Activity.mTabHost1.getCurrentTab());
		Utilities.deleteImagesList1.get(2).performClick();
		idle();
		assertTrue(tabs.getChildAt(2).isEnabled());
		assertEquals(View.VISIBLE, tabs.getChildAt(2).getVisibility());
	}

	// The context menu is registered on the private tab's own WebView
	@Test
	public void longPressInPrivateTabBuildsLinkAndImageMenus() {
		RhemaFragment_Incognito_Activity window = openPrivate();
		WebView page = NewTabIncognito.view_incognito;
		// The long-press listener set on the private WebView; the check below shows that the main
		// tab's WebView has NewTabFragment as its listener instead.
		View.OnCreateContextMenuListener listener = shadowOf(page).getOnCreateContextMenuListener();
		assertNotNull(listener);
		assertTrue(shadowOf(NewTabFragment.view).getOnCreateContextMenuListener() instanceof NewTabFragment);

		String link = "https://www.example.com/files/report.html";
		// A link hit test yields two items; the menu is built with a null menu info.
		shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
		ContextMenuBuilder menu = new ContextMenuBuilder(window);
		listener.onCreateContextMenu(menu, page, null);
		assertEquals(Arrays.asList("Copy link", "Save link"), titles(menu));
		// Item id 4 copies the link to the clipboard, and item id 5 queues one download request
		// for it.
		menu.performIdentifierAction(4, 0);
		ClipboardManager clipboard = (ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		menu.performIdentifierAction(5, 0);
		DownloadManager downloads = (DownloadManager) window.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals(link, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

		// An image hit test yields the three image items instead.
		shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
				"https://www.example.com/cat.png"));
		menu = new ContextMenuBuilder(window);
		listener.onCreateContextMenu(menu, page, null);
		assertEquals(Arrays.asList("Save image", "Open image", "Copy image URL"), titles(menu));
	}

	// A private window opened again keeps tab lists of its own
	@Test
	public void reopenedPrivateWindowTitlesItsOwnTab() {
		// The first private window is closed with back before a second one is opened.
		openPrivate().onBackPressed();
		RhemaFragment_Incognito_Activity window = openPrivate();
		goPrivate("www.example.com");
		TextView title = Utilities.tabtextList1.get(0);
		// The title view must belong to the new window's view tree, not to the tree of the closed
		// window.
		assertSame(window.getWindow().getDecorView(), title.getRootView());
		assertEquals("https://www.example.com", title.getText().toString());
	}

	// ---- helpers ----

	private static RhemaFragment_Incognito_Activity openPrivate() {
		// Opens the main browser, chooses the private window entry and starts the activity that
		// the entry launched.
		RhemaFragmentActivity browser = openBrowser();
		clickMenu(browser, R.id.privateWindowTxt);
		return follow(browser, RhemaFragment_Incognito_Activity.class);
	}

	private static void goPrivate(String typed) {
		RhemaFragment_Incognito_Activity.url_incognito_edit.setText(typed);
		// Fires the Go editor action as the keyboard would, then idle() runs whatever the action
		// posted.
		RhemaFragment_Incognito_Activity.url_incognito_edit.onEditorAction(EditorInfo.IME_ACTION_GO);
		idle();
	}

	private static String lastLoaded() {
		// The last URL passed to loadUrl on the private tab's shadow WebView.
		return shadowOf(NewTabIncognito.view_incognito).getLastLoadedUrl();
	}

	private static Intent nextScreen(RhemaFragment_Incognito_Activity window) {
		// Removes and returns the oldest intent started by the window, or null if there is none.
		return shadowOf(window).getNextStartedActivity();
	}

	private static List<String> titles(ContextMenuBuilder menu) {
		// Titles are kept in menu order, so the assertions also check item order.
		String[] titles = new String[menu.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = menu.getItem(i).getTitle().toString();
		}
		return Arrays.asList(titles);
	}

	private static byte[] png(int size) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank, transparent ARGB image, encoded as PNG bytes by ImageIO.
		ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), "png", out);
		return out.toByteArray();
	}
}
