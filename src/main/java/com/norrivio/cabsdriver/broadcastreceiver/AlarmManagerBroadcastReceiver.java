/*
 * Schedules and handles a repeating daily reminder. setCustomtimeTimer gives the alarm service a
 * broadcast PendingIntent aimed at this receiver. Each time the alarm fires, onReceive makes sure
 * the notification channel exists and then posts a notification whose tap opens MainActivity.
 */
package com.norrivio.cabsdriver.broadcastreceiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.activity.MainActivity;

import java.util.Calendar;

/**
 * The daily reminder: setCustomtimeTimer schedules it, and onReceive posts the notification that
 * opens the app.
 */
public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

	private static final String CHANNEL_ID = "reminder";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel with an id that already exists updates it and adds no second channel,
		// so repeating this on every alarm still leaves a single channel.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Daily reminder",
				NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
				PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Cabs Driver")
				.setContentText("Add today's trips and expenses.")
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		// With the fixed id 0, each day's notification replaces the previous one if it is still
		// showing.
		manager.notify(0, notification);
	}

	/**
	 * Repeats every day from the given time.
	 */
	public void setCustomtimeTimer(Context context, Calendar calendar) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 and the same component match any earlier PendingIntent from this method.
		// setRepeating therefore replaces the old schedule rather than adding a second alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, AlarmManagerBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE);
		// The calendar's instant is used as given, so the caller chooses the day. A time already
		// past makes the first alarm fire at once, and after that it repeats every day.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}
}
