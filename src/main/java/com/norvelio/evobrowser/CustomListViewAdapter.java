/*
 * Adapter for the downloads list: each DownloadInfo shows the last path segment of its stored
 * name, its date and its status, and tapping a row asks the system, through a chooser, to open
 * downloads/<that segment> with an app for its MIME type. Rows are recycled with a ViewHolder kept
 * in the view's tag.
 */
package com.norvelio.evobrowser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomListViewAdapter  extends ArrayAdapter<DownloadInfo> {

	private Context context;
	ArrayList<String> urlofDownloads, dateOfUrls;
	public static final int progress_bar_type = 0; 
	Button btnShowProgress;



	/**
	 * Caches the row's three TextViews so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView textview,textTime ,textStatus;
		}

	public CustomListViewAdapter(Context context, int textViewResourceId,
			List<DownloadInfo> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		}

	
	@Override
	public long getItemId(int position) {
		// Every position reports id 0, so ids cannot tell rows apart.
		return 0;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
		final DownloadInfo info = getItem(position);
		if(row == null){
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.row, parent, false);
			holder = new ViewHolder();
			
			holder.textview = (TextView)row.findViewById(R.id.textView);
			holder.textTime = (TextView)row.findViewById(R.id.texttime);
			holder.textStatus = (TextView)row.findViewById(R.id.status);
			
			row.setTag(holder);
		}
		else{
			holder = (ViewHolder)row.getTag();
		}
		 
		String s =info.getUrlofdownloads();
		int startIndex = s.lastIndexOf("/");	    
		String sub = s.substring(startIndex+1);
		holder.textview.setText(sub);
		holder.textTime.setText(info.getDateofUrls());
		holder.textStatus.setText(info.getStatus());

		// Set again on every bind so a recycled row opens the item it now shows.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String s =info.getUrlofdownloads();
				int startIndex = s.lastIndexOf("/");	    
				String sub = s.substring(startIndex+1);
				openFile(sub);
				}
			});
		return row;
		}	

	void openFile(String filename)
	{
		// Only the last segment is used, so the file is looked for directly in downloads, not in
		// subfolders.
		File file = new File(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+"/downloads/" + filename);
		Uri path = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The MIME type is looked up from the extension, e.g. "a.pdf" gives "application/pdf" and
		// "a.jpg" gives "image/jpeg". If no app matches, nothing happens.
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(filename));
		intent.setDataAndType(path, type);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		Intent chooser = Intent.createChooser(intent, "Open File");
		try {
			context.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
		}
	}
	  /**
	   * Returns the text after the last dot only when that dot lies after the last '/' or '\':
	   * "a.tar.gz" gives "gz", "dir.v2/readme" gives "" since the dot at 3 precedes the slash at
	   * 6, and no dot gives "".
	   */
	  String getExtension(String fileName) {
		    String ext = "";
		    int i = fileName.lastIndexOf('.');
		    int p = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));

		    if (i > p) {
		      ext = fileName.substring(i + 1);
		    }
		    return ext;
		  }
}
