/*
 * Shows the saved-downloads history from DBAdapter and, depending on the launching intent's
 * extras, starts at most one save: a web page fetched by URL, a Base64 image carried in the
 * intent, or a hand-off of "name" to Utilities. Each task posts a notification, writes under
 * "downloads" on external storage, then in onPostExecute inserts a row with the file name, a
 * minute-precision date and statusComplete or downloadFailed, hides the progress views and calls
 * callAdapter to rebuild the list. The db connection is opened and closed around each read or
 * insert.
 */
package com.norvelio.evobrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;
import com.norvelio.numberProgressbar.NumberProgressBar;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

@SuppressLint("SimpleDateFormat")
public class AndroidFileDownloaderActivity extends Activity{
	DBAdapter db;
	TextView title;
	private ImageView back;
	private Button clear_history;
	/**
	 * Filled from the cursor columns by callAdapter; the list on screen is built from the
	 * DownloadInfo list instead.
	 */
	ArrayList<String> urlofDownloads, dateOfUrls, status;
	private ListView listview;
	/**
	 * Both strings are stored in the status column and shown as they are; downloadFailed is also
	 * what doInBackground returns to mark a failure.
	 */
	String statusComplete = "Completed";
	String downloadFailed = "Downloading Failed";
	public Button btn;
	public TextView text;
	public NumberProgressBar progressBar;	
	DownloadFileFromURL downloadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.downloadlist);
		back=(ImageView)findViewById(R.id.back);
		urlofDownloads = new ArrayList<String>();
		dateOfUrls = new ArrayList<String>();
		status = new ArrayList<String>();
		db = new DBAdapter(getApplicationContext());
		text = (TextView) findViewById(R.id.textView);
		btn = (Button) findViewById(R.id.cancel);
		title = (TextView) findViewById(R.id.texttitle);
		title.setText("Downloads");
		progressBar = (NumberProgressBar)findViewById(R.id.progressBar);
		clear_history=(Button)findViewById(R.id.clear_history);
		clear_history.setVisibility(View.GONE);

		// The intent must carry extras, since bundle is used without a null check.
		Bundle bundle = getIntent().getExtras();
		String name = bundle.getString("name");

		String saveLinkUrl = " ";
		try
		{
			saveLinkUrl = bundle.getString("save_link");
		} catch (Exception e)
		{
			e.printStackTrace(); 
		}

		String encodedImage = "" ;
		try
		{
			encodedImage = bundle.getString("decode_image") ;
		} catch (Exception e)
		{
			e.printStackTrace(); 
		}
		// Blank or whitespace-only counts as empty. Neither extra set sends name to Utilities;
		// image set and link empty decodes the image; link set and image empty fetches the page;
		// with both set the second branch is taken but its inner check fails, so nothing starts.
		if ((saveLinkUrl == null ||saveLinkUrl.trim().equals("") ) && (encodedImage == null || encodedImage.trim().equals("")))
		{ 
			Utilities.downloadUsingDownloadManager(name, AndroidFileDownloaderActivity.this);
		}else if(encodedImage != null && !encodedImage.trim().equals(""))
		{
			if(saveLinkUrl == null||saveLinkUrl.trim().equals(""))
			{
				new downloadEncodedImage(getApplicationContext(), encodedImage).execute();
			}
		} else{ 
			new saveLink(saveLinkUrl,AndroidFileDownloaderActivity.this).execute();
		}
		// Runs right after the task starts, so the list first shows the stored history; each
		// task's onPostExecute calls it again once its row is inserted.
		callAdapter();

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only a DownloadFileFromURL task can be cancelled here.
				if (downloadTask != null) {
					// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so it is
					// called by hand to store the row and hide the progress views; unless percent
					// already reached 100, the row is downloadFailed.
					downloadTask.cancel(true);		    
					downloadTask.onPostExecute(null);
				}
			}});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Rebuilds the list from every stored row, taking columns 1 to 3 as name, date and status,
	 * reversed so the cursor's last row shows first. A fresh adapter is set on each call.
	 */
	public void  callAdapter()
	{	
		db.open();
		List<DownloadInfo> downloadInfo = new ArrayList<DownloadInfo>();
		Cursor c = db.getAllDownloadUrl();
		// On an empty cursor isAfterLast is already true, so the loop is skipped and an empty list
		// is shown.
		c.moveToFirst();

		while(c.isAfterLast() == false) {

			urlofDownloads.add(c.getString(1));
			dateOfUrls.add(c.getString(2));
			status.add(c.getString(3));
			// Try to create DownloadInfo object from the data from the cursor
			downloadInfo.add(new DownloadInfo(c.getString(1),c.getString(2),c.getString(3)));
			c.moveToNext();
		}
		c.close();
		db.close();
		listview = (ListView)findViewById(R.id.list);
		 Collections.reverse(downloadInfo);
		listview.setAdapter(new CustomListViewAdapter(this, R.id.list, downloadInfo));
	}

	/**
	 * Writes the Base64 image text to downloads/image_<timestamp>.png. doInBackground returns null
	 * on success and downloadFailed on failure; it publishes no progress, so the bar and
	 * notification keep their starting values.
	 */
	class downloadEncodedImage extends AsyncTask<String, String, String> {

		private String imageData ="" ;
		private String fileName = "" ;

		private NotificationHelper mNotificationHelper ;

		public downloadEncodedImage(Context context , String image)
		{
			imageData = image ;
			mNotificationHelper = new NotificationHelper(context,"image");
		}
		/**
		 * Before starting background thread
		 * Set up the progress bar and show the notification
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressBar.setMax(100);	

			mNotificationHelper.createNotification();
		}

		/**
		 * Decoding the image and writing it to a file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			InputStream is = null ;
			try {
				// decode Data and make a stream 
				try {
					// Keeps the text after the first comma, dropping a data-URI header such as
					// "data:image/png;base64,"; with no comma indexOf gives -1 and substring(0)
					// keeps the whole string.
					int x = imageData.indexOf(",");
					imageData = imageData.substring(x + 1);

					// If decoding throws, is stays null; is.read below then throws inside the
					// write try, which returns downloadFailed.
					byte[] imgByteArray = Base64.decodeBase64(imageData.getBytes());
					is = new ByteArrayInputStream(imgByteArray);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Output stream
				String date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(Calendar.getInstance().getTime());

				// The name carries the time to the millisecond, so images saved in a row get
				// files of their own.
				fileName= "image_"+date+".png" ;
				// The downloads directory is created if it is missing.
				File temp = new File(Environment.getExternalStorageDirectory()+"/downloads",fileName);
				temp.getParentFile().mkdirs();
				OutputStream output = new FileOutputStream(temp);
				try
				{
					try
					{
						byte data[] = new byte[4096];	
						// writing output file 
						while ((count = is.read(data)) != -1) 
						{
							output.write(data, 0, count);

						}

						// flushing output
						output.flush();
					}
					finally
					{
						// closing streams
						output.close();
					}
				}catch (Exception e)
				{
					e.printStackTrace();
					return downloadFailed;
				}

			} catch (Exception e) {
				return downloadFailed;
			}

			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			super.onProgressUpdate(progress);
			progressBar.setProgress(Integer.parseInt(progress[0]));  
			mNotificationHelper.progressUpdate(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task
		 * Record the download and hide the progress views
		 * **/

		protected void onPostExecute(String file_url) {

			String date = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(Calendar.getInstance().getTime());
			db.open();

			// doInBackground returns downloadFailed when the image could not be written.
			if (file_url == null) {
				db.insertDownload(fileName, date , statusComplete);
				mNotificationHelper.completed();
			} else {
				mNotificationHelper.cancelNotification();
				db.insertDownload(fileName, date , downloadFailed);
			}
			db.close();	
			progressBar.setVisibility(View.GONE);
			text.setVisibility(View.GONE);
			btn.setVisibility(View.GONE);
			callAdapter();
			super.onPostExecute(file_url);
		}
	}



	/**
	 * Fetches urlStr with Apache HttpClient and saves the body as downloads/<URL file part>.html.
	 * The bundle and saveLinkPath initializers run before the constructor body, so the
	 * notification takes the last segment of the save_link extra.
	 */
	class saveLink extends AsyncTask<String, String, String> {
		Bundle bundle = getIntent().getExtras();
		String saveLinkPath = bundle.getString("save_link");
		String urlStr ="";
		String fileName ="";
		Context context;
		private NotificationHelper mNotificationHelper ;

		public saveLink(String urlSt , Context context)
		{
			this.context = context ;
			mNotificationHelper = new NotificationHelper(context, saveLinkPath);
			try
			{
				urlStr = urlSt ;
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		/**
		 * Before starting background thread
		 * Set up the progress bar and show the notification
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressBar.setMax(100);	

			mNotificationHelper.createNotification();
		}

		/**
		 * Downloading page in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			try
			{
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(urlStr);
				HttpResponse response = httpclient.execute(httpget);
				HttpEntity entity = response.getEntity();

				// With no entity nothing is written, yet null is still returned and the row is
				// stored as completed.
				if (entity != null)
				{
					URL url = new URL(urlStr);
					fileName = url.getFile();
					File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/downloads");
					File file = new File(downloadDir,fileName+".html");
					// A path such as "/../x" resolves outside downloads and throws, which the
					// catch turns into downloadFailed; the added separator stops a sibling such as
					// "downloads2" from passing the prefix test.
					if (!file.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator))
					{
						throw new IOException("File name outside the downloads folder: " + fileName);
					}

					if (!file.exists())
					{
						// Creates downloads and the folders of the link's path first.
						file.getParentFile().mkdirs();
						file.createNewFile();
					}

					InputStream instream = entity.getContent();

					BufferedInputStream bis = new BufferedInputStream(instream);
					// The whole body is read byte by byte into memory, the buffer growing from 50,
					// and the file is opened for writing only after the stream ends.
					ByteArrayBuffer baf = new ByteArrayBuffer(50);
					int current = 0;
					while ((current = bis.read()) != -1)
					{
						baf.append((byte) current);

					}
					FileOutputStream fos = new FileOutputStream(file);

					fos.write(baf.toByteArray());
					fos.close();
				}

			}catch (Exception e)
			{
				e.printStackTrace();
				return downloadFailed;
			}
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress)
		{
			// setting progress percentage
			super.onProgressUpdate(progress);
			progressBar.setProgress(Integer.parseInt(progress[0]));  
			mNotificationHelper.progressUpdate(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task
		 * Record the download and hide the progress views
		 * **/
		protected void onPostExecute(String file_url) {


			String date = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(Calendar.getInstance().getTime());
			db.open();
			// ".html" matches the suffix used when the file was written. doInBackground returns
			// downloadFailed when the page could not be fetched or written.
			if (file_url == null) {
				db.insertDownload(fileName+".html", date , statusComplete);
				mNotificationHelper.completed();
			} else {
				mNotificationHelper.cancelNotification();
				db.insertDownload(fileName+".html", date , downloadFailed);
			}
			db.close();	
			progressBar.setVisibility(View.GONE);	
			text.setVisibility(View.GONE);
			btn.setVisibility(View.GONE);
			callAdapter();
			super.onPostExecute(file_url);
		}
	}


	/**
	 * Background Async Task to download file
	 * */
	public class DownloadFileFromURL extends AsyncTask<String, String, String> {

		NotificationCompat.Builder notification;
		PendingIntent pIntent;
		int percent;
		NotificationManager manager;
		View view;
		Intent resultIntent;
		TaskStackBuilder stackBuilder;

		/**
		 * Read from the activity's intent when the task is built; name is both the URL fetched and
		 * the name stored in the row.
		 */
		Bundle bundle = getIntent().getExtras();
		String name = bundle.getString("name");
		Context context;
		private NotificationHelper mNotificationHelper;

		public DownloadFileFromURL(String url, Context context)
		{
			this.context = context ;
			mNotificationHelper = new NotificationHelper(context,name);
		}

		/**
		 * Before starting background thread
		 * Show the file name, set up the progress bar and show the notification
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String s = bundle.getString("name");
			int startIndex = s.lastIndexOf("/");	    
			String sub = s.substring(startIndex+1);
			// "…/my%20file.pdf" shows "my file.pdf"; the file on disk keeps "%20" because
			// doInBackground uses sub unchanged.
			text.setText(sub.replaceAll("%20", " "));	
			progressBar.setMax(100);	

			mNotificationHelper.createNotification();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			Bundle bundle = getIntent().getExtras();
			String s = bundle.getString("name");
			int startIndex = s.lastIndexOf("/");	    
			String sub = s.substring(startIndex+1);
			try {
				File file;
				File root = Environment.getExternalStorageDirectory(); 
				File dir = new File(root.getAbsolutePath()+"/downloads");

				file = new File(dir, sub);
				dir.mkdirs();
				URL url = new URL(s);
				// This connection only supplies the length; url.openStream below opens a second
				// connection for the data.
				URLConnection conection = url.openConnection();
				conection.connect();
				// getting file length
				int lenghtOfFile = conection.getContentLength();

				// input stream to read file - with 8k buffer
				InputStream input = new BufferedInputStream(url.openStream(), 8192);

				// Output stream to write file
				OutputStream output = new FileOutputStream(file);
				byte data[] = new byte[1024];

				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					// total is long, so total*100 does not overflow on large files. A 2048-byte
					// length read in 1024-byte chunks gives 50, then 100. An unknown length of -1
					// makes percent negative, and a length of 0 throws ArithmeticException, caught
					// below.
					percent = (int)((total*100)/lenghtOfFile);

					publishProgress(""+percent);

					// writing data to file
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();
			} catch (Exception e) {
				Log.e("Error: ", e.getMessage());
			}

			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			progressBar.setProgress(Integer.parseInt(progress[0]));  
			mNotificationHelper.progressUpdate(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task
		 * Record the download result and hide the progress views
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			String date = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(Calendar.getInstance().getTime());
			db.open();
			// percent equals 100 only once at least the announced length has been read, so errors,
			// cancels and unknown lengths store downloadFailed.
			if(percent == 100)
			{
				// The stored name is the full URL with "%20" turned into spaces; the list shows
				// its last segment.
				db.insertDownload(name.replaceAll("%20", " "), date , statusComplete);
				mNotificationHelper.completed();
			} else
			{
				mNotificationHelper.cancelNotification();
				db.insertDownload(name.replaceAll("%20", " "), date , downloadFailed);
			}
			db.close();	
			progressBar.setVisibility(View.GONE);	
			text.setVisibility(View.GONE);
			btn.setVisibility(View.GONE);
			callAdapter();
		}
	}
}
