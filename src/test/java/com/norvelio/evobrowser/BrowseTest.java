/*
 * Robolectric tests that drive the browser from launch through the splash, typed addresses and
 * searches, tabs, the speed dial, the option bar, back navigation and pull to refresh. Each test
 * acts through clicks, or through listeners reached by reflection, advances the main looper, then
 * checks the WebView shadow, the address bar, the current tab's title and the database rows. The
 * static fields of RhemaFragmentActivity and NewTabFragment always point at the selected tab, so
 * the helpers read whichever tab is current. openBrowser, go, idle, follow and clickMenu are
 * inherited from BrowserHost.
 */
package com.norvelio.evobrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.norvelio.evobrowser.bean.DirectLinkBean;
import com.norvelio.evobrowser.fragments.NewTabFragment;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.splash.Splash;
import com.norvelio.evobrowser.utilities.PreferenceConnector;
import com.norvelio.evobrowser.utilities.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends BrowserHost {

	/**
	 * Advances the paused main looper by the given time, running the delayed tasks that fall due,
	 * such as the splash timer and the refresh delay.
	 */
	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Shadow of the current tab's WebView, which records loaded URLs and reload calls.
	 */
	private static ShadowWebView page() {
		return shadowOf(NewTabFragment.view);
	}

	private static String addressBar() {
		return RhemaFragmentActivity.enterurl.getText().toString();
	}

	/**
	 * Reads the title view the activity added for the selected tab, found by the tab's index.
	 */
	private static String tabTitle() {
		return Utilities.tabtextList.get(RhemaFragmentActivity.mTabHost.getCurrentTab()).getText().toString();
	}

	// history rows as "url|title", oldest first
	private static List<String> history() {
		List<String> rows = new ArrayList<String>();
		// A new DBAdapter on the application context reads the same database the activity writes.
		Cursor c = new DBAdapter(RuntimeEnvironment.getApplication()).getAllUrl();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			rows.add(c.getString(1) + "|" + c.getString(2));
		}
		c.close();
		return rows;
	}

	/**
	 * The fragment is looked up by the current tab's tag, which is its index as text.
	 */
	private static View currentTabRoot(RhemaFragmentActivity browser) {
		return browser.getSupportFragmentManager().findFragmentByTag(RhemaFragmentActivity.mTabHost.getCurrentTabTag())
				.getView();
	}

	// types into the address bar and presses Enter, as the tab's root key listener receives it
	private static void pressEnter(RhemaFragmentActivity browser, String typed) {
		RhemaFragmentActivity.enterurl.setText(typed);
		View root = currentTabRoot(browser);
		// View keeps its key listener in a private ListenerInfo object with no public getter, so
		// both are reached by reflection; calling the listener directly skips focus and key
		// dispatch.
		Object info = ReflectionHelpers.callInstanceMethod(root, "getListenerInfo");
		View.OnKeyListener listener = ReflectionHelpers.getField(info, "mOnKeyListener");
		// Asserting true checks that the listener consumed the Enter key.
		assertTrue(listener.onKey(root, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		idle();
	}

	private static GridView grid(RhemaFragmentActivity browser) {
		return (GridView) currentTabRoot(browser).findViewById(R.id.grid);
	}

	// the favicon of a speed-dial tile, as the grid's adapter builds its row
	private static View tile(RhemaFragmentActivity browser, int position) {
		GridView grid = grid(browser);
		// getView with no convertView inflates a fresh row on each call, so clicks on it run the
		// listeners set for that position.
		return grid.getAdapter().getView(position, null, grid).findViewById(R.id.favicon);
	}

	private static List<String> speedDialUrls() {
		List<String> urls = new ArrayList<String>();
		for (DirectLinkBean bean : new DBAdapter(RuntimeEnvironment.getApplication()).getDirectLink()) {
			urls.add(bean.getUrl());
		}
		return urls;
	}

	// The first launch animates the splash, opens the browser after 5 s and stores TAG=1
	@Test
	public void firstLaunchShowsSplashThenBrowser() {
		// setup() runs create, start and resume; idle then runs the tasks the splash posted while
		// starting.
		Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		idle();
		ImageView logo = (ImageView) splash.findViewById(R.id.imageView1);
		assertTrue(((AnimationDrawable) logo.getDrawable()).isRunning());
		// 4900 ms then 100 ms brackets the 5 s delay: just before it nothing is started and TAG is
		// still "0", just after it both have changed.
		idleFor(4900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals("0", PreferenceConnector.readString(splash, "TAG", "0"));
		idleFor(100);
		assertEquals("1", PreferenceConnector.readString(splash, "TAG", "0"));
		assertTrue(splash.isFinishing());
		RhemaFragmentActivity browser = follow(splash, RhemaFragmentActivity.class);
		assertTrue(grid(browser).isShown());
	}

	// A later launch opens the browser at once, without the splash layout
	@Test
	public void laterLaunchOpensBrowserAtOnce() {
		// TAG of "1" marks the splash as already seen, so this launch skips it.
		PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "TAG", "1");
		Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		assertTrue(splash.isFinishing());
		// No splash layout was set, so the logo view is not found.
		assertNull(splash.findViewById(R.id.imageView1));
		follow(splash, RhemaFragmentActivity.class);
	}

	// A link from another app is handed on and loads in the first tab
	@Test
	public void linkFromAnotherAppLoadsInFirstTab() {
		String link = "https://example.com/page";
		PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "TAG", "1");
		Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
		RhemaFragmentActivity browser = follow(splash, RhemaFragmentActivity.class);
		// The VIEW data arrives as the "url" extra; the address bar shows it without the scheme.
		assertEquals(link, browser.getIntent().getStringExtra("url"));
		assertEquals(link, page().getLastLoadedUrl());
		assertEquals("example.com/page", addressBar());
		assertTrue(NewTabFragment.view.isShown());
		assertFalse(NewTabFragment.speedDialLayout.isShown());
	}

	// On the first launch the link is handed on after the splash
	@Test
	public void linkOnFirstLaunchLoadsAfterSplash() {
		String link = "https://example.com/first";
		Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
		// On a first launch the splash shows even for a link, and the browser follows only after
		// the full 5 s.
		assertNotNull(splash.findViewById(R.id.imageView1));
		idleFor(5000);
		RhemaFragmentActivity browser = follow(splash, RhemaFragmentActivity.class);
		assertEquals(link, browser.getIntent().getStringExtra("url"));
		assertEquals(link, page().getLastLoadedUrl());
		assertEquals("example.com/first", addressBar());
	}

	// Go on an address loads it with https://, and the address bar, tab title and history follow
	@Test
	public void goLoadsTypedAddress() {
		openBrowser();
		go("www.example.com");
		assertEquals("https://www.example.com", page().getLastLoadedUrl());
		assertEquals("www.example.com", addressBar());
		assertEquals("https://www.example.com", tabTitle());
		assertTrue(NewTabFragment.view.isShown());
		// The history row's title is the typed text, while the tab title is the full URL.
		assertEquals("[https://www.example.com|www.example.com]", history().toString());
	}

	// Plain words become a Google search, encoded as one query; the tab title and history follow
	@Test
	public void goSearchesPlainWords() {
		openBrowser();
		go("fish & chips");
		// The space becomes %20 and & becomes %26, so the whole phrase stays one q parameter.
		String search = "https://www.google.com/search?q=fish%20%26%20chips";
		assertEquals(search, page().getLastLoadedUrl());
		assertEquals("www.google.com/search?q=fish%20%26%20chips", addressBar());
		assertEquals(search, tabTitle());
		assertEquals("[" + search + "|fish & chips]", history().toString());
	}

	// An address without ".com" loads and is recorded, by Go and by Enter
	@Test
	public void addressWithoutDotComLoadsByGoAndEnter() {
		RhemaFragmentActivity browser = openBrowser();
		go("www.example.org");
		assertEquals("https://www.example.org", page().getLastLoadedUrl());
		assertEquals("https://www.example.org", tabTitle());
		assertEquals(1, history().size());
		// Only the URL part of the row is checked; its title is left open.
		assertTrue(history().get(0).startsWith("https://www.example.org|"));

		// Enter goes through the tab root's key listener, the second route to the same load.
		pressEnter(browser, "www.example.net/a");
		assertEquals("https://www.example.net/a", page().getLastLoadedUrl());
		assertEquals("www.example.net/a", addressBar());
		assertEquals("https://www.example.net/a", tabTitle());
		assertEquals(2, history().size());
	}

	// An address typed with its scheme writes exactly one history row
	@Test
	public void addressWithSchemeWritesOneHistoryRow() {
		openBrowser();
		go("https://example.org/a");
		assertEquals("https://example.org/a", page().getLastLoadedUrl());
		assertEquals("example.org/a", addressBar());
		// Typed with its scheme, the stored title is the full URL, and one row is written, not
		// two.
		assertEquals("[https://example.org/a|https://example.org/a]", history().toString());
	}

	// Enter on plain words searches them, and the history and the tab title follow
	@Test
	public void enterSearchesPlainWordsAndRecordsThem() {
		RhemaFragmentActivity browser = openBrowser();
		pressEnter(browser, "c++ #1");
		// + becomes %2B and # becomes %23, so neither is read as a space or a fragment marker.
		String search = "https://www.google.com/search?q=c%2B%2B%20%231";
		assertEquals(search, page().getLastLoadedUrl());
		assertEquals("www.google.com/search?q=c%2B%2B%20%231", addressBar());
		assertEquals(search, tabTitle());
		assertEquals(1, history().size());
		assertTrue(history().get(0).startsWith(search + "|"));
	}

	// Open a new tab, switch back by its indicator, close one with its button, never the last
	@Test
	public void tabsOpenSwitchAndClose() {
		RhemaFragmentActivity browser = openBrowser();
		TabWidget tabs = RhemaFragmentActivity.mTabHost.getTabWidget();
		go("www.example.com");
		// the engine keeps the loaded page in the tab's history, which the tab saves when it is left
		page().pushEntryToHistory(page().getLastLoadedUrl());
		// The add button adds tab 1, selects it and shows its speed dial.
		browser.findViewById(R.id.add).performClick();
		idle();
		assertEquals(2, tabs.getTabCount());
		assertEquals(1, RhemaFragmentActivity.mTabHost.getCurrentTab());
		assertEquals("New Tab", tabTitle());
		assertTrue(grid(browser).isShown());
		assertFalse(NewTabFragment.view.isShown());

		// Clicking indicator 0 switches back; that tab shows its page again, and the address bar
		// and title show its URL with scheme.
		tabs.getChildAt(0).performClick();
		idle();
		assertEquals(0, RhemaFragmentActivity.mTabHost.getCurrentTab());
		assertTrue(NewTabFragment.view.isShown());
		assertEquals("https://www.example.com", NewTabFragment.view.getUrl());
		assertEquals("https://www.example.com", addressBar());
		assertEquals("https://www.example.com", tabTitle());

		// Closing tab 1 hides and disables it without removing it, so the tab count stays 2, and
		// the highest enabled tab, 0, is selected.
		closeButton(tabs, 1).performClick();
		idle();
		assertEquals(View.GONE, tabs.getChildAt(1).getVisibility());
		assertFalse(tabs.getChildAt(1).isEnabled());
		assertEquals(0, RhemaFragmentActivity.mTabHost.getCurrentTab());

		// Tab 0 is now the only enabled tab, so closing it leaves it visible and selected.
		closeButton(tabs, 0).performClick();
		idle();
		assertEquals(View.VISIBLE, tabs.getChildAt(0).getVisibility());
		assertTrue(tabs.getChildAt(0).isEnabled());
		assertEquals(0, RhemaFragmentActivity.mTabHost.getCurrentTab());
	}

	// Closing the current tab selects the newest open tab; a new tab from the popup menu
	@Test
	public void closingCurrentTabSelectsNewestOpenTab() {
		RhemaFragmentActivity browser = openBrowser();
		TabWidget tabs = RhemaFragmentActivity.mTabHost.getTabWidget();
		// The popup's newTabTxt entry adds tab 1, and the add button then adds tab 2.
		clickMenu(browser, R.id.newTabTxt);
		browser.findViewById(R.id.add).performClick();
		idle();
		assertEquals(3, tabs.getTabCount());
		tabs.getChildAt(1).performClick();
		idle();
		closeButton(tabs, 1).performClick();
		idle();
		assertFalse(tabs.getChildAt(1).isEnabled());
		// Closing the selected tab 1 moves to tab 2, the highest enabled index.
		assertEquals(2, RhemaFragmentActivity.mTabHost.getCurrentTab());
		closeButton(tabs, 2).performClick();
		idle();
		// With 1 and 2 closed, tab 0 is the only enabled tab left.
		assertEquals(0, RhemaFragmentActivity.mTabHost.getCurrentTab());
	}

	private static View closeButton(TabWidget tabs, int index) {
		ViewGroup indicator = (ViewGroup) tabs.getChildAt(index);
		// The indicator's last child is the row addTabOnClick appended; its child 0 is the title
		// and child 1 the close image.
		ViewGroup custom = (ViewGroup) indicator.getChildAt(indicator.getChildCount() - 1);
		return custom.getChildAt(1);
	}

	// The speed dial shows the bundled sites and "+", and a tile opens its site
	@Test
	public void speedDialTileOpensItsSite() {
		RhemaFragmentActivity browser = openBrowser();
		GridView grid = grid(browser);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			titles.append(((DirectLinkBean) grid.getAdapter().getItem(i)).getTitle()).append(",");
		}
		// Fourteen bundled tiles, then the "+" tile with an empty title, fill 15 positions.
		assertEquals("facebook,twitter,google,gmail,myspace,skype,flickr,bing,pinterest,amazon,yahoo,weather,msn,ebay,,",
				titles.toString());
		// Position 11 is weather in that order; the tile's favicon view takes the click.
		tile(browser, 11).performClick();
		idle();
		assertEquals("https://weather.com", page().getLastLoadedUrl());
		assertEquals("weather.com", addressBar());
		assertTrue(NewTabFragment.view.isShown());
		assertFalse(NewTabFragment.speedDialLayout.isShown());
		// The history row takes the tile's title.
		assertEquals("[https://weather.com|weather]", history().toString());
	}

	// The "+" dialog checks title and URL, saves a new tile and refuses a duplicate
	@Test
	public void addTileDialogChecksSavesAndRefusesDuplicate() {
		RhemaFragmentActivity browser = openBrowser();
		// Position 14 is the "+" tile, which opens the add dialog.
		tile(browser, 14).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText title = (EditText) dialog.findViewById(R.id.titleTxt);
		EditText url = (EditText) dialog.findViewById(R.id.urlTxt);
		TextView error = (TextView) dialog.findViewById(R.id.erroTxt);
		View save = dialog.findViewById(R.id.saveBtn);
		// The title is checked before the URL, and a rejected URL keeps the dialog open with an
		// Invalid url message.
		url.setText("https://example.com");
		save.performClick();
		assertEquals("Title required.", error.getText().toString());
		title.setText("Example");
		url.setText("");
		save.performClick();
		assertEquals("Url required.", error.getText().toString());
		url.setText("abc");
		save.performClick();
		assertTrue(error.getText().toString().startsWith("Invalid url"));
		assertTrue(dialog.isShowing());
		url.setText("https://example.com");
		save.performClick();
		idle();
		assertFalse(dialog.isShowing());
		// The new link is the fifteenth stored row; the grid grows to 16 with "+" still last, so
		// the new tile sits at 14.
		assertEquals(15, speedDialUrls().size());
		assertEquals("https://example.com", speedDialUrls().get(14));
		assertEquals(16, grid(browser).getAdapter().getCount());
		assertEquals("Example", ((DirectLinkBean) grid(browser).getAdapter().getItem(14)).getTitle());

		// Position 15 is now the "+" tile; the same URL under another title is refused with a
		// toast, and no row is added.
		tile(browser, 15).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.titleTxt)).setText("Again");
		((EditText) dialog.findViewById(R.id.urlTxt)).setText("https://example.com");
		dialog.findViewById(R.id.saveBtn).performClick();
		idle();
		assertEquals("already added to spead dial.", ShadowToast.getTextOfLatestToast());
		assertEquals(15, speedDialUrls().size());
	}

	// A long press on a user tile asks, and Yes removes it; bundled tiles cannot be removed
	@Test
	public void longPressRemovesUserTile() {
		// One user link is stored before the browser opens, so the grid holds the 14 bundled
		// tiles, this one at 14 and "+" at 15.
		new DBAdapter(RuntimeEnvironment.getApplication()).setDirectLink("https://example.com", "example");
		RhemaFragmentActivity browser = openBrowser();
		assertEquals(16, grid(browser).getAdapter().getCount());
		// A long press on a bundled tile is not consumed and opens no dialog.
		assertFalse(tile(browser, 0).performLongClick());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		tile(browser, 14).performLongClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to remove this from speed dial ?", shadowOf(ask).getMessage().toString());
		// No keeps the tile: 14 bundled links plus this one stay stored.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(15, speedDialUrls().size());

		tile(browser, 14).performLongClick();
		// Yes deletes the row, and the grid shrinks back to 15.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(speedDialUrls().contains("https://example.com"));
		assertEquals(14, speedDialUrls().size());
		assertEquals(15, grid(browser).getAdapter().getCount());
	}

	// The home entry of the option bar turns the current tab back to its speed dial
	@Test
	public void homeReturnsTabToSpeedDial() {
		RhemaFragmentActivity browser = openBrowser();
		go("www.example.com");
		assertTrue(NewTabFragment.view.isShown());
		// rhemasettings slides the option bar in; ll_home then runs goHome and slides it out
		// again.
		browser.findViewById(R.id.rhemasettings).performClick();
		idle();
		assertEquals(View.VISIBLE, RhemaFragmentActivity.option_layout.getVisibility());
		browser.findViewById(R.id.ll_home).performClick();
		idle();
		assertEquals(View.VISIBLE, NewTabFragment.speedDialLayout.getVisibility());
		assertEquals(View.GONE, NewTabFragment.view.getVisibility());
		assertEquals("", addressBar());
		assertEquals("New Tab", tabTitle());
		assertEquals(View.GONE, RhemaFragmentActivity.option_layout.getVisibility());
	}

	// Back goes to the earlier page and shows it in the address bar; with none left it closes
	@Test
	public void backGoesThroughPageHistoryThenCloses() {
		RhemaFragmentActivity browser = openBrowser();
		go("www.example.com");
		// Two pushed entries leave the shadow's history at index 1, so canGoBack holds and entry 0
		// is the back target.
		page().pushEntryToHistory(page().getLastLoadedUrl());
		go("www.example.org");
		page().pushEntryToHistory(page().getLastLoadedUrl());

		// The address bar shows the scheme here because onBackPressed copies the history entry's
		// URL as it is.
		browser.findViewById(R.id.backclick).performClick();
		idle();
		assertEquals("https://www.example.com", addressBar());
		assertEquals("https://www.example.com", NewTabFragment.view.getUrl());
		assertEquals("https://www.example.com", tabTitle());
		assertFalse(browser.isFinishing());

		// Now at entry 0, canGoBack is false, so onBackPressed finishes the window.
		browser.onBackPressed();
		assertTrue(browser.isFinishing());
	}

	// Pull to refresh reloads the page after 3 s
	@Test
	public void pullToRefreshReloadsAfterThreeSeconds() {
		RhemaFragmentActivity browser = openBrowser();
		go("www.example.com");
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) currentTabRoot(browser).findViewById(R.id.swipeRefresh);
		// The refresh listener is a private field of SwipeRefreshLayout, read by reflection and
		// called as a pull would call it.
		SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
		swipe.setRefreshing(true);
		listener.onRefresh();
		// 2900 ms then 100 ms brackets the 3 s delay; after it the reload has run once and the
		// spinner is off.
		idleFor(2900);
		assertEquals(0, page().getReloadInvocations());
		idleFor(100);
		assertEquals(1, page().getReloadInvocations());
		assertFalse(swipe.isRefreshing());
	}
}
