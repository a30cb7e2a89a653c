/*
 * Hosts the bookmark list in an activity with no window title. It titles the header "Bookmarks"
 * and adds a BookmarkHistoryFragment to root1 on first creation. It sets Utilities.tagResume to
 * "1" on both ways out, the cancel image and the back key. The fragment can also set that flag and
 * finish this activity itself once a bookmark is chosen.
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

import com.norvelio.evobrowser.fragments.BookmarkHistoryFragment;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;

public class RhemaBookmarkHistoryFragmentActivity extends FragmentActivity{
	private DBAdapter db;
	private ImageView cancle;
	private TextView texttitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because the framework rejects window-feature
		// requests once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activityhistory_bookmark_fragment);
		db = new DBAdapter(RhemaBookmarkHistoryFragmentActivity.this);
		cancle=(ImageView)findViewById(R.id.cancel);
		texttitle=(TextView) findViewById(R.id.titleTxt);
		texttitle.setText("Bookmarks");
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is set before finish, so it is already in place when the activity goes
				// away.
				Utilities.tagResume="1";
				finish();
			}
		});
		
		Fragment listFragment = new BookmarkHistoryFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// The fragment looks up clearBookmarkBtn through this activity, so that id must be
		// reachable from here.
		// A re-created screen gets its fragment back from the saved state.
		if (savedInstanceState == null)
			fragmentTransaction.add(R.id.root1, listFragment);
		fragmentTransaction.commit();
		
	}
	
	
	@Override
	public void onBackPressed() {
		// The flag is set before the default back handling finishes the activity, in the same way
		// as the cancel image's handler.
		Utilities.tagResume="1";
		super.onBackPressed();
	}
	
}
