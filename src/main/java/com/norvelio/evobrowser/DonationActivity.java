package com.norvelio.evobrowser;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * The donate screen. The app has no payment code: the screen only shows its title and message.
 */
public class DonationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donation_layout);
	}

}
