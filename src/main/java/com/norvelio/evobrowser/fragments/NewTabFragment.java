/*
 * Runs one browser tab as a fragment that shows either a WebView or a grid of speed-dial tiles,
 * and switches between them using static flags shared with RhemaFragmentActivity and Utilities
 * (checking, statusChkList, statuschecker, storeHomeSesion, tapopen). Text from the activity's
 * address bar, entered with the GO action or the Enter key, becomes either a direct address or a
 * search URL. That address is loaded, the address bar and tab label are updated, and a history row
 * is written through DBAdapter. webClient offers downloads for some file suffixes and logs other
 * navigations to history, while webchrome drives the progress bar. Speed-dial tiles come from
 * stored direct links, with a trailing "+" tile that opens an add dialog, and the static
 * boookMarkPage adds or removes the current URL as a bookmark.
 */
package com.norvelio.evobrowser.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.norvelio.evobrowser.AndroidFileDownloaderActivity;
import com.norvelio.evobrowser.R;
import com.norvelio.evobrowser.RhemaFragmentActivity;
import com.norvelio.evobrowser.bean.DirectLinkBean;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.ObservableWebView;
import com.norvelio.evobrowser.utilities.Utilities;
import com.fillr.browsersdk.Fillr;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Lint checks suppressed for the whole class: enabling JavaScript, touch listeners that never call
 * performClick, inflating with a null root, and the pattern-based SimpleDateFormat used for
 * history timestamps.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility", "InflateParams", "SimpleDateFormat"})
public class NewTabFragment extends Fragment {

    // Per-instance count that onCreateView raises once and stores in Utilities.tapopen under the
    // current tab index; onResume compares the stored value against 2 to decide whether to show
    // the page.
    private int counter = 0;
    // Static, so each onCreateView overwrites it; it and view below always refer to the views of
    // the fragment whose onCreateView ran most recently, and static code such as webchrome reaches
    // them through the class.
    public static LinearLayout speedDialLayout;
    public static ObservableWebView view;

    // Made visible in onPageStarted, fed 0–100 by webchrome, and hidden at progress 100 or when a
    // page finishes with no redirect pending.
    private ProgressBar loadingProgressBar;

    // Created in onCreateView before setDirectLink runs, because setDirectLink and the history
    // writes read from it; each write opens and closes the adapter around itself.
    private DBAdapter db;
    // Timestamp of the most recent history write, pattern day-month then 24-hour time, recomputed
    // at every save.
    private String formattedDate;
    private GridView gridView;
    private GridAdapter gridAdapter;
    private PopupWindow popupWindow;

    private SwipeRefreshLayout swipeRefreshLayout;
    private InputMethodManager imm;
    // loadingFinished and redirect together tell a redirect from a finished load:
    // shouldOverrideUrlLoading sets redirect when a new URL arrives while the previous load is
    // still unfinished, and onPageFinished keeps the progress bar up until a finish arrives with
    // redirect clear.
    boolean loadingFinished = true;
    boolean redirect = false;
    // Static, so the last address resolved by any tab's listeners, or by boookMarkPage, is seen by
    // all of them.
    private static String url;
    // WebView state captured in onPause and restored in onActivityCreated; it lives only as long
    // as this fragment object.
    private Bundle instance;
    // Fourteen bundled icons, matched by position to the first fourteen stored direct links; the
    // 14 limit in setDirectLink and the position > 13 test in getView both follow this length.
    private int[] drawableList = {R.drawable.facebook, R.drawable.twitter, R.drawable.google, R.drawable.gmail,
            R.drawable.myspace, R.drawable.skype, R.drawable.fliker, R.drawable.bing, R.drawable.pintrest,
            R.drawable.amazon, R.drawable.yahoo, R.drawable.wether, R.drawable.msn, R.drawable.ebay};

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null root, so the layout's root parameters are not tied to container;
        // the returned view is the fragment's root and is captured by the listeners below.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragmentlayout, null);
        db = new DBAdapter(getActivity());
        // permitAll turns off every StrictMode check, so disk and network work on the main thread
        // raises no policy violation; setThreadPolicy applies it to the calling thread from then
        // on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        StrictMode.setThreadPolicy(policy);

        speedDialLayout = (LinearLayout) v.findViewById(R.id.alternateview);
        // An empty historyURL makes boookMarkPage do nothing until a page is opened in this tab.
        Utilities.historyURL = "";


        loadingProgressBar = (ProgressBar) v.findViewById(R.id.progressC);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(refreshListen);
        // Stored in the static field, so this tab's WebView becomes the one used by static code
        // and the address-bar listener.
        view = (ObservableWebView) v.findViewById(R.id.rhemaview);



        view.getSettings().setJavaScriptEnabled(true);
        view.setVerticalScrollBarEnabled(true);
        view.setHorizontalScrollBarEnabled(true);
        // Wide viewport off with overview mode on fits pages to the screen width;
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, before going to the
        // network.
        view.getSettings().setUseWideViewPort(false);
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        view.getSettings().setSupportMultipleWindows(true);
        view.getSettings().setSupportZoom(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setRenderPriority(RenderPriority.HIGH);
        view.getSettings().setDatabaseEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setAppCacheEnabled(true);
        // counter is 0 for a new fragment, so after this line tapopen records 1 for the current
        // tab and statuschecker marks the tab as not yet used.
        counter++;
        view.requestFocus(View.FOCUS_DOWN);

        int k = RhemaFragmentActivity.mTabHost.getCurrentTab();
        Utilities.tapopen.put(k, (counter));
        Utilities.statuschecker.put(k, false);


        // Registers the WebView with the form-filling SDK and turns the SDK on; the GO and Enter
        // handlers register the view again before loading.
        Fillr.getInstance().trackWebView(view);
        Fillr.getInstance().setEnabled(true);

        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // setLayerType exists only from API 11, hence the version check; LAYER_TYPE_NONE leaves
        // rendering to the default path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        view.getSettings().setPluginState(PluginState.ON);


        gridView = (GridView) v.findViewById(R.id.grid);

        // Must come after db and gridView are assigned, since it reads links from the database and
        // sets the grid's adapter.
        setDirectLink();


        // checking means the tab shows its speed dial instead of the page.
        if (RhemaFragmentActivity.checking) {
            view.setVisibility(View.GONE);
            speedDialLayout.setVisibility(View.VISIBLE);
        }


        // Only the chrome client is installed here; webClient is installed later by onResume,
        // onFaviconClick or onProgressChanged, so the first navigations use WebView defaults.
        view.setWebChromeClient(new webchrome());

        // The address bar belongs to the activity, so each fragment's onCreateView replaces this
        // listener and the most recently created tab handles GO; returning false leaves the
        // editor's default action handling in place.
        RhemaFragmentActivity.enterurl.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                                          KeyEvent event) {
                // Only the GO action is handled; other editor actions fall through to the final
                // return.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    RhemaFragmentActivity.checking = false;
                    int k = RhemaFragmentActivity.mTabHost.getCurrentTab();
                    // Clearing this tab's flag makes onResume show the page rather than the
                    // speed dial.
                    RhemaFragmentActivity.statusChkList.set(k, false);
                    // Marks the current tab as used and toggleSoftInput flips the keyboard,
                    // typically hiding it after GO.
                    Utilities.statuschecker.put(RhemaFragmentActivity.mTabHost.getCurrentTab(), true);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    RhemaFragmentActivity.option_layout.setVisibility(View.INVISIBLE);

                    speedDialLayout.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);

                    // Blank input still switches from speed dial to the page, but loads nothing.
                    if (!RhemaFragmentActivity.enterurl.getText().toString().trim().equals("")) {
                        // While the tab index, as a string, is in storeHomeSesion,
                        // onProgressChanged forces the speed dial back on top, so it is removed
                        // before loading.
                        if (Utilities.storeHomeSesion.contains(RhemaFragmentActivity.mTabHost.getCurrentTab() + "")) {
                            Utilities.storeHomeSesion.remove(RhemaFragmentActivity.mTabHost.getCurrentTab() + "");
                        }

                        // v here is the fragment root captured from onCreateView, so this finds
                        // the same WebView again.
                        view = (ObservableWebView) v.findViewById(R.id.rhemaview);
                        Fillr.getInstance().trackWebView(view);
                        view.getSettings().setJavaScriptEnabled(true);
                        view.getSettings().setRenderPriority(RenderPriority.HIGH);
                        // A plain WebViewClient replaces any webClient, so links followed from
                        // this page are neither logged nor checked for download suffixes until
                        // webClient is installed again.
                        view.setWebViewClient(new WebViewClient());
                        view.requestFocus(View.FOCUS_DOWN);
                        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        view.getSettings().setSupportMultipleWindows(true);
                        view.getSettings().setSupportZoom(true);
                        view.getSettings().setBuiltInZoomControls(true);
                        view.getSettings().setAllowFileAccess(true);
                        view.getSettings().setRenderPriority(RenderPriority.HIGH);
                        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        view.getSettings().setPluginState(PluginState.ON);
                        WebSettings webSettings = view.getSettings();
                        webSettings.setDatabaseEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setAppCacheEnabled(true);
                        webSettings.setJavaScriptEnabled(true);


                        url = RhemaFragmentActivity.enterurl.getText().toString().trim();
                        // Input is treated as an address only when it begins with "https", "http"
                        // or "www", with or without "://"; all other text becomes a search query.
                        if (!(RhemaFragmentActivity.enterurl.getText().toString().trim().startsWith("https") || RhemaFragmentActivity.enterurl.getText().toString().trim().startsWith("http")
                                || RhemaFragmentActivity.enterurl.getText().toString().trim().startsWith("www"))) {


                            // Uri.encode escapes the query, so the input "cats dogs" is sent as
                            // q=cats%20dogs.
                            url = "https://www.google.com/search?q=" + Uri.encode(RhemaFragmentActivity.enterurl.getText().toString().trim());
                            Utilities.historyURL = url;


                            String title = RhemaFragmentActivity.enterurl.getText().toString().trim();
                            RhemaFragmentActivity.enterurl.setText(url.substring(url.indexOf(":") + 3));
                            view.loadUrl(url);
                            int k1 = RhemaFragmentActivity.mTabHost.getCurrentTab();
                            TextView tabtext1 = (TextView) RhemaFragmentActivity.mTabHost.getTabWidget().getChildAt(k1).findViewById(android.R.id.title);
                            Utilities.historyURL = "https://" + RhemaFragmentActivity.enterurl.getText().toString().trim();
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                // The tab label is the text between the first "." and ".com" of
                                // the search address, that is, the search host's middle label.
                                String address = url.substring(url.indexOf(".") + 1, url.indexOf(".com"));
                                tabtext1.setText(address);
                            } else {
                                tabtext1.setText(RhemaFragmentActivity.enterurl.getText().toString().trim());
                            }
                            // The history row stores the search URL with the typed query as its
                            // title.
                            saveSearchURL(Utilities.historyURL, title);
                        } else {
                            try {
                                if (!(url.startsWith("https://") || url.startsWith("http://")))
                                {
                                    url = "https://" + RhemaFragmentActivity.enterurl.getText().toString().trim();
                                    RhemaFragmentActivity.enterurl.setText(url.substring(url.indexOf(":") + 3));
                                    view.loadUrl(url);
                                    int k1 = RhemaFragmentActivity.mTabHost.getCurrentTab();
                                    TextView tabtext1 = (TextView) RhemaFragmentActivity.mTabHost.getTabWidget().getChildAt(k1).findViewById(android.R.id.title);
                                    Utilities.historyURL = "https://" + RhemaFragmentActivity.enterurl.getText().toString().trim();
                                    if (url.startsWith("http://") || url.startsWith("https://")) {
                                        // siteName shortens the address to a label and falls back
                                        // to the host when no ".com" follows the first dot.
                                        String address = siteName(url);
                                        tabtext1.setText(address);
                                    } else {
                                        tabtext1.setText(RhemaFragmentActivity.enterurl.getText().toString().trim());
                                    }
                                    Utilities.historyURL = "https://" + RhemaFragmentActivity.enterurl.getText().toString().trim();
                                    // This history title is the address without its scheme, as
                                    // shown in the address bar.
                                    saveSearchURL(url, RhemaFragmentActivity.enterurl.getText().toString().trim());
                                } else {
                                    // The address already has a scheme; saveSearchURL writes its
                                    // one history row with the URL as its title.
                                    view.loadUrl(url);
                                    RhemaFragmentActivity.enterurl.setText(url.substring(url.indexOf(":") + 3));
                                    Utilities.historyURL = url;
                                    saveSearchURL(url, url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        // k is the tab index taken when GO was pressed; that tab's entry in
                        // tabtextList shows the full historyURL with scheme.
                        Utilities.tabtextList.get(k).setText(Utilities.historyURL);
                    }

                }
                return false;
            }
        });

        // Any touch on the page clears the speed-dial flags for the current tab, so a later
        // onResume shows the page; returning false lets the WebView handle the touch itself for
        // scrolling and links.
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                Utilities.statuschecker.put(RhemaFragmentActivity.mTabHost.getCurrentTab(), true);
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                RhemaFragmentActivity.checking = false;
                int k = RhemaFragmentActivity.mTabHost.getCurrentTab();
                RhemaFragmentActivity.statusChkList.set(k, false);

                switch (ev.getAction()) {
                    case MotionEvent.ACTION_UP:
                    // Requesting focus on press and release lets form fields in the page take
                    // keyboard input; a scroll action makes the view unfocusable again.
                    case MotionEvent.ACTION_DOWN:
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
        // Set on the fragment root; every Enter key event is consumed, including those with blank
        // input, while all other keys return false and pass on.
        v.setOnKeyListener(new OnKeyListener() {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int k;
                if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Utilities.statuschecker.put(RhemaFragmentActivity.mTabHost.getCurrentTab(), true);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    if (!RhemaFragmentActivity.enterurl.getText().toString().trim().equals("")) {
                        // v here is the onKey parameter, the root view this listener is set on, so
                        // the search for the WebView starts from it.
                        view = (ObservableWebView) v.findViewById(R.id.rhemaview);
                        Fillr.getInstance().trackWebView(view);

                        view.getSettings().setJavaScriptEnabled(true);

                        WebSettings webSettings = view.getSettings();
                        int k1 = RhemaFragmentActivity.mTabHost.getCurrentTab();
                        TextView tabtext = (TextView) RhemaFragmentActivity.mTabHost.getTabWidget().getChildAt(k1).findViewById(android.R.id.title);
                        // The label first shows the raw input; the address branch below replaces
                        // it with siteName's result.
                        tabtext.setText(RhemaFragmentActivity.enterurl.getText().toString().trim());
                        webSettings.setDatabaseEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setAppCacheEnabled(true);
                        webSettings.setJavaScriptEnabled(true);
                        view.getSettings().setRenderPriority(RenderPriority.HIGH);
                        view.setWebViewClient(new WebViewClient());
                        view.requestFocus(View.FOCUS_DOWN);
                        view.getSettings().setRenderPriority(RenderPriority.HIGH);

                        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                        if ((RhemaFragmentActivity.enterurl.getText().toString().trim().startsWith("https") || RhemaFragmentActivity.enterurl.getText().toString().trim().startsWith("http")
                                || RhemaFragmentActivity.enterurl.getText().toString().trim().startsWith("www"))) {
                            if ((RhemaFragmentActivity.enterurl.getText().toString().trim().startsWith("https") || RhemaFragmentActivity.enterurl.getText().toString().trim().startsWith("http"))) {
                                url = RhemaFragmentActivity.enterurl.getText().toString().trim();
                            } else {
                                url = "https://" + RhemaFragmentActivity.enterurl.getText().toString().trim();
                            }
                            RhemaFragmentActivity.enterurl.setText(url.substring(url.indexOf(":") + 3));
                            view.loadUrl(url);
                            k1 = RhemaFragmentActivity.mTabHost.getCurrentTab();
                            tabtext = (TextView) RhemaFragmentActivity.mTabHost.getTabWidget().getChildAt(k1).findViewById(android.R.id.title);
                            Utilities.historyURL = url;
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                String address = siteName(url);
                                tabtext.setText(address);
                            } else {
                                tabtext.setText(RhemaFragmentActivity.enterurl.getText().toString().trim());
                            }
                            // History is written directly here with the fixed title "test" instead
                            // of going through saveSearchURL.
                            formattedDate = new SimpleDateFormat("dd-MM HH:mm").format(Calendar.getInstance().getTime());
                            db.open();
                            db.insertUrl(Utilities.historyURL, formattedDate, "test");
                            db.close();

                        } else {
                            // Search path: the label is set to the address-bar text, which is the
                            // search URL without its scheme.
                            url = "https://www.google.com/search?q=" + Uri.encode(RhemaFragmentActivity.enterurl.getText().toString().trim());
                            Utilities.historyURL = url;
                            RhemaFragmentActivity.enterurl.setText(url.substring(url.indexOf(":") + 3));
                            view.loadUrl(url);
                            k1 = RhemaFragmentActivity.mTabHost.getCurrentTab();
                            tabtext = (TextView) RhemaFragmentActivity.mTabHost.getTabWidget().getChildAt(k1).findViewById(android.R.id.title);
                            tabtext.setText(RhemaFragmentActivity.enterurl.getText().toString().trim());
                            formattedDate = new SimpleDateFormat("dd-MM HH:mm").format(Calendar.getInstance().getTime());
                            db.open();
                            db.insertUrl(Utilities.historyURL, formattedDate, "test");
                            db.close();

                        }
                        k = RhemaFragmentActivity.mTabHost.getCurrentTab();
                        Utilities.tabtextList.get(k).setText(Utilities.historyURL);
                    }
                    // Consumes Enter so the key goes no further.
                    return true;

                }
                return false;

            }

        });

        registerForContextMenu(view);
        return v;
    }

    //---------------------favicon pressed---------------
    private void onFaviconClick(String _url, String _title) {
        // Opens a speed-dial tile: it marks the tab as browsing and writes history with the tile's
        // title, then loads the tile's URL through webClient. It also closes the tab and option
        // layouts if their tags are "1", and removes the tab from storeHomeSesion.
        Utilities.statuschecker.put(RhemaFragmentActivity.mTabHost.getCurrentTab(), true);
        Utilities.historyURL = _url;

        view.setVisibility(View.VISIBLE);
        speedDialLayout.setVisibility(View.GONE);

        RhemaFragmentActivity.checking = false;
        int k = RhemaFragmentActivity.mTabHost.getCurrentTab();
        RhemaFragmentActivity.statusChkList.set(k, false);

        saveSearchURL(Utilities.historyURL, _title);

        // The address bar shows the URL from just past "://"; the full URL goes to the tab text
        // list and to the loader.
        RhemaFragmentActivity.enterurl.setText(Utilities.historyURL.substring(Utilities.historyURL.indexOf(":") + 3));

        Utilities.tabtextList.get(k).setText(Utilities.historyURL);
        view.setWebViewClient(new webClient());
        view.loadUrl(Utilities.historyURL);
        // A tag of "1" means the layout is showing; it is hidden and the tag is reset to "0" so
        // the next toggle opens it again.
        if (RhemaFragmentActivity.tag.equals("1")) {
            RhemaFragmentActivity.tabLayout.setVisibility(View.GONE);
            RhemaFragmentActivity.tag = "0";
        }
        if (RhemaFragmentActivity.tag1.equals("1")) {
            RhemaFragmentActivity.option_layout.setVisibility(View.GONE);
            RhemaFragmentActivity.tag1 = "0";
        }

        // Dropping the tab index from storeHomeSesion stops onProgressChanged from hiding the page
        // during this load.
        if (Utilities.storeHomeSesion.contains(RhemaFragmentActivity.mTabHost.getCurrentTab() + "")) {
            Utilities.storeHomeSesion.remove(RhemaFragmentActivity.mTabHost.getCurrentTab() + "");
        }

    }


    //============================================OverRidin_Context_menu_onBrowser==================================

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Runs for the WebView registered with registerForContextMenu in onCreateView; the menu
        // depends on what was under the long press.
        super.onCreateContextMenu(menu, v, menuInfo);

        if (v instanceof WebView) {
            // The hit test is taken when the menu is built and is captured by the handler, so a
            // click acts on that target even if the page has changed.
            final WebView.HitTestResult result = ((WebView) v).getHitTestResult();

            MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // For image hits the extra is the image source URL; for anchor hits it is the
                    // link target.
                    String Url = result.getExtra();
                    switch (item.getItemId()) {
                        // A base64 PNG data URI cannot go to the download manager, so it is passed
                        // whole to the downloader activity under "decode_image"; any other URL is
                        // queued with the download manager.
                        case 1:// Save Image
                            if (Url.startsWith("data:image/png;base64,")) {
                                Intent i = new Intent(getActivity(), AndroidFileDownloaderActivity.class);
                                i.putExtra("decode_image", Url);
                                startActivity(i);
                            } else {
                                Utilities.downloadUsingDownloadManager(Url, getActivity());
                            }
                            break;

                        // Opens the image in this same WebView and records it as the current
                        // history URL without writing a history row.
                        case 2:

                            Utilities.historyURL = Url;
                            view.loadUrl(Url);
                            break;
                        // Cases 3 and 4 both put the hit-test extra on the clipboard under the
                        // label "clip_data".
                        case 3:// Copy image URL
                        {
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("clip_data", Url);
                            clipboard.setPrimaryClip(clip);
                            break;
                        }
                        case 4:
                        {
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("clip_data", Url);
                            clipboard.setPrimaryClip(clip);
                            break;
                        }
                        // Queues the link target with the download manager without a prompt.
                        case 5:// Save
                            Utilities.downloadUsingDownloadManager(Url, getActivity());
                            break;
                    }
                    return true;
                }
            };

            // Image hits get items 1–3 and link hits get items 4–5; other hit types, such as plain
            // text, add no items.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // Menu options for an image.
                //set the header title to the image url
                menu.setHeaderTitle(result.getExtra());
                // Logs the image URL at error level each time the menu opens on an image.
                Log.e("URL", "URL " + result.getExtra());
                menu.add(0, 1, 0, "Save image").setOnMenuItemClickListener(handler);
                menu.add(0, 2, 0, "Open image").setOnMenuItemClickListener(handler);
                menu.add(0, 3, 0, "Copy image URL").setOnMenuItemClickListener(handler);
            } else if (result.getType() == WebView.HitTestResult.ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                // Menu options for a hyperlink.
                //set the header title to the link url
                menu.setHeaderTitle(result.getExtra());
                menu.add(0, 4, 0, "Copy link").setOnMenuItemClickListener(handler);
                menu.add(0, 5, 0, "Save link").setOnMenuItemClickListener(handler);
            }


        }
    }

    //****************************Saving *Instance***********************************************************************
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so view exists; a Bundle saved by an earlier onPause on this
        // same fragment object is restored into the WebView.
        super.onActivityCreated(savedInstanceState);
        if (instance != null) {
            view.getSettings().setJavaScriptEnabled(true);
            view.restoreState(instance);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A new Bundle on each pause replaces the previous one, so only the latest state is kept.
        instance = new Bundle();
        view.saveState(instance);

    }

    // Writes one history row with the current timestamp, opening and closing the database around
    // the insert, and updates formattedDate as a side effect.
    private void saveSearchURL(String url, String title) {
        formattedDate = new SimpleDateFormat("dd-MM HH:mm").format(Calendar.getInstance().getTime());
        db.open();
        db.insertUrl(url, formattedDate, title);
        db.close();
    }

    @Override
    public void onResume() {
        // Two visibility checks run in order and the statusChkList check decides the result; then
        // a "url" extra in the activity's launch intent may override both.
        super.onResume();

        // In speed-dial mode the page is hidden; otherwise tapopen must hold an entry for the
        // current tab, since unboxing a missing entry throws.
        if (RhemaFragmentActivity.checking) {
            view.setVisibility(View.GONE);
            speedDialLayout.setVisibility(View.VISIBLE);
        } else {
            int k = RhemaFragmentActivity.mTabHost.getCurrentTab();
            // A tapopen value of 2 or more shows the page and copies its current URL into the
            // address bar.
            if (Utilities.tapopen.get(k) >= 2) {
                view.setVisibility(View.VISIBLE);
                view.onResume();
                Utilities.historyURL = view.getUrl();
                RhemaFragmentActivity.enterurl.setText(Utilities.historyURL);
                speedDialLayout.setVisibility(View.GONE);
            }
        }


        // This check runs after the one above and decides the final visibility. A set status flag
        // shows the speed dial; otherwise the page is shown with webClient installed.
        // statusChkList must hold an entry for the current tab, or get throws.
        int k = RhemaFragmentActivity.mTabHost.getCurrentTab();
        if (RhemaFragmentActivity.statusChkList.get(k)) {
            view.setVisibility(View.GONE);
            speedDialLayout.setVisibility(View.VISIBLE);
        } else {
            speedDialLayout.setVisibility(View.GONE);
            view.setWebViewClient(new webClient());
            view.setVisibility(View.VISIBLE);
            view.onResume();
            Utilities.historyURL = view.getUrl();
            RhemaFragmentActivity.enterurl.setText(Utilities.historyURL);
        }

        // Reads the launching intent each time the fragment resumes; Utilities.openurl going from
        // 0 to 1 makes the extra load only once, not on every resume.
        try {
            Intent intent = getActivity().getIntent();
            Bundle b = intent.getExtras();
            if (b != null) {
                String url = b.getString("url");


                if (url != null) {
                    // Only non-empty http or https URLs, checked without regard to case, are
                    // loaded from the intent.
                    if (!url.equals("") && isWebUrl(url)) {
                        if (Utilities.openurl == 0) {
                            Utilities.historyURL = url;
                            view.setVisibility(View.VISIBLE);
                            speedDialLayout.setVisibility(View.GONE);
                            RhemaFragmentActivity.enterurl.setText(Utilities.historyURL.substring(Utilities.historyURL.indexOf(":") + 3));
                            view.loadUrl(url);
                            Utilities.openurl = 1;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // The tab label: the part between the first "." and ".com" ("google" for https://www.google.com),
    // or the host where the address has no such part.
    private static String siteName(String url) {
        // Example: with the first "." at index 11 and ".com" at 16, the label is the substring
        // from 12 to 16. If the first dot is the one in ".com", start exceeds end, and if ".com"
        // is absent, end is -1; both cases fall back to the parsed host.
        int start = url.indexOf(".") + 1, end = url.indexOf(".com");
        return start <= end ? url.substring(start, end) : Uri.parse(url).getHost();
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        // Input without a scheme, such as text starting "www", parses with a null scheme and is
        // rejected.
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    //====================================Book_Mark_Process==================================================
    public static void boookMarkPage(Context context) {

        // Acts as a toggle on the current historyURL: if any bookmark row holds that URL, every
        // such row is deleted, otherwise one row is inserted. Column 1 of the cursor is read as
        // the URL and column 0 as the row key passed to delete, and nothing happens when
        // historyURL is empty.
        Utilities.statuschecker.put(RhemaFragmentActivity.mTabHost.getCurrentTab(), true);
        if (!Utilities.historyURL.equals("")) {
            DBAdapter db = new DBAdapter(context);

            url = Utilities.historyURL;
            boolean status = false;
            db.open();
            Cursor c = db.getAllBookmarkUrl();
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String bookmark_string = c.getString(1);
                if (bookmark_string.equals(Utilities.historyURL)) {
                    status = true;
                    db.deletebookmark_record(c.getString(0));    // it will remove if already present.
                }
                c.moveToNext();
            }
            c.close();
            if (!status) {
                db.insertUrl_bookmark(url);// inserttion in db ..
            }
            db.close();
        }
    }
//==================================overide WebViewClient()================================================

    class webClient extends WebViewClient {
        /**
         * Returning true means the URL was handled here and the WebView does not load it; false
         * lets the WebView load it. Suffixes are matched at the very end of the URL, so ".pdf?x=1"
         * is not treated as a download.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean check = true;
            if (url.endsWith(".apk") || url.endsWith(".zip") || url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".pdf") || url.endsWith(".xml")) {

                // Archives and documents ask before downloading, while mp3, mp4 and 3gp URLs start
                // downloading at once.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Message");
                builder.setMessage("Do you want to download this file?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utilities.downloadUsingDownloadManager(url, getActivity());
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            } else if (url.endsWith(".mp3")) {
                Utilities.downloadUsingDownloadManager(url, getActivity());
            } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
                Utilities.downloadUsingDownloadManager(url, getActivity());
            } else {
                // A new URL arriving before the previous load finished counts as a redirect, which
                // keeps the progress bar up through the chain.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                // about:blank is never written to history or shown in the address bar.
                if (!url.trim().equals("about:blank")) {
                    try {
                        Utilities.historyURL = url;
                        int k = RhemaFragmentActivity.mTabHost.getCurrentTab();
                        Utilities.tabtextList.get(k).setText(Utilities.historyURL);
                        // Each followed link writes a history row whose title is the URL itself.
                        saveSearchURL(Utilities.historyURL, Utilities.historyURL);
                        RhemaFragmentActivity.enterurl.setText(Utilities.historyURL.substring(Utilities.historyURL.indexOf(":") + 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Normal pages return false so the WebView navigates to them itself.
                check = false;
            }
            return check;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Marks the load as unfinished so a URL override arriving before onPageFinished is
            // counted as a redirect.
            loadingFinished = false;
            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Example: page A starts and redirects to B, so redirect becomes true. A's finish then
            // leaves loadingFinished false, keeps the bar and clears redirect. B's finish sets
            // loadingFinished true and hides the bar.
            if (!redirect) {
                loadingFinished = true;
            }

            if (loadingFinished && !redirect) {
                loadingProgressBar.setVisibility(View.GONE);
            } else {
                redirect = false;
            }
        }

    }


    //==================================over Ride Web_ChromeView()==================================================
    class webchrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // While this tab's index is in storeHomeSesion, the speed dial stays on top and
            // progress is ignored. The WebView parameter hides the static field, so the field is
            // named through the class.
            if (Utilities.storeHomeSesion.contains(RhemaFragmentActivity.mTabHost.getCurrentTab() + "")) {
                NewTabFragment.view.setVisibility(View.GONE);
                speedDialLayout.setVisibility(View.VISIBLE);
            } else {

                // In this branch view is the callback parameter; when a new load starts while the
                // bar is hidden, the page is shown and webClient is installed so later links are
                // intercepted.
                if (progress < 100 && loadingProgressBar.getVisibility() == ProgressBar.GONE) {
                    view.setVisibility(View.VISIBLE);
                    speedDialLayout.setVisibility(View.GONE);
                    view.setWebViewClient(new webClient());
                }
                // Progress runs from 0 to 100, and the bar is hidden at 100 whatever the
                // page-finish callbacks have done.
                loadingProgressBar.setProgress(progress);
                if (progress == 100) {
                    loadingProgressBar.setVisibility(ProgressBar.GONE);
                }
            }
        }


        /**
         * This and onReceivedTitle only call the superclass; icons and titles are not used by this
         * fragment.
         */
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }

    // The spinner stays up for 3000 ms after the swipe, and only then stops and reloads the page;
    // the Handler posts to the thread that called onRefresh.
    private SwipeRefreshLayout.OnRefreshListener refreshListen = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                    view.reload();
                }
            }, 3000);    }   };

    // Rebuilds the whole tile list from the database on each call. The first fourteen rows get
    // bundled icons by position, later rows with a title get a generated initial-letter bitmap,
    // and later rows with an empty title keep whatever bitmap the bean holds. A blank "+" tile is
    // appended and a new GridAdapter replaces the old one.
    public void setDirectLink() {
        ArrayList<DirectLinkBean> directLinks = db.getDirectLink();

        // this code will get height and width of the facebook icon bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource reads only the image size into options and
        // allocates no pixels, so generated tiles match the bundled icon's size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.facebook, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        for (int i = 0; i < directLinks.size(); i++) {
            // Positions 0–13 index drawableList, which has exactly fourteen entries.
            if (i < 14) {
                DirectLinkBean bean = directLinks.get(i);
                bean.setBitmap(BitmapFactory.decodeResource(getActivity().getResources(), drawableList[i]));
            } else {
                DirectLinkBean bean = directLinks.get(i);
                if (bean.getTitle().length() > 0) {
                    bean.setBitmap(getBitmapFromText(imageHeight, imageWidth, String.valueOf(bean.getTitle().charAt(0)).toUpperCase()));
                }
            }
        }
        // The "+" tile has an empty title and URL, which is how the grid's click handler
        // recognises it and opens showPopup.
        DirectLinkBean bean = new DirectLinkBean();
        bean.setBitmap(getBitmapFromText(imageHeight, imageWidth, "+"));
        bean.setTitle("");
        bean.setUrl("");
        directLinks.add(bean);
        gridAdapter = new GridAdapter(directLinks);
        gridView.setAdapter(gridAdapter);
    }

    private class GridAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<DirectLinkBean> list;
        /**
         * Overwritten on every getView call; each inflated row gets its own holder and is never
         * reused.
         */
        private ViewHolder viewHolder;

        public GridAdapter(ArrayList<DirectLinkBean> list) {
            this.list = list;
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view passed in is ignored.
            view = layoutInflater.inflate(R.layout.grid_row_directlink, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.img = (CircleImageView) view.findViewById(R.id.favicon);
            viewHolder.titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            // Same 14-entry boundary as setDirectLink: only positions 14 and above, short of the
            // trailing add tile, get the grey border and the long-press removal prompt.
            if (position > 13 && position < list.size() - 1) {
                viewHolder.img.setBorderWidth(6);
                viewHolder.img.setBorderColor(Color.parseColor("#B5B5B5"));
                viewHolder.img.setBorderOverlay(true);
                viewHolder.img.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Do you want to remove this from speed dial ?");
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // position is the index captured at bind time; the row is deleted
                                // from the database by id, removed from the list, and
                                // notifyDataSetChanged rebinds every row with fresh positions.
                                db.removeSpeedDial(list.get(position).getId());
                                list.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        return false;
                    }
                });
            }
            try {
                // Capitalises the first letter, so "news" becomes "News"; an empty title, as on
                // the "+" tile, makes substring throw and the raw title is shown instead.
                String upperString = list.get(position).getTitle().substring(0, 1).toUpperCase() + list.get(position).getTitle().substring(1);
                viewHolder.titleTxt.setText(upperString);
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.titleTxt.setText(list.get(position).getTitle());
            }
            viewHolder.img.setImageBitmap(list.get(position).getBitmap());
            // Selecting the TextView lets a title set to marquee ellipsizing scroll without focus.
            viewHolder.titleTxt.setSelected(true);
            viewHolder.img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tile whose title and URL are both blank opens the add dialog; any other
                    // tile is opened as a page.
                    if (list.get(position).getTitle().trim().equals("") && list.get(position).getUrl().trim().equals("")) {
                        showPopup();
                    } else {
                        onFaviconClick(list.get(position).getUrl(), list.get(position).getTitle());
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            CircleImageView img;
            TextView titleTxt;
        }
    }

    // Draws the text in 55 px white, centred over a fill with a random opaque colour, so generated
    // tiles change colour each time setDirectLink rebuilds them. The baseline sits at half the
    // height plus a fifth: for a 100 px tile it lands at y = 70.
    private Bitmap getBitmapFromText(int heightPixels, int widthPixels, String text) {
        Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Random rnd = new Random();
        paint.setARGB(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(10.0f, 0.0f, 2.0f, Color.BLACK);
        canvas.drawPaint(paint);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(55);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, widthPixels / 2.0f, (heightPixels / 2.0f) + (heightPixels / 5.0f), paint);
        return bitmap;
    }

    // Shows a dialog for adding a speed-dial tile. A save needs a non-empty title and URL that
    // pass Utilities.isValidUrl; a URL already stored, compared after trimming, shows a toast
    // instead of inserting. Either way the dialog closes and the grid is rebuilt.
    void showPopup() {
        final EditText titleTxt, urlTxt;
        TextView erroTxt, saveBtn;
        ImageView cancle;

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.speed_dial_popup);
        // The window size is set after setContentView so the dialog spans the full screen width;
        // the transparent background lets the layout's own background show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(cd);

        titleTxt = (EditText) dialog.findViewById(R.id.titleTxt);
        urlTxt = (EditText) dialog.findViewById(R.id.urlTxt);
        erroTxt = (TextView) dialog.findViewById(R.id.erroTxt);
        saveBtn = (TextView) dialog.findViewById(R.id.saveBtn);
        cancle = (ImageView) dialog.findViewById(R.id.dialog_cancel);

        saveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = titleTxt.getText().toString().trim();
                String url = urlTxt.getText().toString().trim();
                if (!title.equals("") && !url.equals("")) {
                    if (Utilities.isValidUrl(url)) {
                        // Reads every stored link to find a duplicate; the loop stops at the first
                        // match.
                        ArrayList<DirectLinkBean> directLinks = db.getDirectLink();
                        boolean tag = false;
                        for (DirectLinkBean bean : directLinks) {
                            if (bean.getUrl().trim().equals(url)) {
                                tag = true;
                                Toast.makeText(getActivity(), "already added to spead dial.", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        if (!tag) {
                            db.setDirectLink(url, title); // inserting in data-base .
                        }
                        dialog.dismiss();
                        // Rebuilding places the new tile before the trailing "+" tile.
                        setDirectLink();
                    } else {
                        erroTxt.setText("Invalid url \n Url should start with https://");
                    }
                } else if (title.equals("")) {
                    erroTxt.setText("Title required.");
                } else if (url.equals("")) {
                    erroTxt.setText("Url required.");
                } else {
                    erroTxt.setText("Enter Title & Url.");
                }
            }
        });

        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
