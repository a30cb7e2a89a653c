package com.norvelio.evobrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelio.evobrowser.fragments.NewTabFragment;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** The downloads screens, downloads started from a page, its context menu, the downloader screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends BrowserHost {

	@Before
	public void runTasksInline() {
		// AsyncTask work runs where it is started; its onPostExecute still waits for idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static DownloadManager downloads() {
		return RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
	}

	static File downloadsDir() {
		return new File(Environment.getExternalStorageDirectory(), "downloads");
	}

	/** The texts of the given views in each row the list shows. */
	static String[][] rows(ListView list, int... ids) {
		String[][] rows = new String[list.getAdapter().getCount()][ids.length];
		for (int r = 0; r < rows.length; r++) {
			View row = list.getAdapter().getView(r, null, list);
			for (int c = 0; c < ids.length; c++) {
				rows[r][c] = ((TextView) row.findViewById(ids[c])).getText().toString();
			}
		}
		return rows;
	}

	/** The chooser's target, checked to be a viewer of <external storage>/downloads/name. */
	static void assertOffersViewer(Activity from, String name, String type) {
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, target.getAction());
		assertEquals(Uri.fromFile(new File(downloadsDir(), name)), target.getData());
		assertEquals(type, target.getType());
	}

	/**
	 * What the system DownloadManager gives as the last-modified time of its first download. Under
	 * Robolectric the column is not served (index -1) and the cursor answers "Unknown ColumnIndex -1".
	 */
	static String lastModified() {
		Cursor c = downloads().query(new DownloadManager.Query());
		assertTrue(c.moveToFirst());
		return c.getString(c.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));
	}

	static long enqueue(String url, int status) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(Uri.parse(url).getLastPathSegment());
		shadowOf(request).setStatus(status);
		return downloads().enqueue(request);
	}

	// The Downloads screen lists the system downloads (newest first) and a tap offers the file
	// to a viewer of its type.
	@Test
	public void downloadsScreenListsSystemDownloads() {
		enqueue("https://example.com/f/report.pdf", DownloadManager.STATUS_SUCCESSFUL);
		enqueue("https://example.com/f/song.mp3", DownloadManager.STATUS_FAILED);
		RhemaFragmentActivity browser = openBrowser();
		clickMenu(browser, R.id.downloadsTxt);
		RhemaDownloadFragment screen = follow(browser, RhemaDownloadFragment.class);

		ListView list = (ListView) screen.findViewById(R.id.fragmentList_download);
		String[][] shown = rows(list, R.id.fileName, R.id.date, R.id.status);
		String time = lastModified();
		assertArrayEquals(new String[][] { { "song.mp3", time, "FAILED" }, { "report.pdf", time, "SUCCESSFULL" } }, shown);
		assertEquals(View.GONE, screen.findViewById(R.id.noDownloads).getVisibility());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertOffersViewer(screen, "song.mp3", "audio/mpeg");
	}

	// The About screen (from the option bar) shows the same list; Clear All empties the shown list, shows
	// noDownloads and drops the app's download records.
	@Test
	public void aboutScreenListClearedByClearAll() {
		enqueue("https://example.com/f/report.pdf", DownloadManager.STATUS_RUNNING);
		RhemaFragmentActivity browser = openBrowser();
		new DBAdapter(browser).insertDownload("image_1.png", "01-01-2026 10:00", "Completed");
		browser.findViewById(R.id.rhemasettings).performClick();
		idle();
		browser.findViewById(R.id.ll_about_us).performClick();
		idle();
		RhemaAboutFragment about = follow(browser, RhemaAboutFragment.class);
		assertEquals("About Us", ((TextView) about.findViewById(R.id.texttitle)).getText().toString());
		ListView list = (ListView) about.findViewById(R.id.fragmentList_download);
		assertArrayEquals(new String[][] { { "report.pdf", "RUNNING" } }, rows(list, R.id.fileName, R.id.status));

		about.findViewById(R.id.clearAll).performClick();
		idle();
		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, about.findViewById(R.id.noDownloads).getVisibility());
		assertEquals(0, new DBAdapter(about).getAllDownloadUrl().getCount());
	}

	/** Opens the first speed-dial tile, which installs the tab's WebViewClient, and returns it. */
	static WebViewClient openTile(RhemaFragmentActivity browser) {
		GridView grid = (GridView) browser.findViewById(R.id.grid);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.favicon).performClick();
		idle();
		return shadowOf(NewTabFragment.view).getWebViewClient();
	}

	/** The requests the system DownloadManager holds, oldest first. */
	static List<DownloadManager.Request> requests() {
		List<DownloadManager.Request> list = new ArrayList<>();
		Cursor c = downloads().query(new DownloadManager.Query());
		while (c.moveToNext()) {
			list.add(shadowOf(downloads()).getRequest(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))));
		}
		return list;
	}

	static void assertRequest(DownloadManager.Request request, String url, String name) {
		assertEquals(Uri.parse(url), shadowOf(request).getUri());
		assertEquals(name, shadowOf(request).getTitle().toString());
		assertEquals(Uri.fromFile(new File(downloadsDir(), name)), shadowOf(request).getDestination());
	}

	// A .pdf link asks first; Yes enqueues it titled with its name into <external storage>/downloads.
	@Test
	public void pdfLinkAsksThenDownloads() {
		RhemaFragmentActivity browser = openBrowser();
		WebViewClient client = openTile(browser);
		String url = "https://example.com/files/report.pdf";
		assertTrue(client.shouldOverrideUrlLoading(NewTabFragment.view, url));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to download this file?", shadowOf(dialog).getMessage().toString());
		assertTrue(requests().isEmpty());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, requests().size());
		assertRequest(requests().get(0), url, "report.pdf");
	}

	// Every asking extension shows the question, and No enqueues nothing.
	@Test
	public void askingLinksDownloadNothingOnNo() {
		RhemaFragmentActivity browser = openBrowser();
		WebViewClient client = openTile(browser);
		for (String ext : new String[] { "apk", "zip", "doc", "docx", "xml" }) {
			assertTrue(client.shouldOverrideUrlLoading(NewTabFragment.view, "https://example.com/f." + ext));
			idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(ext, dialog.isShowing());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			assertFalse(ext, dialog.isShowing());
		}
		assertTrue(requests().isEmpty());
	}

	// Media links (.mp3, .mp4, .3gp) are enqueued at once without a question.
	@Test
	public void mediaLinksDownloadAtOnce() {
		RhemaFragmentActivity browser = openBrowser();
		WebViewClient client = openTile(browser);
		String[] names = { "song.mp3", "clip.mp4", "call.3gp" };
		for (String name : names) {
			assertTrue(client.shouldOverrideUrlLoading(NewTabFragment.view, "https://example.com/m/" + name));
			idle();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(3, requests().size());
		for (int i = 0; i < names.length; i++) {
			assertRequest(requests().get(i), "https://example.com/m/" + names[i], names[i]);
		}
	}

	// Any other link loads as a page and updates the address bar, the tab title and history.
	@Test
	public void otherLinkLoadsAsPage() {
		RhemaFragmentActivity browser = openBrowser();
		WebViewClient client = openTile(browser);
		String url = "https://example.com/news/page.html";
		assertFalse(client.shouldOverrideUrlLoading(NewTabFragment.view, url));
		idle();
		assertTrue(requests().isEmpty());
		assertEquals("example.com/news/page.html", RhemaFragmentActivity.enterurl.getText().toString());
		assertEquals(url, Utilities.tabtextList.get(0).getText().toString());
		Cursor c = new DBAdapter(browser).getAllUrl();
		assertTrue(c.moveToLast());
		assertEquals(url, c.getString(1));
		c.close();
	}

	/** Long-presses the tab's page on a hit of the given type, as Android builds the context menu. */
	static AlertDialog contextMenu(int type, String url) {
		shadowOf(NewTabFragment.view).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
		assertTrue(NewTabFragment.view.showContextMenu());
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the named item of a context menu built for a fresh long press. */
	static void clickItem(int type, String url, String item) {
		AlertDialog menu = contextMenu(type, url);
		shadowOf(menu).clickOnItem(items(menu).indexOf(item));
		idle();
	}

	/** The titles of the menu's items, as its list shows them. */
	static List<String> items(AlertDialog menu) {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
			items.add(menu.getListView().getAdapter().getItem(i).toString());
		}
		return items;
	}

	static String clipboardText() {
		ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	// A long press on an image offers Save, Open and Copy URL, and each does its work.
	@Test
	public void imageContextMenu() {
		RhemaFragmentActivity browser = openBrowser();
		openTile(browser);
		String url = "https://example.com/i/cat.jpg";
		for (int type : new int[] { WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE }) {
			AlertDialog menu = contextMenu(type, url);
			assertEquals(url, shadowOf(menu).getTitle().toString());
			assertEquals(Arrays.asList("Save image", "Open image", "Copy image URL"), items(menu));
			menu.dismiss();
		}
		clickItem(WebView.HitTestResult.IMAGE_TYPE, url, "Copy image URL");
		assertEquals(url, clipboardText());
		clickItem(WebView.HitTestResult.IMAGE_TYPE, url, "Save image");
		assertEquals(1, requests().size());
		assertRequest(requests().get(0), url, "cat.jpg");
		clickItem(WebView.HitTestResult.IMAGE_TYPE, url, "Open image");
		assertEquals(url, shadowOf(NewTabFragment.view).getLastLoadedUrl());
	}

	// A long press on a link (plain or around an element) offers Copy link and Save link.
	@Test
	public void linkContextMenu() {
		RhemaFragmentActivity browser = openBrowser();
		openTile(browser);
		String url = "https://example.com/d/manual.pdf";
		for (int type : new int[] { WebView.HitTestResult.ANCHOR_TYPE, WebView.HitTestResult.SRC_ANCHOR_TYPE }) {
			AlertDialog menu = contextMenu(type, url);
			assertEquals(Arrays.asList("Copy link", "Save link"), items(menu));
			menu.dismiss();
		}
		clickItem(WebView.HitTestResult.SRC_ANCHOR_TYPE, url, "Copy link");
		assertEquals(url, clipboardText());
		clickItem(WebView.HitTestResult.ANCHOR_TYPE, url, "Save link");
		assertEquals(1, requests().size());
		assertRequest(requests().get(0), url, "manual.pdf");
	}

	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	/** Saves an inline PNG from the page's context menu and returns the downloader screen it opens. */
	static AndroidFileDownloaderActivity saveInlineImage(RhemaFragmentActivity browser) {
		clickItem(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64," + PNG, "Save image");
		Intent started = shadowOf(browser).peekNextStartedActivity();
		assertEquals("data:image/png;base64," + PNG, started.getStringExtra("decode_image"));
		return follow(browser, AndroidFileDownloaderActivity.class);
	}

	static File[] savedFiles() {
		File[] files = downloadsDir().listFiles();
		return files == null ? new File[0] : files;
	}

	// An inline PNG saved from the page is decoded into a new downloads folder, recorded, listed, announced,
	// and a tap offers it to a viewer.
	@Test
	public void inlineImageSavedToDownloads() throws Exception {
		assertFalse(downloadsDir().exists());
		RhemaFragmentActivity browser = openBrowser();
		openTile(browser);
		AndroidFileDownloaderActivity screen = saveInlineImage(browser);

		File[] files = savedFiles();
		assertEquals(1, files.length);
		String name = files[0].getName();
		assertTrue(name, name.matches("image_.+\\.png"));
		assertArrayEquals(Base64.getDecoder().decode(PNG), Files.readAllBytes(files[0].toPath()));
		Cursor c = new DBAdapter(screen).getAllDownloadUrl();
		assertTrue(c.moveToFirst());
		assertEquals(name, c.getString(1));
		assertEquals("Completed", c.getString(3));
		c.close();
		assertEquals("Download Complete image", ShadowToast.getTextOfLatestToast());

		ListView list = (ListView) screen.findViewById(R.id.list);
		assertArrayEquals(new String[][] { { name, "Completed" } }, rows(list, R.id.textView, R.id.status));
		list.getAdapter().getView(0, null, list).performClick();
		assertOffersViewer(screen, name, "image/png");
	}

	// Two images saved in a row give two files.
	@Test
	public void twoImagesInARowGiveTwoFiles() {
		RhemaFragmentActivity browser = openBrowser();
		openTile(browser);
		saveInlineImage(browser);
		ListView list = (ListView) saveInlineImage(browser).findViewById(R.id.list);
		assertEquals(2, savedFiles().length);
		assertEquals(2, list.getAdapter().getCount());
	}

	/** A local server that answers every path with the given body. */
	static HttpServer serve(byte[] body) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	// "save_link" fetches the page into downloads/<path>.html, creating its folders.
	@Test
	public void saveLinkWritesPageWithItsFolders() throws Exception {
		byte[] body = "<html><body>saved page</body></html>".getBytes("UTF-8");
		HttpServer server = serve(body);
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a/b/page";
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndroidFileDownloaderActivity.class);
			intent.putExtra("save_link", url);
			AndroidFileDownloaderActivity screen = Robolectric.buildActivity(AndroidFileDownloaderActivity.class, intent).setup().get();
			idle();
			File page = new File(downloadsDir(), "a/b/page.html");
			assertArrayEquals(body, Files.readAllBytes(page.toPath()));
			assertEquals("Download Complete page", ShadowToast.getTextOfLatestToast());
			ListView list = (ListView) screen.findViewById(R.id.list);
			assertArrayEquals(new String[][] { { "page.html", "Completed" } }, rows(list, R.id.textView, R.id.status));
		} finally {
			server.stop(0);
		}
	}

	// With only "name" the downloader hands the URL to the system DownloadManager; Cancel
	// has no task of its own to stop there and leaves it be.
	@Test
	public void nameGoesToDownloadManager() {
		String url = "https://example.com/f/report.pdf";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndroidFileDownloaderActivity.class);
		intent.putExtra("name", url);
		AndroidFileDownloaderActivity screen = Robolectric.buildActivity(AndroidFileDownloaderActivity.class, intent).setup().get();
		idle();
		screen.findViewById(R.id.cancel).performClick();
		assertEquals(1, requests().size());
		assertRequest(requests().get(0), url, "report.pdf");
	}

	// An image or page that cannot be written (a file stands where the downloads folder
	// goes) is recorded as failed, not as completed.
	@Test
	public void savesThatCannotBeWrittenAreRecordedAsFailed() throws Exception {
		assertTrue(downloadsDir().createNewFile());
		HttpServer server = serve(new byte[0]);
		try {
			Intent image = new Intent(RuntimeEnvironment.getApplication(), AndroidFileDownloaderActivity.class);
			image.putExtra("decode_image", "data:image/png;base64," + PNG);
			Robolectric.buildActivity(AndroidFileDownloaderActivity.class, image).setup();
			idle();
			Intent page = new Intent(RuntimeEnvironment.getApplication(), AndroidFileDownloaderActivity.class);
			page.putExtra("save_link", "http://127.0.0.1:" + server.getAddress().getPort() + "/page");
			AndroidFileDownloaderActivity screen = Robolectric.buildActivity(AndroidFileDownloaderActivity.class, page).setup().get();
			idle();
			ListView list = (ListView) screen.findViewById(R.id.list);
			String[][] shown = rows(list, R.id.textView, R.id.status);
			assertArrayEquals(new String[] { "page.html", "Downloading Failed" }, shown[0]);
			assertTrue(shown[1][0], shown[1][0].matches("image_.+\\.png"));
			assertEquals("Downloading Failed", shown[1][1]);
			assertNull(ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop(0);
		}
	}
}
