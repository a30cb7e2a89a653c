/*
 * Hosts the browsing-history list in an activity titled "History" with no window title, and places
 * a HistoryFragment in the root container on first creation. The cancel image and the back key
 * both set Utilities.tagResume to "1" before the activity closes. Either exit therefore leaves the
 * same flag behind.
 */
package com.norvelio.evobrowser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelio.evobrowser.fragments.HistoryFragment;
import com.norvelio.evobrowser.savehistory.DBAdapter;
import com.norvelio.evobrowser.utilities.Utilities;

public class RhemaHistoryFragmentActivity extends FragmentActivity {
	private DBAdapter db;
	private ImageView cancle;
	private Button clear_history;
	private TextView texttitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must precede setContentView, since window features are fixed once content is
		// attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityhistoryfragment);
		db = new DBAdapter(RhemaHistoryFragmentActivity.this);
		cancle = (ImageView) findViewById(R.id.cancel);
		texttitle=(TextView) findViewById(R.id.titleTxt);
		texttitle.setText("History");

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is written before finish, so it is set by the time the activity closes.
				Utilities.tagResume = "1";
				finish();
			}
		});

		Fragment listFragment = new HistoryFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// History goes into root; the bookmark screen uses root1 and downloads use root3.
		// A re-created screen gets its fragment back from the saved state.
		if (savedInstanceState == null)
			fragmentTransaction.add(R.id.root, listFragment);
		fragmentTransaction.commit();

	}
	@Override
	public void onBackPressed() {
		// This mirrors the cancel handler, so leaving with the system back key gives the same
		// result.
		Utilities.tagResume="1";
		super.onBackPressed();
	}
}
