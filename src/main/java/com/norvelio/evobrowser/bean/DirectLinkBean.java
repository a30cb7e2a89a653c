package com.norvelio.evobrowser.bean;

import android.graphics.Bitmap;

/**
 * One speed-dial tile: the directlink row (id, url, title) and the bitmap the grid shows.
 */
public class DirectLinkBean {

	private String id;
	private String url;
	private String title;
	private Bitmap bitmap;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

}
