/*
 * Drives the add and edit trip screen as a user would. The screen is opened from the home screen
 * or from a tap in a trip list, the fields are filled and the buttons clicked, and then the cab
 * table is read directly through DbHelper. The static helpers here are also used by the other test
 * classes. Each test starts from an empty database, so record numbers begin at 0.
 */
package com.norrivio.cabsdriver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.database.DbHelper;
import com.norrivio.cabsdriver.model.cabservices_model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AddTripActivityTest {

	/** Opens the screen that a Home button starts, the way the user does. */
	static <T extends android.app.Activity> T openFromHome(int button, Class<T> screen) {
		// A fresh home screen is built every time. The click only records the started intent in
		// the shadow, and that intent is then used to build the target screen, so the screen gets
		// exactly the extras home sent.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(button).performClick();
		return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	static AddTripActivity openFromHome() {
		return openFromHome(R.id.btn_add1, AddTripActivity.class);
	}

	static void enter(AddTripActivity form, String name, String amount) {
		((EditText) form.findViewById(R.id.edt_tripname)).setText(name);
		((EditText) form.findViewById(R.id.edt_tripamount)).setText(amount);
		// The add button both saves and updates, and its outcome is read afterwards from txt_msg
		// or from the table.
		form.findViewById(R.id.btn_addTrip).performClick();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Cursor rows(android.content.Context context) {
		// Reads the table directly, ordered by RecordNo, so tests check what was stored rather
		// than what the screen shows.
		return new DbHelper(context).getReadableDatabase().rawQuery(
				"SELECT * FROM " + DbHelper.TABLE_CAB + " ORDER BY " + DbHelper.COL_RecordNo, null);
	}

	@Test
	public void addTripFromHomeStoresItUnderNextRecordNumber() {
		AddTripActivity form = openFromHome();
		Spinner spinner = (Spinner) form.findViewById(R.id.spinner);
		// The form opens on the third seeded service, which is stored as cab type 2 below. The
		// spinner holds 10 entries, while the home list shows 11.
		assertEquals("Uber trip", ((cabservices_model) spinner.getSelectedItem()).getCabName());
		assertEquals(10, spinner.getCount());
		// The date field defaults to today as dd/MM/yy, so the expected text is built at run time
		// with the same pattern.
		assertEquals(new SimpleDateFormat("dd/MM/yy", Locale.US).format(new Date()), text(form, R.id.txt_date));

		form.findViewById(R.id.txt_time).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 15:30 on the 24-hour picker must be stored as the padded twelve-hour text "03 : 30 PM".
		picker.updateTime(15, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The credit option is tapped before the first save, and the stored row must then read
		// TripIsCash 1.
		form.findViewById(R.id.lay_credit).performClick();
		enter(form, "Airport", "450");
		assertEquals("Trip added", text(form, R.id.txt_msg));
		// A second save without reopening the form must use the next record number, 1 after 0.
		enter(form, "Station", "120");

		Cursor c = rows(form);
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals(0, c.getInt(c.getColumnIndex(DbHelper.COL_RecordNo)));
		assertEquals("Airport", c.getString(c.getColumnIndex(DbHelper.COL_TripName)));
		assertEquals(450, c.getInt(c.getColumnIndex(DbHelper.COL_TripFare)));
		assertEquals(2, c.getInt(c.getColumnIndex(DbHelper.COL_CabType)));
		assertEquals(1, c.getInt(c.getColumnIndex(DbHelper.COL_TripIsCash)));
		assertEquals("03 : 30 PM", c.getString(c.getColumnIndex(DbHelper.COL_TripTime)));
		// The stored date must equal the date field's text exactly, not a reformatted value.
		assertEquals(text(form, R.id.txt_date), c.getString(c.getColumnIndex(DbHelper.COL_TripDate)));
		c.moveToNext();
		assertEquals(1, c.getInt(c.getColumnIndex(DbHelper.COL_RecordNo)));
		c.close();
	}

	@Test
	public void dieselHidesCashCreditAndSaysDieselAdded() {
		AddTripActivity form = openFromHome();
		Spinner spinner = (Spinner) form.findViewById(R.id.spinner);
		spinner.setSelection(8);
		// The spinner's selection callback is posted to the main looper, so idling it lets the
		// form react before the checks run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, form.findViewById(R.id.lay_cashCredit).getVisibility());
		enter(form, "Fuel", "100");
		assertEquals("Diesel added", text(form, R.id.txt_msg));
	}

	@Test
	public void emptyNameOrAmountShowsMessageAndStoresNothing() {
		AddTripActivity form = openFromHome();
		// An empty name with a valid amount gives the name message, and an empty amount with a
		// valid name gives the amount message. Neither case stores a row.
		enter(form, "", "300");
		assertEquals("Please enter valid trip name", text(form, R.id.txt_msg));
		assertEquals(View.VISIBLE, form.findViewById(R.id.txt_msg).getVisibility());
		enter(form, "Airport", "");
		assertEquals("please enter valid Amount", text(form, R.id.txt_msg));
		assertEquals(0, rows(form).getCount());
	}

	@Test
	public void setTimeWritesTwelveHourText() {
		AddTripActivity form = openFromHome();
		// Covers the twelve-hour edge cases: hour 0 becomes 12 AM, hour 12 stays 12 PM, and hour
		// 15 becomes 03 PM, with hour and minute padded.
		form.setTime(0, 5);
		assertEquals("12 : 05 AM", text(form, R.id.txt_time));
		form.setTime(12, 0);
		assertEquals("12 : 00 PM", text(form, R.id.txt_time));
		form.setTime(15, 45);
		assertEquals("03 : 45 PM", text(form, R.id.txt_time));
	}

	/** Opens the first entry of the Uber list the way a tap in the trip list does. */
	static AddTripActivity openEntryFromTripList() {
		// Clicks position 1 of the type 2 list and builds the editor from the intent that click
		// started, so the entry's extras reach the form as they do in the app.
		TripListActivity list = TripListActivityTest.open(2).get();
		TripListActivityTest.listOf(list).performItemClick(null, 1, 0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(AddTripActivity.class, edit).setup().get();
	}

	@Test
	public void editOpensFilledAndUpdateRewritesTheRow() {
		AddTripActivity form = openFromHome();
		form.findViewById(R.id.lay_credit).performClick();
		enter(form, "Airport", "450");
		// Adds a second row, Mall, straight to the table, so the checks below can show that the
		// update touched only the edited row.
		TripListActivityTest.entry(form, 5, 2, TripListActivityTest.OLDER, "Mall", 150, 0);
		AddTripActivity edit = openEntryFromTripList();
		assertEquals("Airport", text(edit, R.id.edt_tripname));
		assertEquals("450", text(edit, R.id.edt_tripamount));
		// In edit mode both the button and the action bar title read Update.
		assertEquals("Update", text(edit, R.id.btn_addTrip));
		assertEquals("Update", ((TextView) edit.getActionBar().getCustomView().findViewById(R.id.title)).getText().toString());

		enter(edit, "Airport return", "500");
		assertEquals("Trip updated", text(edit, R.id.txt_msg));
		Cursor c = rows(edit);
		assertEquals(2, c.getCount());
		c.moveToFirst();
		// Record number 0 is kept and the count stays 2, so the edit rewrote the row in place. The
		// credit choice made when the entry was created still reads 1 afterwards.
		assertEquals(0, c.getInt(c.getColumnIndex(DbHelper.COL_RecordNo)));
		assertEquals("Airport return", c.getString(c.getColumnIndex(DbHelper.COL_TripName)));
		assertEquals(500, c.getInt(c.getColumnIndex(DbHelper.COL_TripFare)));
		assertEquals(1, c.getInt(c.getColumnIndex(DbHelper.COL_TripIsCash)));
		c.moveToNext();
		assertEquals("Mall", c.getString(c.getColumnIndex(DbHelper.COL_TripName)));
		c.close();
	}

	@Test
	public void deleteIconAsksThenRemovesTheRow() {
		AddTripActivity form = openFromHome();
		enter(form, "Airport", "450");
		enter(form, "Station", "120");
		AddTripActivity edit = openEntryFromTripList();
		edit.getActionBar().getCustomView().findViewById(R.id.icon_delete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to delete?", shadowOf(dialog).getMessage().toString());
		// The dialog delivers the button click through a handler message, so the main looper is
		// idled before the toast, the finishing state and the table are checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Record deleted", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
		Cursor c = rows(edit);
		// One of the two entries remains, and the test does not check which one.
		assertEquals(1, c.getCount());
		c.close();
	}
}
