/*
 * Tests the summary screen. Rows go straight into the table through the shared entry helper, then
 * the screen is opened from home and its five totals are read in order: trip count, income,
 * diesel, other expenses and net. The date pickers are checked on their own.
 */
package com.norrivio.cabsdriver.activity;

import static com.norrivio.cabsdriver.activity.AddTripActivityTest.text;
import static com.norrivio.cabsdriver.activity.TripListActivityTest.NEWER;
import static com.norrivio.cabsdriver.activity.TripListActivityTest.entry;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

	static SummaryActivity openFromHome() {
		return AddTripActivityTest.openFromHome(R.id.btn_summary, SummaryActivity.class);
	}

	static void assertSummary(SummaryActivity summary, String... values) {
		// The order of these ids fixes the order of the expected values passed to assertSummary.
		int[] ids = { R.id.txt_tripcount, R.id.txt_totalAmount, R.id.txt_diesel, R.id.txt_othexpense, R.id.txt_nettotal };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(summary, ids[i]));
		}
	}

	@Test
	public void summaryShowsTripsIncomeExpensesAndNet() {
		Context context = RuntimeEnvironment.getApplication();
		entry(context, 0, Constant.CAB_UBER, NEWER, "Airport", 500, 0);
		entry(context, 1, Constant.CAB_OLA, NEWER, "Station", 300, 1);
		entry(context, 2, Constant.DISEL, NEWER, "Fuel", 200, 0);
		entry(context, 3, Constant.OTHER_EXPENSE, NEWER, "Wash", 50, 0);
		// Two trips give 500 + 300 = 800, whether paid in cash or not. Expenses of 200 and 50 are
		// subtracted, so the net is 800 - 200 - 50 = 550.
		assertSummary(openFromHome(), "2", "800", "200", "50", "550");
	}

	@Test
	public void summaryIsZeroWithoutEntriesAndNegativeWhenExpensesExceedIncome() {
		// With no rows every total shows 0. After that, income of 100 against diesel of 300 gives
		// a net of 100 - 300 = -200, and a freshly opened screen shows it with the minus sign.
		assertSummary(openFromHome(), "0", "0", "0", "0", "0");
		Context context = RuntimeEnvironment.getApplication();
		entry(context, 0, Constant.CAB_UBER, NEWER, "Airport", 100, 0);
		entry(context, 1, Constant.DISEL, NEWER, "Fuel", 300, 0);
		assertSummary(openFromHome(), "1", "100", "300", "0", "-200");
	}

	static void pick(SummaryActivity summary, int field, int year, int month, int day) {
		summary.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes zero-based months, so month 11 is the twelfth month.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog delivers the button click through a handler message, so idling the main
		// looper lets the chosen date reach the field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickedStartAndEndDatesShowAsDayMonthYear() {
		SummaryActivity summary = openFromHome();
		pick(summary, R.id.txt_startdate, 2026, 11, 1);
		pick(summary, R.id.txt_enddate, 2026, 11, 20);
		// Day and month are padded to two digits and the year is cut to its last two, so picker
		// month 11 shows as 12.
		assertEquals("01/12/26", text(summary, R.id.txt_startdate));
		assertEquals("20/12/26", text(summary, R.id.txt_enddate));
	}
}
