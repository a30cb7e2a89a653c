package com.norvelio.evobrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.norvelio.evobrowser.splash.Splash;
import com.norvelio.evobrowser.utilities.PreferenceConnector;
import com.norvelio.evobrowser.utilities.Utilities;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * Starts the app as a user does, on a fresh process state: the screens share static fields,
 * which a real process starts with and which the test JVM keeps between tests.
 */
public abstract class BrowserHost {

	@Before
	public void freshProcess() {
		Utilities.historyURL = "";
		Utilities.URLincognit = "";
		Utilities.tagResume = "0";
		Utilities.inco_tagResume = "0";
		Utilities.openurl = 0;
		Utilities.tapopen = new HashMap<Integer, Integer>();
		Utilities.statuschecker = new HashMap<Integer, Boolean>();
		Utilities.storeHomeSesion = Utilities.storeHomeSesion1 = null;
		Utilities.tabtextList = Utilities.tabtextList1 = null;
		Utilities.faviconimageList1 = Utilities.deleteImagesList1 = null;
		RhemaFragmentActivity.checking = true;
		RhemaFragment_Incognito_Activity.tag_str = "0";
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity that the given one started last, as Android would. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(expected, next).setup().get();
		idle();
		return activity;
	}

	/** A later launch from the launcher: the splash opens the browser at once. */
	static RhemaFragmentActivity openBrowser() {
		PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "TAG", "1");
		Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		return follow(splash, RhemaFragmentActivity.class);
	}

	/** Opens the window's popup menu and gives its content. */
	static View popup(Activity activity) {
		activity.findViewById(R.id.menu).performClick();
		idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Opens the window's popup menu and clicks one of its entries. */
	static void clickMenu(Activity activity, int entry) {
		popup(activity).findViewById(entry).performClick();
		idle();
	}

	/** Types into the address bar and presses Go. */
	static void go(String typed) {
		RhemaFragmentActivity.enterurl.setText(typed);
		RhemaFragmentActivity.enterurl.onEditorAction(EditorInfo.IME_ACTION_GO);
		idle();
	}
}
