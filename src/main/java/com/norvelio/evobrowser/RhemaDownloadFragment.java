/*
 * Shows the downloads list in an activity titled "Downloads" with no window title. The cancel
 * image finishes it, and a DownloadFragment is added to the root3 container only on first
 * creation.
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

import com.norvelio.evobrowser.fragments.DownloadFragment;
import com.norvelio.evobrowser.savehistory.DBAdapter;

public class RhemaDownloadFragment extends FragmentActivity{
	private DBAdapter db;
	private ImageView back;
	private TextView texttitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is called before setContentView because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activitydownload_fragment);
		db = new DBAdapter(RhemaDownloadFragment.this);
		back=(ImageView)findViewById(R.id.cancel);
		texttitle=(TextView) findViewById(R.id.titleTxt);
		texttitle.setText("Downloads");
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing here sets no Utilities flag, unlike the history and bookmark screens.
				finish();
			}
		});
		Fragment listFragment = new DownloadFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// A re-created screen gets its fragment back from the saved state.
		if (savedInstanceState == null)
			fragmentTransaction.add(R.id.root3, listFragment);
		// This runs whether or not an add was queued, so on re-creation it commits an empty
		// transaction.
		fragmentTransaction.commit();
		
	}
}
