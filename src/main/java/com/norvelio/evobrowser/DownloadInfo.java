package com.norvelio.evobrowser;

/**
 * One download row: the file name or URL, its date and its status text.
 */
public class DownloadInfo {

	private String urlofdownloads;
	private String dateofUrls;
	private String status;

	public DownloadInfo(String urlofdownloads, String dateofUrls, String status) {
		this.urlofdownloads = urlofdownloads;
		this.dateofUrls = dateofUrls;
		this.status = status;
	}

	public String getUrlofdownloads() {
		return urlofdownloads;
	}

	public String getDateofUrls() {
		return dateofUrls;
	}

	public String getStatus() {
		return status;
	}

}
