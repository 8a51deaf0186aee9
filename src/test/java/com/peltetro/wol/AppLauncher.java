package com.peltetro.wol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric (not a test: surefire's default includes skip this name).
 * Launches the manifest's launcher activity, or the one named by -Dlaunch=..., follows each
 * activity started, and prints each activity shown, the texts on its screen and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// Log lines go to stdout, interleaved with the printed screens.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// An empty property means the manifest's launcher activity is used.
		String name = System.getProperty("launch", "");
		Intent intent = name.isEmpty()
				? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, name);
		// Continues while each activity starts another one, and stops at the first that starts
		// none.
		while (intent != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			System.out.println("== Activity shown: " + type.getName());
			printTexts(activity.getWindow().getDecorView());
			// Three seconds of main-looper time lets delayed starts fire, such as the splash
			// screen's, which needs two.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// Gives null when nothing was started, ending the loop. Only one started activity is
			// taken per pass.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	/**
	 * Depth-first with parents before children, so texts print in view-tree order.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView) {
			System.out.println("== Text on screen: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
