/*
 * Runs a private-browsing window: a FragmentTabHost of NewTabIncognito tabs with hand-built tab
 * headers, a tab strip that the plus icon slides in and out, and a popup menu for new tabs,
 * bookmarks, downloads, sharing, review, donation, reload and back. Tabs are never removed.
 * Closing one hides and disables its header, so a tab's index stays fixed and keeps matching its
 * entries in the Utilities favicon, title and close-button lists, which onCreate resets and each
 * new tab appends to. Page state is shared through static fields: Utilities.URLincognit holds the
 * current URL, and NewTabIncognito.view_incognito is the WebView that reload, back, resume and
 * pause act on. Incognito bookmarks are read and toggled through DBAdapter, which is opened and
 * closed around each use.
 */
package com.norvelio.evobrowser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.WindowManager;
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

import com.norvelio.evobrowser.fragments.NewTabIncognito;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

@SuppressLint({ "NewApi", "ShowToast" })
public class RhemaFragment_Incognito_Activity extends FragmentActivity {

	// Public static URL box. onResume and onBackPressed write the page URL into it.
	public static EditText url_incognito_edit;
	// tab animation state
	public static String tag_str = "0";
	public static String tag_str1 = "0";
	private TabWidget tab_w;
	private HorizontalScrollView horizontal_sw;
	// Created in onCreate on the application context. addPopUp opens it before each bookmark query
	// and closes it afterwards.
	private DBAdapter db;
	Tracker mTracker;
	// tab size
	private int tab_Height = 0;
	private ImageView menu, back_incognito, addpage_incognito,
			bookmark_incognito;
	// Public static tab host. Its current tab index selects the entry in Utilities.tabtextList1
	// and storeHomeSesion1 in onResume and onBackPressed.
	public static FragmentTabHost mTabHost1;
	public static TextView tabtext_incog;
	// tab_layout for animation
	private LinearLayout tabLayout_incognito, sub_botm_layout;
	// Index of the most recently added tab. The first tab, built in onCreate, is index 0, and
	// addTabOnClick1 increments this before adding. After two new tabs it is 2, and the third
	// header is child 2 of the TabWidget.
	int count = 0;
	// Rebuilt by addPopUp on every menu tap, so the bookmark star reflects the database as it is
	// when the menu opens.
	private PopupWindow popupWindow;

	// create a function to show popup
	void addPopUp(final Bundle savedInstanceState) {
		// initialize a pop up window type
		popupWindow = new PopupWindow(this);
		// The popup layout is inflated with no parent, so its root layout parameters are dropped;
		// the width and height set on the window below size it instead.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View v = layoutInflater.inflate(R.layout.popup_layout, null);

		// pass our pop up window contents
		popupWindow.setContentView(v);

		// set the properties of popup window
		popupWindow.setFocusable(true);

		popupWindow.setOutsideTouchable(true);
		// Three quarters of the screen width, taken from Utilities.width, which onCreate sets.
		// With a width of 1080 this is 540 + 270 = 810 px; integer division rounds each part down.
		popupWindow.setWidth(Utilities.width/2+Utilities.width/4);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		// Clear the default translucent background
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));

		TextView newTabTxt = (TextView) v.findViewById(R.id.newTabTxt);
		TextView historyTxt = (TextView) v.findViewById(R.id.historyTxt);
		TextView bookmarkTxt = (TextView) v.findViewById(R.id.bookmarkTxt);
		TextView downloadTxt = (TextView) v.findViewById(R.id.downloadsTxt);
		TextView privateWindowTxt = (TextView) v
				.findViewById(R.id.privateWindowTxt);
		TextView aboutUsTxt = (TextView) v.findViewById(R.id.aboutUsTxt);
		TextView shareTxt = (TextView) v.findViewById(R.id.shareTxt);
		TextView reviewTxt = (TextView) v.findViewById(R.id.reviewTxt);
		TextView donateTxt = (TextView) v.findViewById(R.id.donateTxt);
		ImageView reloadImg = (ImageView) v.findViewById(R.id.reloadImg);
		ImageView backImg = (ImageView) v.findViewById(R.id.backImg);
		// Final because the click listener below changes its icon when the bookmark is toggled.
		final ImageView  bookMarkImg = (ImageView) v.findViewById(R.id.bookmarkImg);
		
		// One listener serves every menu item and dispatches on the clicked view's id. Every
		// matched id dismisses the popup, so the next menu tap builds a fresh one.
		OnClickListener popupItemClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.newTabTxt:
					// Passes the saved state that onCreate received through to the fragment of the
					// new tab.
					addTabOnClick1(savedInstanceState);
					popupWindow.dismiss();
					break;
				case R.id.historyTxt:
					Intent intt = new Intent(
							RhemaFragment_Incognito_Activity.this,
							RhemaHistoryFragmentActivity.class);
					startActivity(intt);
					popupWindow.dismiss();
					break;
				case R.id.bookmarkTxt:
					Intent in = new Intent(
							RhemaFragment_Incognito_Activity.this,
							Rhema_IgnitoBookmarkFragmentActivity.class);
					startActivity(in);
					popupWindow.dismiss();
					break;
				case R.id.downloadsTxt:
					Intent inn = new Intent(
							RhemaFragment_Incognito_Activity.this,
							RhemaDownloadFragment.class);
					startActivity(inn);
					popupWindow.dismiss();
					break;
				case R.id.privateWindowTxt:
					// Starts another instance of this same activity.
					Intent int_incognito = new Intent(
							RhemaFragment_Incognito_Activity.this,
							RhemaFragment_Incognito_Activity.class);
					startActivity(int_incognito);
					popupWindow.dismiss();
					break;
				case R.id.aboutUsTxt:
					popupWindow.dismiss();
					break;
				case R.id.shareTxt:
					Utilities.share(RhemaFragment_Incognito_Activity.this);
					popupWindow.dismiss();
					break;
				case R.id.reviewTxt:	
					Utilities.reviewApp(RhemaFragment_Incognito_Activity.this);
					popupWindow.dismiss();
					break;
				case R.id.donateTxt:
					Intent intent1 = new Intent(RhemaFragment_Incognito_Activity.this,
							DonationActivity.class);
					startActivity(intent1);
					popupWindow.dismiss();
					break;
				case R.id.reloadImg:
					popupWindow.dismiss();
					// Reload acts on the shared static WebView and runs after the popup has been
					// dismissed.
					NewTabIncognito.view_incognito.reload();
					break;
				case R.id.bookmarkImg:
					
					popupWindow.dismiss();
					
					// toggle the current page in the incognito bookmarks
					if (!Utilities.URLincognit.equals("")) {
						String urlfor_edit = Utilities.URLincognit;
						// Scans every stored incognito bookmark. Each row whose URL column (index
						// 1) equals the current page is deleted by its id column (index 0), so
						// duplicate rows are all removed. If nothing matched, the URL is inserted.
						// Example: a page stored once has its row deleted and the plain star
						// shown; a page not stored is inserted with the active star. With an empty
						// URL the whole block is skipped.
						boolean incog_status=false;
						db.open();
						// The star is set active up front and is switched to the plain star only
						// when a matching row is deleted.
						bookMarkImg.setImageResource(R.drawable.staractive);
						
						Cursor cursor = db.getAllIncognitoBookmarkUrl();
						// On an empty cursor, moveToFirst fails and isAfterLast is true, so the
						// loop body never runs and the URL is then inserted.
						cursor.moveToFirst();
						while (!cursor.isAfterLast()) {
							String bookmark_string1 = cursor.getString(1);
							
							if (bookmark_string1.equals(Utilities.URLincognit)) {
								incog_status=true;
								db.deleteignito_bookmark_record(cursor.getString(0));
								bookMarkImg.setImageResource(R.drawable.star);
								
							}

							cursor.moveToNext();
						}
						cursor.close();
						if(!incog_status)
						{
							db.insertUrl_Incognito(urlfor_edit);
							bookMarkImg.setImageResource(R.drawable.staractive);
						}
						db.close();		
					}
					break;
				case R.id.backImg:
					// Goes through onBackPressed, which either steps back in the WebView or
					// finishes the activity.
					RhemaFragment_Incognito_Activity.this.onBackPressed();
					popupWindow.dismiss();
					break;
				default:
					break;
				}
			}
		};
		boolean incog_status=false;
		
		// show whether the current page is already bookmarked
		db.open();
		// The same scan as the toggle, but read-only. An empty table, or no matching row, leaves
		// incog_status false and shows the plain star.
		Cursor cursor = db.getAllIncognitoBookmarkUrl();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String incogbookmark_string = cursor.getString(1);

			if (incogbookmark_string.equals(Utilities.URLincognit)) {
				incog_status=true;
				bookMarkImg.setImageResource(R.drawable.staractive);
			}
			

			cursor.moveToNext();
		}
		cursor.close();
		if(!incog_status)
		{
			bookMarkImg.setImageResource(R.drawable.star);	
		}
		db.close();
		newTabTxt.setOnClickListener(popupItemClickListener);
		historyTxt.setOnClickListener(popupItemClickListener);
		// History, private window and about get listeners but are hidden, so they cannot be tapped
		// in this window.
		historyTxt.setVisibility(View.GONE);
		bookmarkTxt.setOnClickListener(popupItemClickListener);
		downloadTxt.setOnClickListener(popupItemClickListener);
		privateWindowTxt.setOnClickListener(popupItemClickListener);
		privateWindowTxt.setVisibility(View.GONE);
		aboutUsTxt.setOnClickListener(popupItemClickListener);
		aboutUsTxt.setVisibility(View.GONE);
		reloadImg.setOnClickListener(popupItemClickListener);
		bookMarkImg.setOnClickListener(popupItemClickListener);
		backImg.setOnClickListener(popupItemClickListener);
		shareTxt.setOnClickListener(popupItemClickListener);
		reviewTxt.setOnClickListener(popupItemClickListener);
		donateTxt.setOnClickListener(popupItemClickListener);

		// Anchors the popup below the menu icon, shifted 5 px left and 15 px up.
		popupWindow.showAsDropDown(menu, -5, -15);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView; the platform throws if window features are
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityfragment_icognito);
		
		MyApplication application = (MyApplication) getApplication();
		// The tracker is kept in mTracker so that onResume can report the same screen again.
		mTracker = application.getDefaultTracker();
		mTracker.setScreenName("RhemaFragment_Incognito_Activity");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		Display display = getWindowManager().getDefaultDisplay();
		// Screen size is stored in shared Utilities fields before anything reads it; the popup
		// width and every tab header width are derived from these values.
		Utilities.width = display.getWidth();
		Utilities.height = display.getHeight();

		db = new DBAdapter(getApplicationContext());
		sub_botm_layout = (LinearLayout) findViewById(R.id.bottom_layout_incognito);
		tabLayout_incognito = (LinearLayout) findViewById(R.id.onee);

		url_incognito_edit = (EditText) findViewById(R.id.url_incognito);
		menu = (ImageView) findViewById(R.id.menu);
		back_incognito = (ImageView) findViewById(R.id.back_incognito);
		addpage_incognito = (ImageView) findViewById(R.id.addpage_incognito);
		bookmark_incognito = (ImageView) findViewById(R.id.bookmark_incognito);
		Drawable tabDrawable = getResources().getDrawable(R.drawable.tabimage);
		// Header height comes from the intrinsic height of the tab image and is doubled when each
		// header's layout params are set.
		tab_Height = tabDrawable.getIntrinsicHeight();
		mTabHost1 = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before any addTab. It binds each tab to a fragment shown in
		// android.R.id.tabcontent through the support fragment manager.
		mTabHost1.setup(this, getSupportFragmentManager(),
				android.R.id.tabcontent);

		// The tab lists share the tab indexes, so they start anew with this window's tabs.
		Utilities.storeHomeSesion1 = new ArrayList<String>();
		Utilities.faviconimageList1 = new ArrayList<ImageView>();
		Utilities.tabtextList1 = new ArrayList<TextView>();
		Utilities.deleteImagesList1 = new ArrayList<ImageView>();

		// back button functionality
		back_incognito.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The on-screen back icon takes the same path as the system back key.
				onBackPressed();

			}
		});

		menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each tap builds a new popup. The savedInstanceState captured here is what the
				// popup's New Tab item passes to addTab.
				addPopUp(savedInstanceState);
			}
		});

		// insert first tab in the tabhost
		mTabHost1.addTab(mTabHost1.newTabSpec("new tab").setIndicator("New Tab"), NewTabIncognito.class, savedInstanceState);
		// The platform's default title view gets the text here and is hidden further down, once
		// the custom header is attached.
		tabtext_incog = (TextView) mTabHost1.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
		tabtext_incog.setText("New Tab");
		// Header width is half the screen minus one eighteenth: with a width of 1080, that is 540
		// - 60 = 480 px. The height is twice the tab image height.
		mTabHost1.getTabWidget().getChildAt(0)
				.setLayoutParams(new LayoutParams(Utilities.width/2-Utilities.width/18, tab_Height*2));

		mTabHost1.getTabWidget().getChildAt(0)
				.setBackgroundResource(R.drawable.tab_artist);

		// custom tab view: favicon, title and close button

		LinearLayout rell = new LinearLayout(this);
		// The header is a horizontal row of three weighted sections: the favicon on the left
		// (1.1), the title in the centre (0.8) and the close button on the right (1.1).
		LinearLayout.LayoutParams layoutParammain = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rell.setLayoutParams(layoutParammain);

		LinearLayout rel1 = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParamsubmain1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1.1f);
		layoutParamsubmain1.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		rel1.setLayoutParams(layoutParamsubmain1);

		ImageView faviconImage = new ImageView(this);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		faviconImage.setLayoutParams(layoutParam);
		faviconImage.setImageResource(R.drawable.noimage);
		faviconImage.setVisibility(View.GONE);
		
		// The favicon starts hidden, with a placeholder image. It takes list position 0, matching
		// this tab's index.
		Utilities.faviconimageList1.add(faviconImage);

		rel1.addView(faviconImage);

		LinearLayout rel2 = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParamsubmain2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1.1f);
		layoutParamsubmain2.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		
		rel2.setLayoutParams(layoutParamsubmain2);

		ImageView deleteImage = new ImageView(this);
		LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam1.gravity = (Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		deleteImage.setLayoutParams(layoutParam1);
		deleteImage.setImageResource(R.drawable.crosstab);
		// This first close button sits at position 0 of deleteImagesList1. Keeping that list in
		// tab order is what lets the close listeners in addTabOnClick1 recover a tab index from a
		// list position.
		Utilities.deleteImagesList1.add(deleteImage);

		rel2.addView(deleteImage);

		LinearLayout reltext = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParamsubmain3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,0.8f);
		layoutParamsubmain3.gravity = (Gravity.CENTER);
		reltext.setLayoutParams(layoutParamsubmain3);

		TextView tabtextt1 = new TextView(this);
		LinearLayout.LayoutParams layoutParam3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam3.gravity = (Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		tabtextt1.setLayoutParams(layoutParam3);

		tabtextt1.setText("New Tab");
		reltext.addView(tabtextt1);
		// onResume and onBackPressed write page URLs into tabtextList1 at the current tab index,
		// so this title must sit at position 0.
		Utilities.tabtextList1.add(tabtextt1);

		rell.addView(rel1);
		rell.addView(reltext);
		rell.addView(rel2);

		// count is still 0 here, so this is the first tab's header.
		ViewGroup vg = (ViewGroup) mTabHost1.getTabWidget().getChildAt(count);
		vg.addView(rell, layoutParammain);

		// tab color change

		mTabHost1.getTabWidget().getChildAt(count)
				.setBackgroundResource(R.drawable.tab_artist);

		tabtext_incog = (TextView) mTabHost1.getTabWidget().getChildAt(count)
				.findViewById(android.R.id.title);
		// The default title is hidden so that only the custom three-part header shows.
		tabtext_incog.setVisibility(View.GONE);
		if (tabtextt1 instanceof TextView) {
			tabtextt1.setGravity(Gravity.CENTER);
			tabtextt1.setSingleLine(true);
			tabtextt1.setText("   New Tab    ");
			// Marquee scrolling needs single-line text, MARQUEE ellipsizing and the selected state
			// together; setSelected(true) starts the scroll without the view having focus.
			tabtextt1.setSelected(true);
			tabtextt1.setEllipsize(TruncateAt.MARQUEE);
			tabtextt1.setHorizontallyScrolling(true);
			tabtextt1.setTextSize(12);
			tabtextt1.setPadding(3, 0, 3, 0);
			tabtextt1.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
			tabtextt1.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
		}

		// wrap the tab strip in a horizontal scroll view
		tab_w = (TabWidget) findViewById(android.R.id.tabs);
		LinearLayout ll = (LinearLayout) tab_w.getParent();
		horizontal_sw = new HorizontalScrollView(this);
		horizontal_sw.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The scroll view takes the TabWidget's old slot at index 0 of its parent. The TabWidget
		// is then detached and added into the scroll view; a view that still has a parent cannot
		// be added elsewhere, so the removal must come first.
		ll.addView(horizontal_sw, 0);
		ll.removeView(tab_w);

		horizontal_sw.addView(tab_w);
		horizontal_sw.setHorizontalScrollBarEnabled(false);
		horizontal_sw.requestFocus();
		horizontal_sw.setFocusable(true);
		horizontal_sw.setFocusableInTouchMode(true);
		horizontal_sw.canScrollHorizontally(View.FOCUS_RIGHT);
		// Scrolls the strip to its right end so the newest header is in view.
		horizontal_sw.arrowScroll(View.FOCUS_RIGHT);
		horizontal_sw.fullScroll(View.FOCUS_RIGHT);
		//set current tab
		mTabHost1.setCurrentTab(0);
		mTabHost1.setFitsSystemWindows(true);
		//tab setup ends here
		
		// click listener for layout so that it will not redirect to any layout
		tabLayout_incognito.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				tabLayout_incognito.setEnabled(false);
			}
		});

		sub_botm_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sub_botm_layout.setEnabled(false);
			}
		});
		// set onclick listener for plus icon
		addpage_incognito.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The plus icon only slides the tab strip in or out; new tabs come from the
				// popup's New Tab item.
				animatetop();
			}
		});

		bookmark_incognito.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the same incognito bookmark screen as the popup's bookmark item.
				Intent in = new Intent(
						RhemaFragment_Incognito_Activity.this,
						Rhema_IgnitoBookmarkFragmentActivity.class);
				startActivity(in);

			}
		});

		// close button: hide the current tab if another enabled tab exists, then select the last enabled tab
		deleteImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This button is built in onCreate for the first tab, so tab 0 is selected first
				// and the close logic below acts on it.
				boolean next= false;
				mTabHost1.setCurrentTab(0);
				
				if (mTabHost1.getCurrentTab() != 0) {
					for (int i=0; i < mTabHost1.getTabWidget()
					.getTabCount(); i++) 
					{
						if(i!=mTabHost1.getCurrentTab())
						{
							if(mTabHost1.getTabWidget().getChildAt(i).isEnabled())
							{
								next=true;
								break;
							}
						}
					}
					if(next==true)
					{
						int currentTab=mTabHost1.getCurrentTab();
					
						mTabHost1.getTabWidget().getChildAt(currentTab).setVisibility(View.GONE);
						mTabHost1.getTabWidget().getChildAt(currentTab).setEnabled(false);
					}

				} else {
					
					
					// Tab 0 is hidden only if some later tab is still enabled, so the last open
					// tab cannot be closed. Example: with tabs 0 and 1 open, closing 0 finds tab 1
					// enabled and hides tab 0.
					if (mTabHost1.getTabWidget().getTabCount() > 1) {
						for (int i=1; i < mTabHost1.getTabWidget()
						.getTabCount(); i++) 
						{
							
								if(mTabHost1.getTabWidget().getChildAt(i).isEnabled())
								{
									next=true;
									break;
								}
							
						}
						
						if(next==true)
						{
							mTabHost1.getTabWidget().getChildAt(0)
							.setVisibility(View.GONE);
							mTabHost1.getTabWidget().getChildAt(0)
							.setEnabled(false);
						}
						
						
					}
				}
				// Afterwards the highest-index enabled tab is selected. Example: with tabs 0, 1
				// and 2, after tab 2 is closed the loop skips it and selects tab 1.
				for (int i = mTabHost1.getTabWidget()
						.getTabCount()-1; i >= 0; i--)
				{
					 if(	mTabHost1.getTabWidget().getChildAt(i).isEnabled())
					 {
						 mTabHost1.setCurrentTab(i);
						 break;
					 }
				}
				
			}
		});

	}

	// animation on + button for slide tabs
	@SuppressLint("NewApi")
	public void animatetop() {
		// "0" means the strip is hidden. In that case it is shown with the slide-in animation and
		// marked "1"; otherwise it is hidden with the reverse animation and marked "0". Both
		// durations are set to 500 ms.
		if (tag_str.equals("0")) {
			tabLayout_incognito.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.tabanimation);
			animation.setDuration(500);
			tabLayout_incognito.setAnimation(animation);
			tabLayout_incognito.animate();
			animation.start();
			tag_str = "1";
		} else {
			// Hiding here uses INVISIBLE, which keeps the strip's space. onResume uses GONE, which
			// removes the space.
			tabLayout_incognito.setVisibility(View.INVISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.tabanimation2);
			animation.setDuration(500);
			tabLayout_incognito.setAnimation(animation);
			tabLayout_incognito.animate();
			animation.start();
			tag_str = "0";
		}

	}

	// adds a new incognito tab and selects it
	void addTabOnClick1(Bundle savedInstanceState) {
		// Incrementing first makes count equal to the new tab's index, and the tag "" + count
		// gives each tab a distinct spec tag. Example: the second tab added from the menu is tag
		// "2" at child 2.
		count = count + 1;
		// add tabhost
		mTabHost1.addTab(mTabHost1.newTabSpec("" + count).setIndicator("New Tab"), NewTabIncognito.class,
				savedInstanceState);
		mTabHost1.getTabWidget().getChildAt(count)
				.setLayoutParams(new LayoutParams(Utilities.width/2-Utilities.width/18, tab_Height*2));

		// The new tab is selected before its custom header is built.
		mTabHost1.setCurrentTab(count);

		// custom tab view: favicon, title and close button
		LinearLayout rell = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParammain = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rell.setLayoutParams(layoutParammain);

		LinearLayout rel1 = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParamsubmain1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1.1f);
		layoutParamsubmain1.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		rel1.setLayoutParams(layoutParamsubmain1);

		ImageView faviconImage = new ImageView(this);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		faviconImage.setLayoutParams(layoutParam);
		faviconImage.setImageResource(R.drawable.noimage);
		faviconImage.setVisibility(View.GONE);
		// Appending in creation order keeps position k in each Utilities list equal to tab k,
		// which the close listener and onResume rely on.
		Utilities.faviconimageList1.add(faviconImage);

		rel1.addView(faviconImage);

		LinearLayout rel2 = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParamsubmain2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1.1f);
		layoutParamsubmain2.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		rel2.setLayoutParams(layoutParamsubmain2);

		ImageView deleteImage = new ImageView(this);
		LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam1.gravity = (Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		deleteImage.setLayoutParams(layoutParam1);
		deleteImage.setImageResource(R.drawable.crosstab);
		Utilities.deleteImagesList1.add(deleteImage);

		rel2.addView(deleteImage);

		LinearLayout reltext = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParamsubmain3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,0.8f);
		layoutParamsubmain3.gravity = (Gravity.CENTER);
		reltext.setLayoutParams(layoutParamsubmain3);

		TextView tabtextt1 = new TextView(this);
		LinearLayout.LayoutParams layoutParam3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParam3.gravity = (Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		tabtextt1.setLayoutParams(layoutParam3);

		tabtextt1.setText("New Tab");
		reltext.addView(tabtextt1);
		Utilities.tabtextList1.add(tabtextt1);

		rell.addView(rel1);
		rell.addView(reltext);
		rell.addView(rel2);

		ViewGroup vg = (ViewGroup) mTabHost1.getTabWidget().getChildAt(count);
		vg.addView(rell, layoutParammain);

		horizontal_sw.canScrollHorizontally(View.FOCUS_RIGHT);
		horizontal_sw.arrowScroll(View.FOCUS_RIGHT);
		horizontal_sw.scrollTo(count - 1, count);
		
		 
		   // fullScroll is deferred by 200 ms so that it runs after the pending layout has widened
		   // the strip for the new header.
		   horizontal_sw.postDelayed(new Runnable() {
		         @Override
		         public void run() {
		        	 horizontal_sw.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		         }
		     }, 200L);
		// tab color change

		mTabHost1.getTabWidget().getChildAt(count)
				.setBackgroundResource(R.drawable.tab_artist);

		tabtext_incog = (TextView) mTabHost1.getTabWidget().getChildAt(count)
				.findViewById(android.R.id.title);
		tabtext_incog.setVisibility(View.GONE);

		if (tabtextt1 instanceof TextView) {
			tabtextt1.setGravity(Gravity.CENTER);
			tabtextt1.setSingleLine(true);
			tabtextt1.setText("  New Tab   ");
			tabtextt1.setSelected(true);
			tabtextt1.setEllipsize(TruncateAt.MARQUEE);
			tabtextt1.setHorizontallyScrolling(true);
			tabtextt1.setTextSize(12);
			tabtextt1.setPadding(3, 0, 3, 0);
			tabtextt1.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
			tabtextt1.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
		}

		// close button image
		deleteImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The tab index is recovered from the button's position in deleteImagesList1. The
				// two match because entries are appended in creation order and never removed.
				int index = Utilities.deleteImagesList1.indexOf(deleteImage);
				boolean next= false;
				
				mTabHost1.setCurrentTab(index);

				// A tab other than 0 is hidden and disabled only if some other tab is still
				// enabled. Example: closing tab 3 while tab 0 is open finds tab 0 and hides tab 3.
				if (mTabHost1.getCurrentTab() != 0) {
					for (int i=0; i < mTabHost1.getTabWidget()
					.getTabCount(); i++) 
					{
						if(i!=mTabHost1.getCurrentTab())
						{
							if(mTabHost1.getTabWidget().getChildAt(i).isEnabled())
							{
								next=true;
								break;
							}
						}
					}
					
					if(next==true)
					{
						int currentTab=mTabHost1.getCurrentTab();
					
						mTabHost1.getTabWidget().getChildAt(currentTab).setVisibility(View.GONE);
						mTabHost1.getTabWidget().getChildAt(currentTab).setEnabled(false);
					}
					
				} else {
					System.out.println("mTabHost1.getChildCount(): " + mTabHost1.getTabWidget().getTabCount());
					if (mTabHost1.getTabWidget().getTabCount() > 1) {
						for (int i=1; i < mTabHost1.getTabWidget()
						.getTabCount(); i++) 
						{
							
								if(mTabHost1.getTabWidget().getChildAt(i).isEnabled())
								{
									next=true;
									break;
								}
							
						}
						
						if(next==true)
						{
							mTabHost1.getTabWidget().getChildAt(0)
							.setVisibility(View.GONE);
							mTabHost1.getTabWidget().getChildAt(0)
							.setEnabled(false);
						}

						
						
					}
					
				}
				// As in onCreate's listener, the highest-index enabled tab becomes current. Tabs
				// are disabled only while another one stays enabled, so one is always found.
				for (int i = mTabHost1.getTabWidget()
						.getTabCount()-1; i >= 0; i--)
				{
					 if(	mTabHost1.getTabWidget().getChildAt(i).isEnabled())
					 {
						 mTabHost1.setCurrentTab(i);
						 break;
					 }
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		mTracker.setScreenName("RhemaFragment_Incognito_Activity");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// When Utilities.inco_tagResume is "1" and a URL is set, that URL is loaded into the
		// shared WebView and mirrored into the URL box and the current tab's title. The flag is
		// then reset so the load happens once per request.
		if (Utilities.inco_tagResume.equals("1")) {
			if (Utilities.URLincognit != null
					&& !Utilities.URLincognit.equals("")) {
				NewTabIncognito.view_incognito.loadUrl(Utilities.URLincognit);
				url_incognito_edit.setText(Utilities.URLincognit);

				int k = mTabHost1.getCurrentTab();

				Utilities.tabtextList1.get(k).setText(
						Utilities.URLincognit);

				Utilities.inco_tagResume = "0";
				NewTabIncognito.view_incognito.setVisibility(View.VISIBLE);
				
				// Indexes are stored as strings, so the current tab number is converted before it
				// is looked up and removed from Utilities.storeHomeSesion1.
				if (Utilities.storeHomeSesion1.contains("" + mTabHost1.getCurrentTab())) 
				{
					Utilities.storeHomeSesion1.remove("" + mTabHost1.getCurrentTab());

				}

			}
		}

		// A strip left open is hidden with GONE and its flag reset, without any animation.
		if (tag_str.equals("1")) {

			tabLayout_incognito.setVisibility(View.GONE);

			tag_str = "0";
		}
		// The null check covers the case where no fragment has set the shared WebView yet.
		// resumeTimers undoes the pauseTimers call made in onPause.
		if(NewTabIncognito.view_incognito!=null)
		{
			NewTabIncognito.view_incognito.onResume();
			NewTabIncognito.view_incognito.resumeTimers();
		}	
	}

	// to go back on the web pages
	@Override
	public void onBackPressed() {
		// The URL box, the current tab title and Utilities.URLincognit are set from the previous
		// history entry before goBack, so they show the destination rather than the page being
		// left. Example: with history [A, B] at index 1, A is written. With no back history, the
		// activity finishes.
		if (NewTabIncognito.view_incognito.canGoBack()) {
			WebBackForwardList mWebBackForwardList = NewTabIncognito.view_incognito
					.copyBackForwardList();
			// Keeps currentIndex - 1 from going below 0.
			if (mWebBackForwardList.getCurrentIndex() > 0) {
				String URLincognit = mWebBackForwardList
						.getItemAtIndex(
								mWebBackForwardList.getCurrentIndex() - 1)
						.getUrl();
				url_incognito_edit.setText(URLincognit);

				int k = mTabHost1.getCurrentTab();

				Utilities.tabtextList1.get(k).setText(
						URLincognit);
				Utilities.URLincognit=URLincognit;
			}

			NewTabIncognito.view_incognito.goBack();
		} else {
			finish();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Reports activity start and stop to Google Analytics, alongside the screen hits sent from
		// onCreate and onResume.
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
		// pauseTimers acts on every WebView in the process, not just this one; onResume calls
		// resumeTimers to undo it.
		if(NewTabIncognito.view_incognito!=null)
		{
			NewTabIncognito.view_incognito.onPause();
			NewTabIncognito.view_incognito.pauseTimers();
		}
		
	}

}
