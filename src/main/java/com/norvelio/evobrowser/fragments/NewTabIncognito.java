/*
 * A fragment that shows one WebView for an incognito tab and drives it from the address bar held
 * by RhemaFragment_Incognito_Activity. It turns the typed text into a URL or a Google search,
 * loads it, and keeps static tab state in Utilities in step: the URL in URLincognit, and the label
 * and favicon at the current tab index in tabtextList1 and faviconimageList1. The webchrome client
 * reports progress, and once a load begins it installs webClient. webClient asks before
 * downloading some file types, logs those downloads through DBAdapter, and keeps the address bar
 * and tab label in step with each navigation. A long press opens a menu of image and link actions.
 * The WebView state is saved in onPause and restored in onActivityCreated.
 */
package com.norvelio.evobrowser.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvelio.evobrowser.AndroidFileDownloaderActivity;
import com.norvelio.evobrowser.R;
import com.norvelio.evobrowser.RhemaFragment_Incognito_Activity;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;
import com.fillr.browsersdk.Fillr;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The lint suppression covers the setJavaScriptEnabled(true) calls made throughout the class. The
 * static fields are shared by every instance of this fragment.
 */
@SuppressLint("SetJavaScriptEnabled")

public class NewTabIncognito extends Fragment {
	/**
	 * Static and reassigned in onCreateView and in both input handlers, so it always points at the
	 * WebView of the fragment that last ran one of them; the listeners and clients read this field
	 * rather than a captured view.
	 */
	public static WebView view_incognito;
	/**
	 * Set only in onPause and read only in onActivityCreated, so it stays null until this same
	 * fragment object has been paused once.
	 */
	private Bundle instance1;
	/**
	 * Holds the last URL resolved from the address bar, shared across instances because it is
	 * static.
	 */
	private static String urlfor_edit;

	private ProgressBar progres;
	private SwipeRefreshLayout swipeRefreshLayout;
	public String  downloadFailed="Downloading Failed";
	private DBAdapter db;
	/**
	 * Together with redirect, decides in webClient.onPageFinished whether the progress bar may be
	 * hidden.
	 */
	boolean loadingFinished = true;
	boolean redirect = false;
	
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v;

		// Inflating with a null parent means layout params on the root element of incognitolayout
		// are not applied here.
		v = LayoutInflater.from(getActivity()).inflate(R.layout.incognitolayout, null);
		
		db=new DBAdapter(getActivity());
		
		// Replaces the calling thread's policy with one that detects nothing, so disk or network
		// work on the UI thread is not flagged.
		StrictMode.ThreadPolicy policy =new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		progres = (ProgressBar) v.findViewById(R.id.progresI);
		swipeRefreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.swipeRefresh);
		swipeRefreshLayout.setOnRefreshListener(refreshListen);

		view_incognito = (WebView) v.findViewById(R.id.incognito_view);
		Fillr.getInstance().trackWebView(view_incognito);
		
		view_incognito.getSettings().setJavaScriptEnabled(true);
		view_incognito.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Starts with a plain client; webchrome swaps in webClient on the first progress callback
		// below 100 that finds the bar hidden.
		view_incognito.setWebViewClient(new WebViewClient());
		view_incognito.requestFocus(View.FOCUS_DOWN);
		view_incognito.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		view_incognito.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		view_incognito.getSettings().setSupportMultipleWindows(true);

		view_incognito.getSettings().setSupportZoom(true);
		view_incognito.getSettings().setBuiltInZoomControls(true);
		view_incognito.getSettings().setAllowFileAccess(false);

		view_incognito.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		view_incognito.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		 
        // Plugin state is only set on API levels above FROYO.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)  
        {             
			view_incognito .getSettings().setPluginState(WebSettings.PluginState.ON);
       }                 

		WebSettings webSettings = view_incognito.getSettings();
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		
		// Touch down and up make the page focusable and request focus so page inputs can take the
		// keyboard, while a scroll action drops focusability again; returning false lets the
		// WebView still handle every event.
		view_incognito
				.setOnTouchListener(new View.OnTouchListener() { 

					@Override
					@SuppressLint("ClickableViewAccessibility")
					public boolean onTouch(View v, MotionEvent event) {
						v.setFocusable(true);
						v.setFocusableInTouchMode(true);
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_UP:
							v.requestFocusFromTouch();

							break;
						case MotionEvent.ACTION_SCROLL:

							v.setFocusable(false);
							v.setFocusableInTouchMode(false);
							break;
						}
						return false;
					}
				});

		view_incognito.setWebChromeClient(new webchrome());

		// The address bar belongs to the activity and holds a single editor listener, so each new
		// fragment replaces the listener set by the one before.
		RhemaFragment_Incognito_Activity.url_incognito_edit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v1, int actionId,
							KeyEvent event) {
						// The WebView is made visible for any editor action, not only for Go.
						view_incognito.setVisibility(View.VISIBLE);
						if (actionId == EditorInfo.IME_ACTION_GO) {
							if (!RhemaFragment_Incognito_Activity.url_incognito_edit
									.getText().toString().trim()
									.equals("")) {
								// storeHomeSesion1 holds tab indices as strings; removing the
								// current index ends the state in which webchrome keeps this
								// WebView hidden.
								if(Utilities.storeHomeSesion1.contains(""+RhemaFragment_Incognito_Activity.mTabHost1.getCurrentTab()))
								{
									Utilities.storeHomeSesion1.remove(""+RhemaFragment_Incognito_Activity.mTabHost1.getCurrentTab());
								}
								
								 
								progres.setVisibility(View.VISIBLE);

								// v here is the fragment root from onCreateView, so this finds the
								// same WebView and repeats the setup done there.
								view_incognito = (WebView) v
										.findViewById(R.id.incognito_view);
								Fillr.getInstance().trackWebView(
										view_incognito);
								view_incognito.getSettings()
										.setJavaScriptEnabled(true);
								view_incognito
										.getSettings()
										.setRenderPriority(WebSettings.RenderPriority.HIGH);
								// Replaces webClient with a plain client; webchrome puts webClient
								// back only on a progress callback below 100 that finds the bar
								// hidden.
								view_incognito
										.setWebViewClient(new WebViewClient());
								view_incognito.requestFocus(View.FOCUS_DOWN);
								view_incognito
										.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
								view_incognito
										.getSettings()
										.setJavaScriptCanOpenWindowsAutomatically(
												true);
								view_incognito.getSettings()
										.setSupportMultipleWindows(true);

								view_incognito.getSettings()
										.setSupportZoom(true);
								view_incognito.getSettings()
										.setBuiltInZoomControls(true);
								view_incognito.getSettings()
										.setAllowFileAccess(false);

								view_incognito
										.getSettings()
										.setRenderPriority(WebSettings.RenderPriority.HIGH);
								view_incognito
										.getSettings()
										.setCacheMode(WebSettings.LOAD_DEFAULT);

								 
						        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)  
						        {             
									view_incognito .getSettings().setPluginState(WebSettings.PluginState.ON);
						       }                 
								
								WebSettings webSettings = view_incognito.getSettings();
								webSettings.setDatabaseEnabled(true);
								webSettings.setDomStorageEnabled(true);
								webSettings.setAppCacheEnabled(true);
								
								webSettings.setJavaScriptEnabled(true); 

								// The tab label briefly gets the previous URLincognit; it is set
								// again once the new URL is resolved.
								int k = RhemaFragment_Incognito_Activity.mTabHost1
										.getCurrentTab();
								Utilities.tabtextList1.get(k).setText(
										Utilities.URLincognit);

								urlfor_edit = RhemaFragment_Incognito_Activity.url_incognito_edit.getText()
										.toString().trim();
								if ((!RhemaFragment_Incognito_Activity.url_incognito_edit
										.getText().toString().trim()
										.startsWith("https"))
										&& (!RhemaFragment_Incognito_Activity.url_incognito_edit
												.getText().toString().trim()
												.startsWith("http"))
										&& (!RhemaFragment_Incognito_Activity.url_incognito_edit
												.getText().toString().trim()
												.startsWith("www"))) {
									urlfor_edit = "https://www.google.com/search?q="
											+ Uri.encode(RhemaFragment_Incognito_Activity.url_incognito_edit
													.getText().toString()
													.trim());
									Utilities.URLincognit = urlfor_edit;
									view_incognito.loadUrl(urlfor_edit);

								}

								else if (urlfor_edit.startsWith("https://")
										|| urlfor_edit.startsWith("http://")) {
									urlfor_edit = RhemaFragment_Incognito_Activity.url_incognito_edit
											.getText().toString().trim();
									view_incognito.loadUrl(urlfor_edit);
									Utilities.URLincognit = RhemaFragment_Incognito_Activity.url_incognito_edit
											.getText().toString().trim();

								} else {
									urlfor_edit = "https://"
											+ RhemaFragment_Incognito_Activity.url_incognito_edit
													.getText().toString()
													.trim();
									view_incognito.loadUrl(urlfor_edit);
									Utilities.URLincognit = "https://"
											+ RhemaFragment_Incognito_Activity.url_incognito_edit
													.getText().toString()
													.trim();
								}
								
								// The current tab is read again so the label and favicon land on
								// the tab shown now.
								k = RhemaFragment_Incognito_Activity.mTabHost1
										.getCurrentTab();
								Utilities.tabtextList1.get(k).setText(
										Utilities.URLincognit);
								Utilities.showFavicon(
										Utilities.URLincognit,
										getActivity(),
										Utilities.faviconimageList1.get(k));
							}
						}
						// Returning false leaves the editor's own handling of the action in place.
						return false;
					}
				});

		// Fires only while the root view has focus. The action of the key event is not checked, so
		// one Enter press runs this for both key down and key up.
		v.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (!RhemaFragment_Incognito_Activity.url_incognito_edit
							.getText().toString().trim().equals("")) {
						progres.setVisibility(View.VISIBLE);

						// v is the listener's own parameter, which is the root view, so this finds
						// the same WebView.
						view_incognito = (WebView) v
								.findViewById(R.id.incognito_view);
						Fillr.getInstance().trackWebView(view_incognito);
						view_incognito.getSettings().setJavaScriptEnabled(true);
						view_incognito.setVerticalScrollBarEnabled(true);
						view_incognito.setHorizontalScrollBarEnabled(true);
						view_incognito.getSettings().setUseWideViewPort(true);
						view_incognito.getSettings().setLoadWithOverviewMode(
								true);
						// Unlike the Go path, this path turns caching off, widens the viewport,
						// keeps the current WebViewClient and leaves storeHomeSesion1 alone.
						view_incognito.getSettings().setCacheMode(
								WebSettings.LOAD_NO_CACHE);

						view_incognito.getSettings().setSupportMultipleWindows(
								true);

						view_incognito.getSettings().setSupportZoom(true);
						view_incognito.getSettings().setBuiltInZoomControls(
								true);
						view_incognito.getSettings().setAllowFileAccess(false);

						view_incognito.getSettings().setRenderPriority(
								WebSettings.RenderPriority.HIGH);

						 
						// Html Local Storage
						view_incognito.getSettings().setDatabaseEnabled(true); 
				        view_incognito.getSettings().setDomStorageEnabled(true); 
				        view_incognito.getSettings().setAppCacheEnabled(true); 

				        
						// The WebView loses focusability here until the touch listener gives it
						// back on the next touch.
						view_incognito.setFocusable(false); 

						view_incognito.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

						view_incognito.setFocusableInTouchMode(false);
						if ((!RhemaFragment_Incognito_Activity.url_incognito_edit
								.getText().toString().trim()
								.startsWith("https"))
								&& (!RhemaFragment_Incognito_Activity.url_incognito_edit
										.getText().toString().trim()
										.startsWith("http"))
								&& (!RhemaFragment_Incognito_Activity.url_incognito_edit
										.getText().toString().trim()
										.startsWith("www"))) {
							urlfor_edit = "https://www.google.com/search?q="
									+ Uri.encode(RhemaFragment_Incognito_Activity.url_incognito_edit
											.getText().toString().trim());
							Utilities.URLincognit = urlfor_edit;
							view_incognito.loadUrl(urlfor_edit);

						} else {

							// As with the go action, input starting with "www" is loaded with
							// https:// added.
							if (((RhemaFragment_Incognito_Activity.url_incognito_edit
									.getText().toString().trim()
									.startsWith("https")) || (RhemaFragment_Incognito_Activity.url_incognito_edit
									.getText().toString().trim()
									.startsWith("http")))) {
								urlfor_edit = RhemaFragment_Incognito_Activity.url_incognito_edit
										.getText().toString().trim();
								Utilities.URLincognit = urlfor_edit;

							} else {
								urlfor_edit = "https://" + RhemaFragment_Incognito_Activity.url_incognito_edit
										.getText().toString().trim();
								Utilities.URLincognit = urlfor_edit;

							}
							view_incognito.loadUrl(urlfor_edit);

						}
						int k = RhemaFragment_Incognito_Activity.mTabHost1
								.getCurrentTab();
						Utilities.tabtextList1.get(k).setText(
								Utilities.URLincognit);
						Utilities.showFavicon(Utilities.URLincognit,
								getActivity(), Utilities.faviconimageList1
										.get(k));
					}
					// Every Enter event is consumed, even when the address bar is empty.
					return true;
				}

				return false;
			}
		});

		// Long presses on the WebView now reach onCreateContextMenu.
		registerForContextMenu(view_incognito);
		return v;
	} 

	/**
	 * Builds the menu from the hit test taken when the menu opens. The listener captures that
	 * result, so a tap acts on the element that was pressed, not on later page state.
	 */
	@Override
	public    void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (v instanceof WebView) {
			final WebView.HitTestResult result = ((WebView) v).getHitTestResult();

			MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					// getExtra gives the image source or link target of the pressed element.
					String Url = result.getExtra();
					switch (item.getItemId()) {
					case 1:
					{
						// An inline PNG data URI is handed to AndroidFileDownloaderActivity under
						// the "decode_image" extra, and any other URL goes to the download
						// manager.
						if (Url.startsWith("data:image/png;base64,")) { 
 
							Intent i = new Intent(getActivity(),
									AndroidFileDownloaderActivity.class);
							i.putExtra("decode_image", Url);
							startActivity(i);
						} 
						else
						{
						   Utilities.downloadUsingDownloadManager(Url, getActivity());
						}
					}
						break;

					case 2:
						// The image opens in this same WebView and becomes the tab's current URL.
						Utilities.URLincognit=Url;
						view_incognito.loadUrl(Url);
						break;

					case 3:
						ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("clip_data",Url);
						clipboard.setPrimaryClip(clip);
						break;

					// Copy link does the same clipboard write as Copy image URL, with the same
					// "clip_data" label.
					case 4:
						
						ClipboardManager clipboard2 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip2 = ClipData.newPlainText("clip_data",Url);
						clipboard2.setPrimaryClip(clip2);
						break;

					case 5:
						Utilities.downloadUsingDownloadManager(Url, getActivity());
						break;

					}

					return true;
				}
			};

			// An image inside a link is treated as an image, so it gets the image items and not
			// the link items.
			if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
					|| result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
				menu.setHeaderTitle(result.getExtra());
				Log.e("URL", "URL " + result.getExtra());
				menu.add(0, 1, 0, "Save image").setOnMenuItemClickListener(handler);
				menu.add(0, 2, 0, "Open image").setOnMenuItemClickListener(handler);
				menu.add(0, 3, 0, "Copy image URL").setOnMenuItemClickListener(handler);

			} else if (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
					|| result.getType() == WebView.HitTestResult.ANCHOR_TYPE) {
				menu.setHeaderTitle(result.getExtra());
				menu.add(0, 4, 0, "Copy link").setOnMenuItemClickListener(handler);
				menu.add(0, 5, 0, "Save link").setOnMenuItemClickListener(handler);

			}
		}  

	}  
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores only when this fragment object was paused earlier; a newly created instance
		// starts with an empty page.
		if (instance1 != null) {
			view_incognito.getSettings().setJavaScriptEnabled(true);
			view_incognito.restoreState(instance1);

		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// A fresh Bundle each time, so the restore always uses the latest paused state.
		instance1 = new Bundle();
		view_incognito.saveState(instance1);
	}

	/**
	 * Installed by webchrome and intercepts navigations inside the page. Matching uses endsWith on
	 * the whole URL, so ".../file.pdf?x=1" does not match and loads normally.
	 */
	class webClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view,
				final String url) {
			if(url.endsWith(".apk")||url.endsWith(".zip")||url.endsWith(".doc")||url.endsWith(".docx")||url.endsWith(".pdf")||url.endsWith(".xml")) 
			{
				// The time is taken when the link is intercepted, not when Yes is tapped.
				final String formattedDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("Message");
				builder.setMessage("Do you want to download this file?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) { 
						Utilities.downloadUsingDownloadManager(url,getActivity());
						dialog.dismiss();

						// The row is written with status "complete" as soon as Yes is tapped. The
						// audio and video branches below download with no dialog and write no row.
						db.open();
						db.insertDownload(url, formattedDate, "complete");
						db.close(); 

					} 
				});  
				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				// Returning true stops the WebView from navigating to the file URL itself.
				return true;
			}
			else if(url.endsWith(".mp3"))
			{
				Utilities.downloadUsingDownloadManager(url,getActivity());

				return true;
			}
			else if(url.endsWith(".mp4")||url.endsWith(".3gp"))
			{
				Utilities.downloadUsingDownloadManager(url,getActivity());

				return true;
			}
			
			// Any other URL except about:blank updates the shared URL, the tab label, the address
			// bar and the favicon, then returns false so the WebView loads it itself.
			if(!url.trim().equals("about:blank")) 
			{
			  Utilities.URLincognit=url;
			  int k = RhemaFragment_Incognito_Activity.mTabHost1.getCurrentTab();
			  Utilities.tabtextList1.get(k).setText(Utilities.URLincognit);			  
			  RhemaFragment_Incognito_Activity.url_incognito_edit.setText(Utilities.URLincognit);	
			  Utilities.showFavicon(Utilities.URLincognit,getActivity(),Utilities.faviconimageList1.get(k));				
			} 


			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Marks a load in progress so a later onPageFinished can tell whether it is done.
			loadingFinished = false;
			progres.setVisibility(View.VISIBLE);

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// When redirect is false, loadingFinished becomes true and the bar is hidden. When it
			// is true, the bar stays and redirect is cleared for the next page.
			if (!redirect) {
				loadingFinished = true;
			}
 
			if (loadingFinished && !redirect) { 

				
				progres.setVisibility(View.GONE);
				
				
				
			} else {
				redirect = false;
			}
		}
	}

	class webchrome extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			
			// While the current tab is in storeHomeSesion1, the WebView stays hidden and the
			// progress bar is not updated.
			if(Utilities.storeHomeSesion1.contains(""+RhemaFragment_Incognito_Activity.mTabHost1.getCurrentTab()))
			{
				view_incognito.setVisibility(View.GONE);
			}
			else
			{
				progres.setProgress(newProgress);

				// A value below 100 with the bar hidden marks a new load: the bar and WebView are
				// shown and a new webClient is installed. The bar is hidden again at exactly 100.
				if (newProgress < 100 && progres.getVisibility() == ProgressBar.GONE) { 
					progres.setVisibility(ProgressBar.VISIBLE);
					view_incognito.setVisibility(View.VISIBLE);
					view.setWebViewClient(new webClient());
				} else if (newProgress == 100) {
					progres.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

	}

	private SwipeRefreshLayout.OnRefreshListener refreshListen = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
		 
			// The Handler binds to the looper of the thread calling onRefresh. After 3000 ms the
			// spinner stops first and only then does the page reload, so the spinner stays off
			// during the load.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					swipeRefreshLayout.setRefreshing(false);
					view_incognito.reload();

				}
			}, 3000);
		}
	};

	   
	
}
