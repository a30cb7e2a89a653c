/*
 * Shows browsing history stored through DBAdapter and lets the user reopen an entry, delete one,
 * or clear them all. onActivityCreated copies every row from getAllUrl into historyBeanArrayList,
 * reading column 0 as the id, 1 as the URL and 2 as the title, reverses it, and binds it through
 * HistoryListViewAdapter. The adapter holds that same list object, so per-row removals and
 * clear-all show after notifyDataSetChanged. A row click puts the URL in static Utilities fields
 * and finishes the activity. Several fields are static, so they are shared across instances and
 * replaced each time onActivityCreated runs.
 */
package com.norvelio.evobrowser.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelio.evobrowser.R;
import com.norvelio.evobrowser.bean.HistoryBean;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("NewApi")
public class HistoryFragment extends Fragment {

	public static ListView listView;
	private TextView clearHistoryTxt;
	public static ArrayAdapter<String> adapter;
	public static ArrayList<String> historydel;
	public static ArrayList<String> time;
	public static HistoryListViewAdapter  history_Adapter;
	TextView noHistory;

	private static ArrayList<HistoryBean> historyBeanArrayList;
	String itemValue;
	DBAdapter db;

	public HistoryFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootview = inflater.inflate(R.layout.historyfragment, container,
				false);



		return rootview;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);



		clearHistoryTxt = (TextView) getActivity().findViewById(R.id.clearHistoryTxt);

		db = new DBAdapter(getActivity());
		historyBeanArrayList = new ArrayList<HistoryBean>();
		historydel=new ArrayList<String>();
		time=new ArrayList<String>();

		// The database has to stay open until the cursor has been read, so it is closed only after
		// the loop.
		db.open();
		Cursor c = db.getAllUrl();

		// On an empty cursor moveToFirst fails and isAfterLast is true, so the body never runs and
		// the list stays empty.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

			HistoryBean item = new HistoryBean();

			item.setTitle(c.getString(2));
			item.setUrl(c.getString(1));
			item.setId(c.getString(0));

			historyBeanArrayList.add(item);
		}

		// Reversing shows the row the cursor returned last at the top.
		Collections.reverse(historyBeanArrayList);

		c.close();
		db.close();

		clearHistoryTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				db.open();
				db.deleteHistory();
				db.close();

				// The database delete runs regardless; the list and the clear control are updated
				// only once the adapter exists, which happens later in this method before any
				// click can arrive.
				if(history_Adapter!=null){
					historyBeanArrayList.clear();
					history_Adapter.notifyDataSetChanged();
					clearHistoryTxt.setVisibility(View.GONE);
				}

					
					


			}
		});



		// Hides the clear control when there is nothing to clear.
		if(historyBeanArrayList.size()==0){
			clearHistoryTxt.setVisibility(View.GONE);
		}


		listView = (ListView) getActivity().findViewById(R.id.fragmentList);
		// The adapter receives the same list object, not a copy, so clearing it above empties what
		// the list view shows.
		history_Adapter = new HistoryListViewAdapter(getActivity(), R.id.fragmentList,historyBeanArrayList);
		listView.setAdapter(history_Adapter);


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {


				// Switches the tab back from its speed dial to the page view before the
				// activity closes.
				NewTabFragment.speedDialLayout.setVisibility(View.GONE);
				NewTabFragment.view.setVisibility(View.VISIBLE);
				HistoryBean itemAtPosition = (HistoryBean) listView.getItemAtPosition(position);

				itemValue = itemAtPosition.getUrl();
				Utilities.historyURL=itemValue;
				Utilities.tagResume="1";
				getActivity().finish();
			}

		});

	}

	//HISTORY ADAPTER FOR LISTVIEW
	class HistoryListViewAdapter extends BaseAdapter{

		Activity context;
		ArrayList<HistoryBean> historyBeanArrayList;
		/**
		 * Separate database handle used only for single-row deletes from the cross control.
		 */
		private DBAdapter adapter;


		public HistoryListViewAdapter(Activity context,
				int textViewResourceId, ArrayList<HistoryBean> historyBeanArrayList) {

			this.context = context;
			this.historyBeanArrayList = historyBeanArrayList;
			adapter = new DBAdapter(context);

		}

		@Override
		public Object getItem(int position) {
			return historyBeanArrayList.get(position);
			
		}

		@Override
		public int getCount() {
			return historyBeanArrayList.size(); 
			
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		private class ViewHolder {
			TextView titleTxt;
			TextView webTxt;
			LinearLayout crossLayout;
			ImageView cross;

		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			View row = convertView;

			// A new row is inflated only when no recycled view is passed; otherwise its holder is
			// read back from the tag.
			if (row == null) {

				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.history_item_new, parent, false);

				holder = new ViewHolder();
				holder.titleTxt = (TextView) row.findViewById(R.id.titleTxt);
				holder.webTxt = (TextView) row.findViewById(R.id.webTxt);
				holder.cross = (ImageView) row.findViewById(R.id.historyCross);
				holder.crossLayout = (LinearLayout) row.findViewById(R.id.historyCrossLayout);

				row.setTag(holder);
			} else {

				holder = (ViewHolder) row.getTag();
			}

			String s = historyBeanArrayList.get(position).getUrl();
			String title = historyBeanArrayList.get(position).getTitle();
			holder.titleTxt.setText(title);
			holder.webTxt.setText(s);
			// The listener is set on each bind so it captures this row's current position.
			holder.crossLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					adapter.open();
					// The entry leaves the list only when the database delete reports success;
					// notifyDataSetChanged then rebinds rows so later ones pick up their shifted
					// positions.
					if(adapter.deleteHistoryRow(historyBeanArrayList.get(position).getId()))
					{
						historyBeanArrayList.remove(position);
						notifyDataSetChanged();
					}
				}
			});


			return row;
		}
	}

}
