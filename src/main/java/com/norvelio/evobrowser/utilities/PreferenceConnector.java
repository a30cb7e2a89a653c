package com.norvelio.evobrowser.utilities;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes string values in the app's default shared preferences.
 */
public class PreferenceConnector {

	public static String readString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void writeString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

}
