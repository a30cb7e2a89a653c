/*
 * Lists incognito bookmarks and lets the user open or delete them one at a time. onActivityCreated
 * copies each row of DBAdapter.getAllIncognitoBookmarkUrl into a list of BookmarkBean and binds it
 * to a list view looked up in the host activity. A tap stores the chosen URL in
 * Utilities.URLincognit, sets Utilities.inco_tagResume to "1" and finishes the activity. The
 * cancel image on a row deletes that record by id, and this screen has no clear-all action.
 */
package com.norvelio.evobrowser.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelio.evobrowser.R;
import com.norvelio.evobrowser.bean.BookmarkBean;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BookmarkignitoFragment extends Fragment {
	DBAdapter db;
	String itemValue;
	/**
	 * These are instance fields, unlike the static ones in the regular bookmark fragment, so each
	 * fragment keeps its own list view and adapter.
	 */
	public  ListView listView_bookmark;
	private BookMarkAdapter adapter;
	private ArrayList<BookmarkBean> bookmarkBeanArrayList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bookmark_incognit_historyfragment, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		db = new DBAdapter(getActivity());
		
		bookmarkBeanArrayList = new ArrayList<BookmarkBean>();
		
		db.open();
		Cursor c = db.getAllIncognitoBookmarkUrl();
		// With no rows, moveToFirst leaves the cursor past the end, so the loop is skipped and an
		// empty list is shown.
		c.moveToFirst();
		while (c.isAfterLast() == false) {
			BookmarkBean bookmarkBean = new BookmarkBean();
			// The column layout matches the regular bookmarks: column 0 is the id and column 1 the
			// URL.
			bookmarkBean.setBookmarkUrl(c.getString(1));
			bookmarkBean.setId(c.getString(0));
			bookmarkBeanArrayList.add(bookmarkBean);
			c.moveToNext();
		}
		c.close();
		db.close();
		 listView_bookmark = (ListView) getActivity().findViewById(
				R.id.fragmentList_bookmark_incognit);
		 adapter = new BookMarkAdapter();
		listView_bookmark.setAdapter(adapter);
		listView_bookmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewTabFragment.speedDialLayout.setVisibility(View.GONE);
				NewTabFragment.view.setVisibility(View.VISIBLE);
				
				// Only the URL string is kept in itemValue, read from the bean at the tapped
				// position.
				itemValue = ((BookmarkBean) listView_bookmark
						.getItemAtPosition(position)).getBookmarkUrl();

				Utilities.URLincognit=itemValue;
				Utilities.inco_tagResume = "1";
				getActivity().finish();
			}
		});

	}

	class BookMarkAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		private Holder holder;

		@Override
		public int getCount() {
			return bookmarkBeanArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return bookmarkBeanArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A row view is inflated only when none is recycled, and its Holder travels in the tag
			// for reuse.
			if (convertView == null) {
				holder = new Holder();
				convertView = layoutInflater.inflate(
						R.layout.bookmark_list_row, parent, false);
				holder.bookmarkTxt = (TextView) convertView
						.findViewById(R.id.bookmarkUrl);
				holder.cancleImg = (ImageView) convertView
						.findViewById(R.id.cancel);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.bookmarkTxt.setText(bookmarkBeanArrayList.get(position)
					.getBookmarkUrl());
			holder.cancleImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					db.open();
					// This removes the record from the incognito table by id, then drops the entry
					// at the captured position and redraws.
					db.deleteignito_bookmark_record(bookmarkBeanArrayList.get(position).getId());
					db.close();
					bookmarkBeanArrayList.remove(position);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		public void notiData() {
			notifyDataSetChanged();
		}

		class Holder {
			private TextView bookmarkTxt;
			private ImageView cancleImg;
		}
	}

}
