/*
 * Runs the main browser window: onCreate finds the views, moves the tab strip into a sideways
 * scroller, wires one click listener to the toolbar and option bar, and opens the first tab. Each
 * tab is a NewTabFragment tagged with its index as text, and that index is also its position in
 * statusChkList, Utilities.tabtextList and Utilities.storeHomeSesion. Tabs are therefore only
 * appended, and a closed tab is hidden rather than removed. The popup menu, goHome, addToHome and
 * onResume pass the current page through Utilities.historyURL and act on it through
 * NewTabFragment.view.
 */
package com.norvelio.evobrowser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils.TruncateAt;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebBackForwardList;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelio.evobrowser.fragments.NewTabFragment;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

/**
 * The main browser window: tabs of NewTabFragment, the address bar, the popup menu, the tab strip
 * and the option bar. RhemaFragment_Incognito_Activity is its twin for the private window.
 */
@SuppressLint({ "NewApi", "ShowToast" })
public class RhemaFragmentActivity extends FragmentActivity {

	// Static so other classes, the tests among them, can reach the tab host and address bar; each
	// onCreate reassigns them, so they point at the newest window.
	public static FragmentTabHost mTabHost;
	public static EditText enterurl;
	// true while a new tab opens on its speed dial; the tab's fragment reads it when it is built
	public static boolean checking = true;
	// one entry a tab: true while that tab shows its speed dial
	public static ArrayList<Boolean> statusChkList;
	// Slide-in panels toggled by slide(): tabLayout by the addpageclick button, option_layout by
	// rhemasettings; option_layout is also closed again after an option-bar entry is chosen.
	public static LinearLayout option_layout, tabLayout;
	// "1" while tabLayout (tag) or option_layout (tag1) is shown
	public static String tag = "0";
	public static String tag1 = "0";
	// Holds the TabWidget once onCreate has moved it; addTabOnClick scrolls it to its right end.
	private HorizontalScrollView horizontal_sw;
	// Reads bookmarks for the popup's star and stores speed-dial links in addToHome.
	private DBAdapter db;
	// Application-wide tracker, reported to in onCreate and in every onResume.
	Tracker mTracker;
	// Intrinsic height of the tab drawable; each tab indicator is made twice this tall.
	private int tab_Height = 0;
	// Anchor the popup menu drops down from.
	private ImageView menu;
	// index of the newest tab
	int count = -1;
	// Kept in a field so the popup's item listener can dismiss it before acting.
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityfragment1);

		// A screen view is sent here and again in onResume, so returns from other screens are
		// counted too.
		MyApplication application = (MyApplication) getApplication();
		mTracker = application.getDefaultTracker();
		mTracker.setScreenName("RhemaFragmentActivity");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// The display size must be stored before the first tab is added, because addTabOnClick and
		// addPopUp size their views from Utilities.width.
		Display display = getWindowManager().getDefaultDisplay();
		Utilities.width = display.getWidth();
		Utilities.height = display.getHeight();

		db = new DBAdapter(getApplicationContext());
		enterurl = (EditText) findViewById(R.id.enterurl);
		menu = (ImageView) findViewById(R.id.menu);
		tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
		option_layout = (LinearLayout) findViewById(R.id.option_layout);
		// The flags are static, so they are reset here in case an earlier window left a panel
		// marked as shown.
		tag = "0";
		tag1 = "0";
		tab_Height = getResources().getDrawable(R.drawable.tabimage).getIntrinsicHeight();
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab call; tab contents go into the tabcontent frame.
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		// The tab lists share the tab indexes, so they start anew with this window's tabs.
		statusChkList = new ArrayList<Boolean>();
		Utilities.storeHomeSesion = new ArrayList<String>();
		Utilities.tabtextList = new ArrayList<TextView>();

		// The tab strip is moved into a HorizontalScrollView so that tabs of fixed width can
		// overflow sideways.
		TabWidget tab_w = (TabWidget) findViewById(android.R.id.tabs);
		// The cast needs the layout to place the TabWidget directly in a LinearLayout; the
		// scroller is inserted at position 0 so the strip stays above the content, then the widget
		// is moved into it.
		LinearLayout ll = (LinearLayout) tab_w.getParent();
		horizontal_sw = new HorizontalScrollView(this);
		horizontal_sw.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll.addView(horizontal_sw, 0);
		ll.removeView(tab_w);
		horizontal_sw.addView(tab_w);
		horizontal_sw.setHorizontalScrollBarEnabled(false);

		// One listener serves every toolbar and option-bar view; the savedInstanceState captured
		// here is passed to every tab added later.
		OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.menu:
					addPopUp(savedInstanceState);
					break;
				case R.id.add:
					addTabOnClick(savedInstanceState);
					break;
				case R.id.addpageclick:
					tag = slide(tabLayout, tag);
					break;
				case R.id.rhemasettings:
					tag1 = slide(option_layout, tag1);
					break;
				case R.id.backclick:
					onBackPressed();
					break;
				case R.id.reloadclick:
					NewTabFragment.view.reload();
					break;
				case R.id.ll_home:
					goHome();
					tag1 = slide(option_layout, tag1);
					break;
				// ll_history, ll_book_mark, ll_downloads, ll_private_window and ll_about_us arrive
				// here: the option bar is closed and the matching screen opened.
				default:
					tag1 = slide(option_layout, tag1);
					openScreen(v.getId());
					break;
				}
			}
		};
		// Every id here must exist in activityfragment1, or findViewById returns null and setting
		// the listener throws.
		for (int id : new int[] { R.id.menu, R.id.add, R.id.addpageclick, R.id.rhemasettings, R.id.backclick,
				R.id.reloadclick, R.id.ll_home, R.id.ll_history, R.id.ll_book_mark, R.id.ll_downloads,
				R.id.ll_private_window, R.id.ll_about_us }) {
			findViewById(id).setOnClickListener(clickListener);
		}

		// the first tab
		addTabOnClick(savedInstanceState);
	}

	// shows the layout if shown is "0", hides it otherwise, and returns its new state
	private String slide(LinearLayout layout, String shown) {
		// Example: with shown "0" the layout becomes visible, plays tabanimation over 500 ms and
		// "1" is returned for the caller to store; any other value hides it with tabanimation2 and
		// returns "0".
		boolean show = shown.equals("0");
		layout.setVisibility(show ? View.VISIBLE : View.GONE);
		Animation animation = AnimationUtils.loadAnimation(this,
				show ? R.anim.tabanimation : R.anim.tabanimation2);
		animation.setDuration(500);
		layout.startAnimation(animation);
		return show ? "1" : "0";
	}

	// opens the screen of a menu or option bar entry
	private void openScreen(int id) {
		Class<?> screen;
		// Popup text ids and option-bar layout ids map in pairs to the same screen; donateTxt and
		// any id not listed open DonationActivity.
		switch (id) {
		case R.id.historyTxt:
		case R.id.ll_history:
			screen = RhemaHistoryFragmentActivity.class;
			break;
		case R.id.bookmarkTxt:
		case R.id.ll_book_mark:
			screen = RhemaBookmarkHistoryFragmentActivity.class;
			break;
		case R.id.downloadsTxt:
		case R.id.ll_downloads:
			screen = RhemaDownloadFragment.class;
			break;
		case R.id.privateWindowTxt:
		case R.id.ll_private_window:
			screen = RhemaFragment_Incognito_Activity.class;
			break;
		case R.id.aboutUsTxt:
		case R.id.ll_about_us:
			screen = RhemaAboutFragment.class;
			break;
		case R.id.donateTxt:
		default:
			screen = DonationActivity.class;
			break;
		}
		startActivity(new Intent(this, screen));
	}

	// turns the current tab back to its speed dial
	private void goHome() {
		// storeHomeSesion keeps tab indexes as strings, and the contains check keeps each index
		// there once; onResume removes it again when a URL is loaded into the tab.
		int k = mTabHost.getCurrentTab();
		if (!Utilities.storeHomeSesion.contains("" + k)) {
			Utilities.storeHomeSesion.add("" + k);
		}
		// set, not add: the entry for k was appended when the tab was created.
		statusChkList.set(k, true);
		NewTabFragment.view.setVisibility(View.GONE);
		NewTabFragment.speedDialLayout.setVisibility(View.VISIBLE);
		// Clearing historyURL makes addToHome do nothing until another page sets it.
		Utilities.historyURL = "";
		enterurl.setText("");
		Utilities.tabtextList.get(k).setText("New Tab");
	}

	// puts the current page on the speed dial and rebuilds the current tab's grid
	private void addToHome() {
		// Nothing is saved while no page is recorded, for example right after goHome.
		String url = Utilities.historyURL;
		if (url != null && !url.equals("")) {
			String title = NewTabFragment.view.getTitle();
			if (title == null || title.trim().equals("")) {
				title = Uri.parse(url).getHost();
			}
			db.setDirectLink(url, title);
			Toast.makeText(this, "Added to speed dial", Toast.LENGTH_SHORT).show();
			// Tab tags are tab indexes as text, so the current tag finds this tab's fragment; only
			// its grid is rebuilt here.
			NewTabFragment fragment = (NewTabFragment) getSupportFragmentManager()
					.findFragmentByTag(mTabHost.getCurrentTabTag());
			if (fragment != null) {
				fragment.setDirectLink();
			}
		}
	}

	// Compares column 1 of each bookmark row with Utilities.historyURL; an empty cursor skips the
	// loop and gives false.
	private boolean isBookmarked() {
		boolean status = false;
		Cursor cursor = db.getAllBookmarkUrl();
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			if (cursor.getString(1).equals(Utilities.historyURL)) {
				status = true;
			}
		}
		cursor.close();
		return status;
	}

	// Builds a new popup each time the menu is pressed; being focusable and outside-touchable, it
	// closes on a touch outside it.
	void addPopUp(final Bundle savedInstanceState) {
		popupWindow = new PopupWindow(this);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = layoutInflater.inflate(R.layout.popup_layout, null);
		popupWindow.setContentView(v);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Three quarters of the screen width by integer arithmetic: 1080 px gives 540 + 270 = 810
		// px.
		popupWindow.setWidth(Utilities.width / 2 + Utilities.width / 4);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		final ImageView bookMarkImg = (ImageView) v.findViewById(R.id.bookmarkImg);
		// The star shows whether the current page was bookmarked when the popup opened.
		bookMarkImg.setImageResource(isBookmarked() ? R.drawable.staractive : R.drawable.star);

		OnClickListener popupItemClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissed first, so every item closes the menu before its action runs.
				popupWindow.dismiss();
				switch (v.getId()) {
				case R.id.newTabTxt:
					addTabOnClick(savedInstanceState);
					break;
				case R.id.addHomeTxt:
					addToHome();
					break;
				case R.id.shareTxt:
					Utilities.share(RhemaFragmentActivity.this);
					break;
				case R.id.reviewTxt:
					Utilities.reviewApp(RhemaFragmentActivity.this);
					break;
				case R.id.reloadImg:
					NewTabFragment.view.reload();
					break;
				case R.id.backImg:
					onBackPressed();
					break;
				case R.id.bookmarkImg:
					NewTabFragment.boookMarkPage(RhemaFragmentActivity.this);
					// Read again after boookMarkPage, so the star shows what is now stored.
					bookMarkImg.setImageResource(isBookmarked() ? R.drawable.staractive : R.drawable.star);
					break;
				// historyTxt, bookmarkTxt, downloadsTxt, privateWindowTxt, aboutUsTxt and
				// donateTxt open their screens.
				default:
					openScreen(v.getId());
					break;
				}
			}
		};
		for (int id : new int[] { R.id.newTabTxt, R.id.historyTxt, R.id.bookmarkTxt, R.id.downloadsTxt,
				R.id.addHomeTxt, R.id.privateWindowTxt, R.id.aboutUsTxt, R.id.shareTxt, R.id.reviewTxt,
				R.id.donateTxt, R.id.reloadImg, R.id.backImg, R.id.bookmarkImg }) {
			v.findViewById(id).setOnClickListener(popupItemClickListener);
		}
		// Offset -5, -15 px from the lower-left corner of the menu icon.
		popupWindow.showAsDropDown(menu, -5, -15);
	}

	// adds a tab on its speed dial, with a custom title and close button, and selects it
	void addTabOnClick(Bundle savedInstanceState) {
		// count becomes the new tab's index and tag: the first call from onCreate takes it from -1
		// to 0.
		count = count + 1;
		// Appended before addTab so statusChkList has an entry at index count for the tab about to
		// be added.
		statusChkList.add(true);
		checking = true;
		mTabHost.addTab(mTabHost.newTabSpec("" + count).setIndicator("New Tab"), NewTabFragment.class,
				savedInstanceState);
		// getChildAt(count) finds the new indicator only because tabs are never removed, so child
		// position equals count.
		ViewGroup tab = (ViewGroup) mTabHost.getTabWidget().getChildAt(count);
		// Width is half the screen less an eighteenth: 1080 px gives 540 - 60 = 480 px, so about
		// two tabs fit and the rest scroll; height is twice the tab drawable's.
		tab.setLayoutParams(new LayoutParams(Utilities.width / 2 - Utilities.width / 18, tab_Height * 2));
		tab.setBackgroundResource(R.drawable.tab_artist);
		// The platform title stays hidden; NewTabFragment still writes to it.
		tab.findViewById(android.R.id.title).setVisibility(View.GONE);

		// Custom title row: a marquee TextView taking the spare width, then the close image. The
		// TextView goes into Utilities.tabtextList at index count, through which other code
		// renames this tab.
		LinearLayout rell = new LinearLayout(this);
		TextView tabtext = new TextView(this);
		tabtext.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		tabtext.setGravity(Gravity.CENTER);
		tabtext.setSingleLine(true);
		tabtext.setText("New Tab");
		// Selecting the TextView is what lets the MARQUEE ellipsis scroll a long title.
		tabtext.setSelected(true);
		tabtext.setEllipsize(TruncateAt.MARQUEE);
		tabtext.setTextSize(12);
		tabtext.setPadding(3, 0, 3, 0);
		Utilities.tabtextList.add(tabtext);
		ImageView deleteImage = new ImageView(this);
		deleteImage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		deleteImage.setImageResource(R.drawable.crosstab);
		rell.addView(tabtext);
		rell.addView(deleteImage);
		tab.addView(rell, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The index is captured once, so this close button always names this tab, whatever is
		// added later.
		final int index = count;
		deleteImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeTab(index);
			}
		});

		// Selecting the tab is what makes FragmentTabHost attach the tab's fragment.
		mTabHost.setCurrentTab(count);
		// Waits 200 ms so the new indicator is laid out before the strip scrolls to its right end.
		horizontal_sw.postDelayed(new Runnable() {
			@Override
			public void run() {
				horizontal_sw.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		}, 200L);
	}

	// Closes a tab unless it is the last open one, then selects the newest open tab. Tabs are
	// hidden and disabled, never removed, so the indexes shared with the tab lists stay aligned.
	void closeTab(int index) {
		// Example with tabs 0, 1 and 2 open: closing 1 finds tab 0 still enabled, hides 1, and the
		// second loop selects 2; closing 2 then selects 0. Closing the only open tab finds no
		// other enabled tab, so it stays visible and selected.
		TabWidget tabs = mTabHost.getTabWidget();
		mTabHost.setCurrentTab(index);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (i != index && tabs.getChildAt(i).isEnabled()) {
				tabs.getChildAt(index).setVisibility(View.GONE);
				tabs.getChildAt(index).setEnabled(false);
				break;
			}
		}
		for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
			if (tabs.getChildAt(i).isEnabled()) {
				mTabHost.setCurrentTab(i);
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reported on every resume, including returns from history, bookmarks and the other
		// screens.
		mTracker.setScreenName("RhemaFragmentActivity");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// tagResume of "1" means the history or bookmark screen handed back a URL for the current
		// tab. The flag is reset so it loads only once.
		if (Utilities.tagResume.equals("1")) {
			Utilities.tagResume = "0";
			// The flag is already cleared, so a null or empty URL loads nothing and is not
			// retried.
			if (Utilities.historyURL != null && !Utilities.historyURL.equals("")) {
				// The current tab leaves its speed dial: its statusChkList entry becomes false and
				// its index leaves storeHomeSesion, the reverse of goHome.
				int k = mTabHost.getCurrentTab();
				NewTabFragment.view.loadUrl(Utilities.historyURL);
				enterurl.setText(Utilities.historyURL);
				Utilities.tabtextList.get(k).setText(Utilities.historyURL);
				NewTabFragment.view.setVisibility(View.VISIBLE);
				NewTabFragment.speedDialLayout.setVisibility(View.GONE);
				statusChkList.set(k, false);
				Utilities.storeHomeSesion.remove("" + k);
			}
		}
		// A tab panel left open is hidden, without animation, when the window returns.
		if (tag.equals("1")) {
			tabLayout.setVisibility(View.GONE);
			tag = "0";
		}
		// Undoes onPause; the null check covers a resume before any tab has its WebView.
		if (NewTabFragment.view != null) {
			NewTabFragment.view.onResume();
			NewTabFragment.view.resumeTimers();
		}
	}

	// goes back through the page history; with none left the window closes
	@Override
	public void onBackPressed() {
		// Before going back, the previous entry's URL is copied to the address bar, the tab title
		// and historyURL, so they show the target page at once.
		if (NewTabFragment.view.canGoBack()) {
			WebBackForwardList mWebBackForwardList = NewTabFragment.view.copyBackForwardList();
			if (mWebBackForwardList.getCurrentIndex() > 0) {
				String url = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1)
						.getUrl();
				enterurl.setText(url);
				Utilities.tabtextList.get(mTabHost.getCurrentTab()).setText(url);
				Utilities.historyURL = url;
			}
			NewTabFragment.view.goBack();
		} else {
			// With no page to go back to, the whole window finishes, however many tabs are open.
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The start and stop reports bracket the time the window is visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pauseTimers acts on every WebView in the process, so all tabs' JavaScript timers stop
		// while this window is paused.
		if (NewTabFragment.view != null) {
			NewTabFragment.view.onPause();
			NewTabFragment.view.pauseTimers();
		}
	}

}
