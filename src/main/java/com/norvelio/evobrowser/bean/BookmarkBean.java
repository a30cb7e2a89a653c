/*
 * Holds one bookmark row: its URL and its database id, both kept as strings read from the cursor.
 */
package com.norvelio.evobrowser.bean;

public class BookmarkBean {
	
	private String bookmarkUrl;
	private String id;

	public String getBookmarkUrl() {
		return bookmarkUrl;
	}

	public void setBookmarkUrl(String bookmarkUrl) {
		this.bookmarkUrl = bookmarkUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
