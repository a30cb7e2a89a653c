/*
 * Starts the launcher Splash activity, lets five seconds of main-looper time pass and follows the
 * browser it started. It then prints the splash animation state, the address bar, the current tab
 * and the speed dial tiles; the only assertion is that the speed dial grid is shown.
 */
package com.norvelio.evobrowser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvelio.evobrowser.bean.DirectLinkBean;
import com.norvelio.evobrowser.splash.Splash;
import com.norvelio.evobrowser.utilities.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app from its launcher activity under Robolectric, lets the splash time pass and
 * prints what the browser then shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
		ImageView logo = (ImageView) splash.findViewById(R.id.imageView1);
		// Assumes the logo's drawable is an AnimationDrawable.
		System.out.println("Splash: frame animation running = " + ((AnimationDrawable) logo.getDrawable()).isRunning());

		// Runs the main-looper tasks due within five seconds, so the splash's delayed work can
		// start the browser.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		RhemaFragmentActivity browser = BrowserHost.follow(splash, RhemaFragmentActivity.class);

		System.out.println("Browser opened: " + browser.getClass().getSimpleName());
		System.out.println("Address bar: \"" + RhemaFragmentActivity.enterurl.getText() + "\" (hint: "
				+ RhemaFragmentActivity.enterurl.getHint() + ")");
		System.out.println("Current tab: " + RhemaFragmentActivity.mTabHost.getCurrentTab() + " \""
				+ Utilities.tabtextList.get(RhemaFragmentActivity.mTabHost.getCurrentTab()).getText() + "\"");
		GridView grid = (GridView) browser.findViewById(R.id.grid);
		StringBuilder tiles = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			String title = ((DirectLinkBean) grid.getAdapter().getItem(i)).getTitle();
			// An empty title prints as +, and a comma follows every tile but the last: titles A
			// and an empty one give A, +.
			tiles.append(title.isEmpty() ? "+" : title).append(i + 1 < grid.getAdapter().getCount() ? ", " : "");
		}
		System.out.println("Speed dial (" + grid.getAdapter().getCount() + " tiles): " + tiles);
		// The grid must be on screen for the run to pass.
		assertTrue(grid.isShown());
	}
}
