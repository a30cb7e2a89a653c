/*
 * Stores and reads browser history, bookmarks, incognito bookmarks, downloads and speed-dial links
 * in SQLite tables, using the database that ActiveAndroid holds open. Each method fetches that
 * database again and keeps it in the shared db field, then runs one insert, delete, query or
 * update on a single table. open() only returns the adapter, and close() does nothing, so calls
 * need no set order. Query methods hand back a live Cursor that the caller must close.
 * getDirectLink instead copies rows into beans and closes its own cursor.
 */
package com.norvelio.evobrowser.savehistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.norvelio.evobrowser.bean.DirectLinkBean;

import java.util.ArrayList;

public class DBAdapter {
	static final String KEY_ROWID = "_id";
	static final String URL_ADDRESS = "url_name";
	static final String URL_TIME = "time";
	static final String URL_TITLE = "title";

	static final String URL_ADDRESS_bookmark = "bookmark_name";
	static final String URL_ADDRESS_download = "download";
	static final String URL_Date_download = "time_Date";
	static final String DOWNLOAD_STATUS = "status";

	static final String URL_ADDRESS_Incognito = "url_name_incognito";
	static final String TAG = "DBAdapter";

	/**
	 * Name and version of the database file; the tables themselves are reached through
	 * ActiveAndroid's database.
	 */
	static final String DATABASE_NAME = "MyDB.db";
	// tables: history, bookmarks, downloads, incognito tab bookmarks
	static final String DATABASE_TABLE = "contacts";
	static final String DATABASE_TABLE1 = "bookmarks";
	static final String DATABASE_TABLE2 = "downloads";
	static final String DATABASE_TABLE3 = "Incognit_bookmarks";
	static final int DATABASE_VERSION = 1;
	/**
	 * Schema text for the bookmarks table: an autoincrement _id and a non-null bookmark_name.
	 */
	static final String DATABASE_CREATE1 = "create table bookmarks (_id integer primary key autoincrement, "
			+ "bookmark_name text not null);";

	final Context context;

	/**
	 * Overwritten by every data method with ActiveAndroid's current database. None of the methods
	 * here opens or closes it.
	 */
	SQLiteDatabase db;

	public DBAdapter(Context ctx) {
		this.context = ctx;
	}

	public DBAdapter open() throws SQLException {

		return this;
	}

	public void close() {

	}

	// ---insert a history entry into the database---
	public long insertUrl(String url_name, String time, String title) {
		db = ActiveAndroid.getDatabase();
		// A null or blank argument skips the insert and returns 0. For example, title "  " trims
		// to "" and yields 0. That differs from the -1 SQLite insert gives on failure and from any
		// real autoincrement id.
		if (title == null || title.trim().equals("") ||  time == null || time.trim().equals("") ||  url_name == null
				|| url_name.trim().equals("")) {
			return 0;
		}
		ContentValues initialValues = new ContentValues();
		initialValues.put(URL_ADDRESS, url_name);
		initialValues.put(URL_TIME, time);
		initialValues.put(URL_TITLE, title);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	public long insertDownload(String url_name,
			String date, String status) {
		// No argument is checked here. If a column rejects a value, insert returns -1 rather than
		// a row id.
		db = ActiveAndroid.getDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(URL_ADDRESS_download, url_name);
		initialValues.put(URL_Date_download, date);
		initialValues.put(DOWNLOAD_STATUS, status);

		return db.insert(DATABASE_TABLE2, null, initialValues);
	}

	public long insertUrl_bookmark(String bookmark_name) {
		db = ActiveAndroid.getDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(URL_ADDRESS_bookmark, bookmark_name);

		return db.insert(DATABASE_TABLE1, null, initialValues);
	}

	public long insertUrl_Incognito(String url_name_incognito) {
		db = ActiveAndroid.getDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(URL_ADDRESS_Incognito, url_name_incognito);

		return db.insert(DATABASE_TABLE3, null, initialValues);
	}

	// delete All History from the database
	public void deleteHistory() {
		db = ActiveAndroid.getDatabase();
		db.execSQL("DELETE FROM contacts");

	}

	public boolean deleteHistoryRow(String rowId) {
		db = ActiveAndroid.getDatabase();
		// The id is bound as a parameter. The result is true only when at least one row was
		// removed, so an unknown id such as "7" gives false.
		return db.delete(DATABASE_TABLE, KEY_ROWID + " = ?", new String[] { rowId }) > 0;

	}

	// delete all Bookmark s
	public void deleteBookmarks() {
		db = ActiveAndroid.getDatabase();
		db.execSQL("DELETE FROM bookmarks");

	}

	// delete all ingito bookmark s
	public void deleteignito_bookmark() {
		db = ActiveAndroid.getDatabase();
		db.execSQL("DELETE FROM Incognit_bookmarks");

	}

	public void deleteDownloads() {
		db = ActiveAndroid.getDatabase();
		db.execSQL("DELETE FROM downloads");
	}

	public boolean deletebookmark_record(String rowId) {
		db = ActiveAndroid.getDatabase();
		return db.delete(DATABASE_TABLE1, KEY_ROWID + " = ?", new String[] { rowId }) > 0;
	}

	public boolean deleteignito_bookmark_record(String rowId) {
		db = ActiveAndroid.getDatabase();
		return db.delete(DATABASE_TABLE3, KEY_ROWID + " = ?", new String[] { rowId }) > 0;
	}

	public Cursor getAllUrl() {
		db = ActiveAndroid.getDatabase();
		// Column order in the returned rows is _id, url_name, title, time, which differs from the
		// insert order.
		return db.query(DATABASE_TABLE, new String[] { KEY_ROWID, URL_ADDRESS,
				URL_TITLE, URL_TIME }, null, null, null, null, null);
	}

	public Cursor getAllBookmarkUrl() {
		db = ActiveAndroid.getDatabase();
		return db.query(DATABASE_TABLE1, new String[] { KEY_ROWID,
				URL_ADDRESS_bookmark }, null, null, null, null, null);
	}

	public Cursor getAllDownloadUrl () {
		db = ActiveAndroid.getDatabase();
		// Rows come back sorted ascending by the time_Date value.
		return db.query(DATABASE_TABLE2, new String[] { KEY_ROWID,
				URL_ADDRESS_download, URL_Date_download, DOWNLOAD_STATUS },
				null, null, null, null, URL_Date_download + " ASC");
	}

	public Cursor getAllIncognitoBookmarkUrl() {
		db = ActiveAndroid.getDatabase();
		return db.query(DATABASE_TABLE3, new String[] { KEY_ROWID,
				URL_ADDRESS_Incognito }, null, null, null, null, null);
	}

	public boolean updateContact(long rowId, String url_name) { 
		db = ActiveAndroid.getDatabase();
		ContentValues args = new ContentValues();
		args.put(URL_ADDRESS, url_name);
		// Only url_name changes; title and time keep their stored values. The result is true when
		// any row matched the id.
		return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}

	static final String DATABASE_CREATE = "create table contacts (_id integer primary key autoincrement, "
			+ "url_name text not null, title text not null, time text not null);";

	static final String DATABASE_CREATE2 = "create table downloads (_id integer primary key autoincrement, "
			+ "download text not null, time_Date text not null , status text not null);";
	static final String DATABASE_CREATE3 = "create table Incognit_bookmarks (_id integer primary key autoincrement, "
			+ "url_name_incognito text not null);";

	public ArrayList<DirectLinkBean> getDirectLink() {
		db = ActiveAndroid.getDatabase();
		ArrayList<DirectLinkBean> list = new ArrayList<>();

		Cursor flagCursor = db.query("directlink", new String[] { "id",
				"url", "title" }, null, null, null, null, null);

		// Columns are read by position in the projection, so 0, 1 and 2 are id, url and title. No
		// bitmap is stored, so each bean gets null. An empty table gives an empty list.
		if (flagCursor != null) {
			if (flagCursor.moveToFirst()) {

				do {
					DirectLinkBean directLinkBean = new DirectLinkBean();
					directLinkBean.setId(flagCursor.getString(0));
					directLinkBean.setUrl(flagCursor.getString(1));
					directLinkBean.setTitle(flagCursor.getString(2));
					directLinkBean.setBitmap(null);

					list.add(directLinkBean);

				} while (flagCursor.moveToNext());
			}
			flagCursor.close();
		}
		return list;
	}

	public void setDirectLink(String url, String title) {

		// Both values are trimmed before the check, so a null argument throws instead of being
		// skipped. Blank text inserts nothing. The id column is not set here.
		if (url.trim().length() > 0 && title.trim().length() > 0) {
			db = ActiveAndroid.getDatabase();
			ContentValues contentValues = new ContentValues();

			contentValues.put("url", url);
			contentValues.put("title", title);

			db.insert("directlink", null, contentValues);
		}
	}

	public void removeSpeedDial(String id) {

		db = ActiveAndroid.getDatabase();
		// The id text becomes part of the SQL statement itself, so it is expected in the form
		// getDirectLink returns.
		db.execSQL("delete from directlink where id = " + id);

	}

}
