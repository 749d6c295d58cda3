/*
 * Tests the home screen: the seeded service list and a click on it, the share icon, and the crash
 * handler that is current after MainActivity starts. The crash test swaps in a security manager
 * that turns the handler's exit into an exception the test can catch. It then follows the started
 * intent into CrashActivity.
 */
package com.norrivio.cabsdriver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norrivio.cabsdriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstLaunchSeedsServicesOnceAndOpensTheirTripList() {
		// The first build seeds the services. Building a second home screen and still finding
		// exactly 11 rows shows the seeding is not repeated.
		Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview_cabs);
		String[] names = { "All trips", "Ola trip", "Uber trip", "TaxiForSure trip", "Meru trip", "Ixigo trip",
				"Mega Cab", "Personal trip", "Other trip", "Disel", "Other Expence" };
		assertEquals(names.length, list.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}

		// Clicking position 2 must send that row's cab code as KEY_cabId. The code is 2, the same
		// type the add-trip test stores.
		list.performItemClick(null, 2, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TripListActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("KEY_cabId", 0));
	}

	@Test
	public void shareIconOpensChooserWithText() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.getActionBar().getCustomView().findViewById(R.id.icon_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Only checks that some text is sent, so the share wording can change freely.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
	}

	@Test
	public void uncaughtExceptionShowsCrashReport() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// ExceptionHandler ends with System.exit, which must not end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The handler is called directly on this thread instead of throwing, so the test
			// thread is not torn down.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
					new IllegalStateException("broken meter"));
		} catch (SecurityException expected) {
		} finally {
			// Removing the manager in finally means an unexpected exception cannot leave exits
			// blocked for later tests.
			System.setSecurityManager(null);
		}
		Intent crash = shadowOf(activity).getNextStartedActivity();
		assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());
		CrashActivity crashActivity = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
		String shown = ((TextView) crashActivity.findViewById(R.id.txt_error)).getText().toString();
		// The report must contain both the exception line and a device section.
		assertTrue(shown.contains("IllegalStateException: broken meter"));
		assertTrue(shown.contains("DEVICE INFORMATION"));
	}
}
