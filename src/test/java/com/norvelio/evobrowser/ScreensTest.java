/*
 * Checks the main browser's history and bookmark screens, its popup and option bar entries, share,
 * review, reload, back, new tab, add to home and the tracker's screen name, all through the
 * inherited BrowserHost helpers. A typical test loads pages with go(), opens a screen from a menu,
 * takes the started activity with follow(), acts on its list, then compares the DBAdapter tables
 * with the rows on screen. The static helpers at the end lay out list rows, read texts and cursor
 * columns, resolve a drawable's resource and simulate returning to an activity; PrivateWindowTest
 * uses them as well.
 */
package com.norvelio.evobrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norvelio.evobrowser.bean.DirectLinkBean;
import com.norvelio.evobrowser.fragments.NewTabFragment;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** History, bookmarks, the main browser's menu, donate and analytics. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends BrowserHost {

	// Pages visited with Go are listed newest first; a tap loads the entry in the current tab
	@Test
	public void historyListsNewestFirstAndOpensEntryInCurrentTab() {
		RhemaFragmentActivity browser = openBrowser();
		go("www.first.com");
		go("www.second.com");
		clickMenu(browser, R.id.historyTxt);
		RhemaHistoryFragmentActivity history = follow(browser, RhemaHistoryFragmentActivity.class);
		ListView list = (ListView) history.findViewById(R.id.fragmentList);
		assertEquals(Arrays.asList("https://www.second.com", "https://www.first.com"), texts(list, R.id.webTxt));
		// The title column holds the typed address without the prefix.
		assertEquals(Arrays.asList("www.second.com", "www.first.com"), texts(list, R.id.titleTxt));

		// Row 1 is the older first.com; the tap finishes the history screen.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertTrue(history.isFinishing());
		// returnTo brings the browser back, after which the chosen URL shows in the current tab's
		// WebView, the address bar and the tab title.
		returnTo(browser);
		assertEquals("https://www.first.com", shadowOf(NewTabFragment.view).getLastLoadedUrl());
		assertEquals("https://www.first.com", RhemaFragmentActivity.enterurl.getText().toString());
		assertEquals("https://www.first.com", Utilities.tabtextList.get(0).getText().toString());
	}

	// A list screen re-created after a configuration change, such as turning the device,
	// holds its one list fragment
	@Test
	public void recreatedListScreenKeepsOneList() {
		for (Class<? extends FragmentActivity> screen : Arrays.asList(RhemaHistoryFragmentActivity.class,
				RhemaBookmarkHistoryFragmentActivity.class, RhemaDownloadFragment.class, RhemaAboutFragment.class,
				Rhema_IgnitoBookmarkFragmentActivity.class)) {
			// setup() runs create, start and resume, and recreate() rebuilds the activity as a
			// configuration change would; if a list fragment were added again on re-creation, the
			// count would be 2.
			FragmentActivity recreated = Robolectric.buildActivity(screen).setup().recreate().get();
			assertEquals(screen.getName(), 1, recreated.getSupportFragmentManager().getFragments().size());
		}
	}

	// A row's cross deletes that entry only; clear removes all and hides itself
	@Test
	public void historyCrossDeletesOneAndClearRemovesAll() {
		RhemaFragmentActivity browser = openBrowser();
		go("www.first.com");
		go("www.second.com");
		// The settings button opens the option bar, and its history entry is used here instead of
		// the popup.
		browser.findViewById(R.id.rhemasettings).performClick();
		browser.findViewById(R.id.ll_history).performClick();
		idle();
		RhemaHistoryFragmentActivity history = follow(browser, RhemaHistoryFragmentActivity.class);
		ListView list = (ListView) history.findViewById(R.id.fragmentList);
		// Row 0 is the newest entry, second.com; its cross removes only that row from the table
		// and from the list.
		rows(list).get(0).findViewById(R.id.historyCrossLayout).performClick();
		idle();
		assertEquals(Arrays.asList("https://www.first.com"), column(new DBAdapter(browser).getAllUrl(), 1));
		assertEquals(Arrays.asList("https://www.first.com"), texts(list, R.id.webTxt));

		TextView clear = (TextView) history.findViewById(R.id.clearHistoryTxt);
		clear.performClick();
		idle();
		assertEquals(0, new DBAdapter(browser).getAllUrl().getCount());
		assertEquals(0, list.getAdapter().getCount());
		// After clearing, the clear control itself is gone.
		assertEquals(View.GONE, clear.getVisibility());
	}

	// The star bookmarks the current page; the bookmarks screen lists it and opens it in the current tab
	@Test
	public void starBookmarksPageAndBookmarkScreenOpensIt() {
		RhemaFragmentActivity browser = openBrowser();
		go("www.saved.com");
		clickMenu(browser, R.id.bookmarkImg);
		go("www.other.com");
		clickMenu(browser, R.id.bookmarkTxt);
		RhemaBookmarkHistoryFragmentActivity screen = follow(browser, RhemaBookmarkHistoryFragmentActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.fragmentList_bookmark);
		assertEquals(Arrays.asList("https://www.saved.com"), texts(list, R.id.bookmarkUrl));

		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(screen.isFinishing());
		returnTo(browser);
		assertEquals("https://www.saved.com", shadowOf(NewTabFragment.view).getLastLoadedUrl());
		assertEquals("https://www.saved.com", RhemaFragmentActivity.enterurl.getText().toString());
	}

	// The second press removes the bookmark (by row id); no page, no bookmark
	@Test
	public void starSecondPressRemovesBookmark() {
		RhemaFragmentActivity browser = openBrowser();
		// Before any page is loaded, the star saves nothing.
		clickMenu(browser, R.id.bookmarkImg);
		assertEquals(0, new DBAdapter(browser).getAllBookmarkUrl().getCount());

		go("www.example.com");
		View popup = popup(browser);
		assertEquals(R.drawable.star, drawableRes(popup, R.id.bookmarkImg));
		popup.findViewById(R.id.bookmarkImg).performClick();
		idle();
		assertEquals(R.drawable.staractive, drawableRes(popup, R.id.bookmarkImg));
		assertEquals(Arrays.asList("https://www.example.com"), column(new DBAdapter(browser).getAllBookmarkUrl(), 1));

		popup = popup(browser);
		// A new popup shows staractive for a bookmarked page; the second press deletes the row and
		// restores star.
		assertEquals(R.drawable.staractive, drawableRes(popup, R.id.bookmarkImg));
		popup.findViewById(R.id.bookmarkImg).performClick();
		idle();
		assertEquals(R.drawable.star, drawableRes(popup, R.id.bookmarkImg));
		assertEquals(0, new DBAdapter(browser).getAllBookmarkUrl().getCount());
	}

	// A row's cancel deletes that bookmark; clear removes all
	@Test
	public void bookmarkScreenDeletesOneAndClearsAll() {
		RhemaFragmentActivity browser = openBrowser();
		go("www.first.com");
		clickMenu(browser, R.id.bookmarkImg);
		go("www.second.com");
		clickMenu(browser, R.id.bookmarkImg);
		clickMenu(browser, R.id.bookmarkTxt);
		RhemaBookmarkHistoryFragmentActivity screen = follow(browser, RhemaBookmarkHistoryFragmentActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.fragmentList_bookmark);
		// Row 0 is first.com, the first page bookmarked; its cancel leaves only second.com.
		rows(list).get(0).findViewById(R.id.cancel).performClick();
		idle();
		assertEquals(Arrays.asList("https://www.second.com"), column(new DBAdapter(browser).getAllBookmarkUrl(), 1));
		assertEquals(Arrays.asList("https://www.second.com"), texts(list, R.id.bookmarkUrl));

		// Clear empties both the table and the list's adapter.
		screen.findViewById(R.id.clearBookmarkBtn).performClick();
		idle();
		assertEquals(0, new DBAdapter(browser).getAllBookmarkUrl().getCount());
		assertEquals(0, list.getAdapter().getCount());
	}

	// The popup and option bar entries open their screens; donate shows its title
	@Test
	public void menuAndOptionBarEntriesOpenTheirScreens() {
		RhemaFragmentActivity browser = openBrowser();
		// The three arrays are matched by index: entries[i] and options[i] must both open
		// screens[i].
		int[] entries = { R.id.historyTxt, R.id.bookmarkTxt, R.id.downloadsTxt, R.id.privateWindowTxt, R.id.aboutUsTxt };
		int[] options = { R.id.ll_history, R.id.ll_book_mark, R.id.ll_downloads, R.id.ll_private_window, R.id.ll_about_us };
		Class<?>[] screens = { RhemaHistoryFragmentActivity.class, RhemaBookmarkHistoryFragmentActivity.class,
				RhemaDownloadFragment.class, RhemaFragment_Incognito_Activity.class, RhemaAboutFragment.class };
		for (int i = 0; i < screens.length; i++) {
			clickMenu(browser, entries[i]);
			// getNextStartedActivity removes the intent it returns, so the later check sees only
			// the intent started by the option bar click.
			assertEquals(screens[i].getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
			// The option bar is opened again for every entry before its item is clicked.
			browser.findViewById(R.id.rhemasettings).performClick();
			browser.findViewById(options[i]).performClick();
			idle();
			assertEquals(screens[i].getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
		}
		clickMenu(browser, R.id.donateTxt);
		DonationActivity donate = follow(browser, DonationActivity.class);
		// hasText also requires the matching text view to be shown.
		assertTrue(hasText(donate.getWindow().getDecorView(), browser.getString(R.string.donation_screen_title)));
	}

	// Share, review, reload and back act on the browser
	@Test
	public void menuSharesReviewsReloadsAndGoesBack() {
		RhemaFragmentActivity browser = openBrowser();
		clickMenu(browser, R.id.shareTxt);
		Intent chooser = shadowOf(browser).getNextStartedActivity();
		// Share wraps an ACTION_SEND in a chooser; its text is share_text, one space, then
		// share_url.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(browser.getString(R.string.share_text) + " " + browser.getString(R.string.share_url),
				send.getStringExtra(Intent.EXTRA_TEXT));

		clickMenu(browser, R.id.reviewTxt);
		Intent review = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals(browser.getString(R.string.review_url), review.getDataString());

		go("www.example.com");
		// A page is loaded first, and exactly one reload reaches the current WebView.
		clickMenu(browser, R.id.reloadImg);
		assertEquals(1, shadowOf(NewTabFragment.view).getReloadInvocations());

		// example.com is pushed last, so it is current and back returns to first.com; the next
		// back finds no earlier entry and finishes the browser.
		shadowOf(NewTabFragment.view).pushEntryToHistory("https://www.first.com");
		shadowOf(NewTabFragment.view).pushEntryToHistory("https://www.example.com");
		clickMenu(browser, R.id.backImg);
		assertEquals("https://www.first.com", NewTabFragment.view.getUrl());
		assertEquals("https://www.first.com", RhemaFragmentActivity.enterurl.getText().toString());
		clickMenu(browser, R.id.backImg);
		assertTrue(browser.isFinishing());
	}

	// New tab opens on its speed dial; add to home puts the current page on the speed dial, only with a page
	@Test
	public void menuNewTabAndAddToHome() {
		RhemaFragmentActivity browser = openBrowser();
		// New tab makes two tabs, with the new one current at index 1 and showing its speed dial.
		clickMenu(browser, R.id.newTabTxt);
		assertEquals(2, RhemaFragmentActivity.mTabHost.getTabWidget().getTabCount());
		assertEquals(1, RhemaFragmentActivity.mTabHost.getCurrentTab());
		assertEquals(View.VISIBLE, NewTabFragment.speedDialLayout.getVisibility());
		// The link count before; add to home without a loaded page stores nothing.
		int before = new DBAdapter(browser).getDirectLink().size();
		clickMenu(browser, R.id.addHomeTxt);
		assertEquals(before, new DBAdapter(browser).getDirectLink().size());

		go("www.example.com");
		clickMenu(browser, R.id.addHomeTxt);
		List<DirectLinkBean> links = new DBAdapter(browser).getDirectLink();
		// With a page loaded, one link is appended at index before, and a toast confirms it.
		assertEquals(before + 1, links.size());
		assertEquals("https://www.example.com", links.get(before).getUrl());
		assertEquals("Added to speed dial", ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) NewTabFragment.speedDialLayout.findViewById(R.id.grid);
		// The grid's adapter then counts before + 2 items, one more than the stored links, with
		// the new link at index before.
		assertEquals(before + 2, grid.getAdapter().getCount());
		assertEquals("https://www.example.com", ((DirectLinkBean) grid.getAdapter().getItem(before)).getUrl());
	}

	// The browser and the private window send their screen views to the tracker
	@Test
	public void screenViewsGoToTracker() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// The tracker's &cd value is null before the browser opens and afterwards holds each
		// created activity's simple class name.
		assertNull(app.getDefaultTracker().get("&cd"));
		RhemaFragmentActivity browser = openBrowser();
		assertEquals("RhemaFragmentActivity", app.getDefaultTracker().get("&cd"));
		clickMenu(browser, R.id.privateWindowTxt);
		// Only create() is run on the private activity built from the started intent, and that
		// alone sets its name.
		Robolectric.buildActivity(RhemaFragment_Incognito_Activity.class, shadowOf(browser).getNextStartedActivity())
				.create();
		assertEquals("RhemaFragment_Incognito_Activity", app.getDefaultTracker().get("&cd"));
	}

	// ---- helpers ----

	/** The activity goes to the background while another screen is shown and comes back when it closes. */
	static void returnTo(Activity activity) {
		// Pause, then resume, through the instrumentation, as when a screen on top closes; idle()
		// then runs work posted during the resume.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
		idle();
	}

	static int drawableRes(View root, int id) {
		// The resource id the ImageView's drawable was created from, so tests can compare it with
		// R.drawable ids such as star and staractive.
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The list's rows as laid out on screen. */
	static List<View> rows(ListView list) {
		// ListView creates its child rows only during layout, so it is measured and laid out at
		// 1080x1920 first; only rows that fit that height are returned.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (View row : rows(list)) {
			// Assumes every row has a TextView with the given id.
			texts.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return texts;
	}

	static List<String> column(Cursor cursor, int index) {
		List<String> values = new ArrayList<String>();
		// On an empty cursor moveToFirst leaves it after the last row, so the loop adds nothing
		// and an empty list comes back.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			values.add(cursor.getString(index));
		}
		// The cursor is closed here, so callers must pass a cursor they use for nothing else.
		cursor.close();
		return values;
	}

	static boolean hasText(View view, String text) {
		// A matching text view counts only if it is shown; groups are searched depth-first, and
		// the first shown match returns true.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.isShown();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (hasText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
