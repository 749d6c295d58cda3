/*
 * Tests the home screen's reminder button end to end. The time chosen in the picker must become a
 * daily RTC alarm, and firing that alarm's PendingIntent must post a notification that opens
 * MainActivity. pickReminder returns the next alarm the shadow alarm manager recorded, so the
 * click must schedule exactly the alarm under test.
 */
package com.norrivio.cabsdriver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.norrivio.cabsdriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	static ShadowAlarmManager.ScheduledAlarm pickReminder(MainActivity home, int hour, int minute) {
		home.findViewById(R.id.btn_reminder).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	@Test
	public void reminderSetsDailyAlarmThatPostsNotificationOpeningTheApp() throws Exception {
		long now = System.currentTimeMillis();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlarmManager.ScheduledAlarm alarm = pickReminder(home, 17, 45);
		// The button's own text changes to the chosen time as 24-hour HH:mm, here 17:45.
		assertEquals("17:45", ((Button) home.findViewById(R.id.btn_reminder)).getText().toString());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// The first trigger must lie after the test's start and no more than one day later, on
		// whichever day 17:45 next comes.
		assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(45, at.get(Calendar.MINUTE));

		// send delivers the broadcast. Idling the main looper lets the receiver's onReceive run
		// before the notification is read.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// Only the first posted notification is read, and its content intent must name
		// MainActivity.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void passedTimeMovesAlarmToTomorrow() {
		Calendar now = Calendar.getInstance();
		// Picking the current hour and minute gives a time at or before now, which must be moved
		// to the next day. Comparing day of year after adding one day also holds across a month
		// change.
		ShadowAlarmManager.ScheduledAlarm alarm = pickReminder(Robolectric.buildActivity(MainActivity.class).setup().get(), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		now.add(Calendar.DATE, 1);
		assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
	}
}
