/*
 * Lists the downloads known to the system DownloadManager and lets the user open one in another
 * app. onActivityCreated reads each record in the five queried states into downloadInfo, reverses
 * that list and binds it through the inner DownloadListAdapter, which reads the same list for its
 * count, items and rows. A row click passes the item's getUrlofdownloads value to openFile, which
 * builds a path under the external storage "downloads" folder and offers a chooser. The clear-all
 * control deletes records through DBAdapter and empties the shared list. Views are looked up on
 * the activity, so its layout must already hold them when onActivityCreated runs.
 */
package com.norvelio.evobrowser.fragments;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelio.evobrowser.DownloadInfo;
import com.norvelio.evobrowser.R;
import com.norvelio.evobrowser.savehistory.DBAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class DownloadFragment extends Fragment{

	/**
	 * Static, so it is shared by every instance and replaced each time onActivityCreated runs.
	 */
	public static ListView listView_download;
	private TextView clearAll;
	public static ArrayAdapter<String> adapter;
	
	/**
	 * Backing list shared by the adapter and the clear-all handler; the adapter reads it directly,
	 * so changes show after notifyDataSetChanged.
	 */
	List<DownloadInfo> downloadInfo = new ArrayList<DownloadInfo>();
	TextView noDownloads;
	
	DownloadInfo info;
	String itemValue;
	DBAdapter db;
	DownloadListAdapter downloadListAdapter ;
	public DownloadFragment(){
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.download_fragment, container, false);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
		db=new DBAdapter(getActivity());
		
		clearAll=(TextView) getActivity().findViewById(R.id.clearAll);
		noDownloads =(TextView) getActivity().findViewById(R.id.noDownloads);
		listView_download = (ListView) getActivity().findViewById(R.id.fragmentList_download);
		DownloadManager downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query ();
		// The status constants are bit flags, so OR-ing them makes the query match a download in
		// any of these five states.
		query.setFilterByStatus(DownloadManager.STATUS_FAILED|DownloadManager.STATUS_PAUSED|DownloadManager.STATUS_PENDING|DownloadManager.STATUS_RUNNING|DownloadManager.STATUS_SUCCESSFUL);
		// The query can return null, which the check below treats the same as no downloads.
		Cursor cc = downloadManager.query(query);
		

		if(cc!=null){
			if(cc.moveToFirst()){
				do{ 
					String downloadStatus = "";
					// A status outside the five cases below leaves downloadStatus as an empty
					// string.
					int status = cc.getInt(cc.getColumnIndex(DownloadManager.COLUMN_STATUS));
					switch(status){
					case DownloadManager.STATUS_PENDING:		
						downloadStatus = "PENDING";
						break;
					case DownloadManager.STATUS_PAUSED:			
						downloadStatus = "PAUSED";
						break;
					case DownloadManager.STATUS_RUNNING:		
						downloadStatus = "RUNNING";
						break;
					case DownloadManager.STATUS_SUCCESSFUL:		
						downloadStatus = "SUCCESSFULL";
						break;
					case DownloadManager.STATUS_FAILED:			
						downloadStatus = "FAILED";
						break;
					}
					
					// The timestamp is kept as the column's raw string, not formatted.
					String time = cc.getString(cc.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));
					String fileName = cc.getString(cc.getColumnIndex(DownloadManager.COLUMN_TITLE));
					
					DownloadInfo download = new DownloadInfo(fileName,time,downloadStatus);
					downloadInfo.add(download);
				
					
				}while(cc.moveToNext());
			}
			cc.close();
		}
		
		
		// When the list is empty, no adapter or click listener is set, so downloadListAdapter
		// stays null.
		if(downloadInfo.size()!=0){
			noDownloads.setVisibility(View.GONE);
			// Reversing puts the row the cursor returned last at the top of the list.
			Collections.reverse(downloadInfo);
			downloadListAdapter = new DownloadListAdapter(getActivity());
			listView_download.setAdapter(downloadListAdapter);
		
			listView_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					
					
					DownloadInfo item = (DownloadInfo) listView_download.getItemAtPosition(position);
					
					openFile(item.getUrlofdownloads());
					
					
				}
				
			});
		}else{
			noDownloads.setVisibility(View.VISIBLE);
		}
		
		clearAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes the app's own download records and empties the list shown here.
				db.open();
				db.deleteDownloads();
				db.close();
				downloadInfo.clear();
				noDownloads.setVisibility(View.VISIBLE);
				// Null when there were no downloads at creation, since the adapter is built only
				// in the non-empty branch.
				if(downloadListAdapter!=null){
					downloadListAdapter.notifyDataSetChanged();
				}
				
			}
		});
		
		
	}
	
	class DownloadListAdapter extends BaseAdapter{

		
		private ViewHolder holder;
		private LayoutInflater layoutInflater;
		
		
		class ViewHolder {

			TextView fileName;
			TextView date;
			TextView status;

		}

		/**
		 * The context is used only to obtain the inflater.
		 */
		DownloadListAdapter(Context context){

			layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}

	



		@Override
		public int getCount() {
			
			
			return downloadInfo.size();
		}



		@Override
		public Object getItem(int position) {
			return downloadInfo.get(position);
		}

		


		@SuppressLint("InflateParams") 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Each call inflates a fresh row and ignores convertView, and the holder field is
			// overwritten every time.
			holder = new ViewHolder();

			convertView =layoutInflater.inflate(R.layout.download_list_row, null);

			holder.fileName = (TextView) convertView.findViewById(R.id.fileName);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.status = (TextView) convertView.findViewById(R.id.status);

			DownloadInfo info = (DownloadInfo) getItem(position);

			

			holder.fileName.setText(info.getUrlofdownloads());
			holder.date.setText(info.getDateofUrls());
			holder.status.setText(info.getStatus());
			
			

			return convertView;
		}
		
	}
	
	/**
	 * Resolves the name against the external storage root, e.g. "report.pdf" becomes the
	 * "report.pdf" file in its "downloads" folder.
	 */
	void openFile(String filename){

		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/"+filename);  

		Intent target = new Intent(Intent.ACTION_VIEW);  
		// The MIME type is looked up from the extension: "report.pdf" gives "application/pdf" and
		// "song.mp3" gives "audio/mpeg".
		target.setDataAndType(Uri.fromFile(file),MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(filename)));  
		// NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
		target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		Intent intent = Intent.createChooser(target, "Open File");  
		// If no app can handle the type, the exception is caught and nothing happens.
		try {  
			startActivity(intent);  
		} catch (ActivityNotFoundException e) {  

		}  

	}

	/**
	 * Returns the text after the last dot only when that dot comes after the last '/' or '\\'. For
	 * "a/b.tar.gz", i=7 and p=1, giving "gz"; for "dir.v2/readme", i=3 and p=6, giving ""; with no
	 * dot, i=-1 and the result is "".
	 */
	String getExtension(String fileName){

		String extension = "";  

		int i = fileName.lastIndexOf('.');  
		int p = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));  

		if (i > p) {  
			extension = fileName.substring(i+1);
		}

		return extension;
	}

}
