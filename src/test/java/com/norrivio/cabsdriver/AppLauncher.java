/*
 * Runs the app under Robolectric. It asks the package manager for the launcher intent, builds
 * whatever activity that intent names through its full setup lifecycle, then prints the custom
 * action bar title and each home list row. Nothing is asserted, so the test passes as long as
 * launch and lookups do not throw.
 */
package com.norrivio.cabsdriver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here: launches the manifest's launcher activity under Robolectric, as Android
 * would, and prints the screen's title and the rows of its home list. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("\n" + ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.title)).getText());
		ListView list = (ListView) activity.findViewById(R.id.listview_cabs);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is cast straight to TextView, so this expects the root of the row layout to
			// be a text view.
			System.out.println(((TextView) list.getAdapter().getView(i, null, list)).getText());
		}
	}
}
