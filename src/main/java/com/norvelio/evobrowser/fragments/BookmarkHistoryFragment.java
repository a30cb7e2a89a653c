/*
 * Lists stored bookmarks and lets the user open or delete them. onActivityCreated copies the rows
 * of DBAdapter.getAllBookmarkUrl into a list of BookmarkBean and binds that list to a list view in
 * the host activity. A tap stores the URL in Utilities.historyURL, sets tagResume and finishes. A
 * row's cancel image deletes one record, and clearBookmarkBtn deletes all of them, each time
 * changing the database first and then the list.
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
public class BookmarkHistoryFragment extends Fragment {
	DBAdapter db;
	BookmarkBean itemValue;
	public static ListView listView_bookmark;
	private TextView cleareBookmarkTxt;
	public static BookMarkAdapter adapter;
	private ArrayList<BookmarkBean> bookmarkBeanArrayList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bookmark_historyfragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		db = new DBAdapter(getActivity());
		cleareBookmarkTxt = (TextView) getActivity().findViewById(
				R.id.clearBookmarkBtn);

		bookmarkBeanArrayList = new ArrayList<BookmarkBean>();

		db.open();
		Cursor c = db.getAllBookmarkUrl();
		// On an empty cursor, isAfterLast is already true after moveToFirst, so the loop adds
		// nothing and the list starts empty.
		c.moveToFirst();
		while (c.isAfterLast() == false) {
			BookmarkBean bookmarkBean = new BookmarkBean();
			// Column 0 is read as the id and column 1 as the URL, so the query must keep that
			// column order.
			bookmarkBean.setBookmarkUrl(c.getString(1));
			bookmarkBean.setId(c.getString(0));
			bookmarkBeanArrayList.add(bookmarkBean);
			c.moveToNext();
		}
		// Both are closed right after copying, and every later delete reopens the database for its
		// own write.
		c.close();
		db.close();
		listView_bookmark = (ListView) getActivity().findViewById(
				R.id.fragmentList_bookmark);
		adapter = new BookMarkAdapter();
		listView_bookmark.setAdapter(adapter);

		listView_bookmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Before leaving, this hides the new-tab speed dial and shows the shared view
				// through static fields of NewTabFragment.
				NewTabFragment.speedDialLayout.setVisibility(View.GONE);
				NewTabFragment.view.setVisibility(View.VISIBLE);
				
				itemValue = (BookmarkBean) listView_bookmark
						.getItemAtPosition(position);

				Utilities.historyURL = itemValue.getBookmarkUrl();
				Utilities.tagResume = "1";
				getActivity().finish();
			}
		});

		cleareBookmarkTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				db.open();
				db.deleteBookmarks();
				db.close();
				// Clearing the same list object the adapter reads and then notifying empties the
				// view without a new adapter.
				bookmarkBeanArrayList.clear();
				adapter.notifyDataSetChanged();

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
			// A row is inflated only when no recycled view is offered. Its Holder is kept in the
			// tag, so later reuse skips the findViewById lookups.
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
			// A new listener is set on every bind, replacing the one left from the row's previous
			// position.
			holder.cancleImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					db.open();
					db.deletebookmark_record(bookmarkBeanArrayList.get(position).getId());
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
