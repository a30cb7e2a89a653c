/*
 * Shows the incognito bookmark list in an activity titled "Bookmarks" with no window title, and
 * adds a BookmarkignitoFragment to root1 only on first creation. Its cancel image just finishes
 * the activity. Unlike the regular bookmark screen, it sets no Utilities.tagResume and keeps the
 * default back handling. The fragment sets Utilities.inco_tagResume itself when a bookmark is
 * picked.
 */
package com.norvelio.evobrowser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelio.evobrowser.fragments.BookmarkignitoFragment;
import com.norvelio.evobrowser.savehistory.DBAdapter;

public class Rhema_IgnitoBookmarkFragmentActivity extends FragmentActivity{
	private DBAdapter db;
	private ImageView back;
	private TextView texttitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is requested before setContentView, which the framework requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_ignito_bookmark_fragment);
		db = new DBAdapter(Rhema_IgnitoBookmarkFragmentActivity.this);
		back=(ImageView)findViewById(R.id.cancel);
		texttitle=(TextView) findViewById(R.id.titleTxt);
		texttitle.setText("Bookmarks");
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Fragment listFragment = new BookmarkignitoFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// A re-created screen gets its fragment back from the saved state.
		if (savedInstanceState == null)
			fragmentTransaction.add(R.id.root1, listFragment);
		fragmentTransaction.commit();
		
	}
	
}
