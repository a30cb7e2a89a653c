package com.norvelio.evobrowser.utilities;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelio.evobrowser.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * State the browser screens share, and the helpers they call. Lists ending in 1 belong to the
 * private window; each browser activity creates its tab lists anew.
 */
public class Utilities {

	public static String historyURL = "";
	public static String URLincognit = "";
	// "1" when a history or bookmark screen hands a URL back to the browser
	public static String tagResume = "0";
	public static String inco_tagResume = "0";
	// 0 while the "url" extra of a link opened from another app is still to be loaded
	public static int openurl = 0;
	public static int width, height;
	// tab index to value
	public static HashMap<Integer, Integer> tapopen = new HashMap<Integer, Integer>();
	public static HashMap<Integer, Boolean> statuschecker = new HashMap<Integer, Boolean>();
	// indexes, as strings, of the tabs that show their speed dial
	public static ArrayList<String> storeHomeSesion, storeHomeSesion1;
	public static ArrayList<TextView> tabtextList, tabtextList1;
	public static ArrayList<ImageView> faviconimageList1, deleteImagesList1;

	/**
	 * Hands the URL to the system DownloadManager, titled with its last path segment and saved
	 * as <external storage>/downloads/<that name>.
	 */
	public static void downloadUsingDownloadManager(String url, Context context) {
		Uri uri = Uri.parse(url);
		String fileName = uri.getLastPathSegment();
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads");
		dir.mkdirs();
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setTitle(fileName);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		downloadManager.enqueue(request);
	}

	/** A speed-dial URL must be a web address starting with https://. */
	public static boolean isValidUrl(String url) {
		return URLUtil.isHttpsUrl(url) && Patterns.WEB_URL.matcher(url).matches();
	}

	public static void share(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " "
				+ activity.getString(R.string.share_url));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_to)));
	}

	public static void reviewApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.review_url))));
	}

	/**
	 * Fetches the site's /favicon.ico on the calling thread and shows it in the tab's image view.
	 * A failure leaves the view as it was.
	 */
	public static void showFavicon(String url, Context context, ImageView imageView) {
		try {
			URL page = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) new URL(page, "/favicon.ico").openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			InputStream input = connection.getInputStream();
			Bitmap favicon = BitmapFactory.decodeStream(input);
			input.close();
			if (favicon != null) {
				imageView.setImageBitmap(favicon);
				imageView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
