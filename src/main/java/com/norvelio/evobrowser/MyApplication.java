package com.norvelio.evobrowser;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Opens the database at start and keeps the one analytics tracker the screens report to.
 */
public class MyApplication extends Application {

	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
	}

	public synchronized Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics);
		}
		return mTracker;
	}

}
