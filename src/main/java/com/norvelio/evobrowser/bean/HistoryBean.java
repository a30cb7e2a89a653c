/*
 * Plain holder of three strings with a getter and setter each; nothing is checked or converted, so
 * null and empty values pass straight through.
 */
package com.norvelio.evobrowser.bean;

/**
 * One history row; id holds cursor column 0 as text.
 */
public class HistoryBean {

	private String id;
	private String url;
	private String title;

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

}
