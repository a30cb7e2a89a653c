/*
 * Stand-in for ActiveAndroid (com.michaelpardo:activeandroid), which no package registry serves.
 * It holds only the two members the app calls. initialize opens the database named by the
 * manifest's AA_DB_NAME and AA_DB_VERSION meta-data; when the database is created it runs the
 * app's schema script assets/migrations/<version>.sql, as ActiveAndroid does with its migrations.
 */
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.io.InputStream;
import java.util.Scanner;

public final class ActiveAndroid {

	private static SQLiteOpenHelper helper;

	public static synchronized void initialize(Context context) {
		Bundle metaData = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			metaData = info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (metaData == null) {
			metaData = new Bundle();
		}
		helper = new Helper(context.getApplicationContext(), metaData.getString("AA_DB_NAME", "Application.db"),
				metaData.getInt("AA_DB_VERSION", 1));
	}

	public static SQLiteDatabase getDatabase() {
		return helper.getWritableDatabase();
	}

	private static class Helper extends SQLiteOpenHelper {
		private final Context context;
		private final int version;

		Helper(Context context, String name, int version) {
			super(context, name, null, version);
			this.context = context;
			this.version = version;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				InputStream script = context.getAssets().open("migrations/" + version + ".sql");
				Scanner statements = new Scanner(script, "UTF-8").useDelimiter(";");
				while (statements.hasNext()) {
					String sql = statements.next().trim();
					if (sql.length() > 0) {
						db.execSQL(sql);
					}
				}
				script.close();
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

}
