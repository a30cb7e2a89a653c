/*
 * Decides between a timed splash screen and a direct start of RhemaFragmentActivity, based on the
 * "TAG" preference. On the direct path the activity starts at once and finishes. Otherwise it
 * shows the splash layout with its frame animation and starts the main activity after
 * SPLASH_TIME_OUT. At that point it stores "TAG" as "1", so every later launch skips the splash.
 */
package com.norvelio.evobrowser.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.norvelio.evobrowser.R;
import com.norvelio.evobrowser.RhemaFragmentActivity;
import com.norvelio.evobrowser.utilities.PreferenceConnector;
import com.norvelio.evobrowser.utilities.Utilities;

public class Splash extends Activity {
	private ImageView imageView1;

	private AnimationDrawable animation;
	 int SPLASH_TIME_OUT = 5000;
	 String url;
	 Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 Intent intent = getIntent();
	        if(intent != null){

	             // getDataString gives null when the launching intent carries no data URI, and
	             // then no "url" extra is added.
	             url=intent.getDataString(); 
	        }
	// "0" is the value before the splash has ever completed.
	String tag = PreferenceConnector.readString(this, "TAG", "0");
		 if (tag.equals("1"))
			 { 
			  
			 
			 
			 Intent i = new Intent(Splash.this, RhemaFragmentActivity	.class);
			
			 // Both paths forward the incoming data URI as "url" and reset Utilities.openurl to 0.
			 if(url!=null){
				 i.putExtra("url", url);
					Utilities.openurl =0;
				 
				
			 }
			 startActivity(i); 
			  finish(); }
		 else { 
			 // The title bar has to be removed before setContentView, or the window feature
			 // request fails.
			 requestWindowFeature(Window.FEATURE_NO_TITLE);
			 setContentView(R.layout.splash);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		animation = (AnimationDrawable) imageView1.getDrawable();
		// Starting the animation is posted to the view's queue so it runs once the view is
		// attached, not during onCreate.
		imageView1.post(new Runnable() {
			@Override
			public void run() {
				 
				animation.start(); 
			}
		});
		 
		handler.postDelayed(new Runnable() {
 
			@Override 
			public void run() {
				Intent i = new Intent(Splash.this, RhemaFragmentActivity.class);
				if(url!=null){
					i.putExtra("url", url);
					Utilities.openurl =0;
				}
				startActivity(i); 
				// The flag is written only when the delayed start runs. If the user leaves within
				// the 5000 ms, "TAG" stays "0" and the splash shows again next time.
				PreferenceConnector.writeString(Splash.this, "TAG", "1");

				// close this activity
				finish();
			}
		}, SPLASH_TIME_OUT);}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash early, as with Back, drops the timed start of the main activity.
		handler.removeCallbacksAndMessages(null);
	}

}
