/*
 * Shows an "About Us" screen without a window title. It inflates activityabout_fragment, hides the
 * clear-history button, makes the back image finish the activity, and on first creation places a
 * DownloadFragment in the root3 container.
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

import com.norvelio.evobrowser.fragments.DownloadFragment;

public class RhemaAboutFragment extends FragmentActivity{
	private ImageView back;
	private Button clear_history;
	private TextView texttitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this call comes
		// ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activityabout_fragment);
		back=(ImageView)findViewById(R.id.back);
		clear_history=(Button)findViewById(R.id.clear_history);
		// The layout's clear-history button is hidden, so the header shows only the back image and
		// the title.
		clear_history.setVisibility(View.GONE);
		texttitle=(TextView) findViewById(R.id.texttitle);
		texttitle.setText("About Us");
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
		fragmentTransaction.commit();
		
	}
}
