/*
 * Robolectric tests for TripListActivity that write entries straight into the database through
 * DbHelper, open the activity for one cab type and then check the ExpandableListView adapter, the
 * rendered rows, the action-bar icons and the PDF export. The small static helpers build the data
 * and look up views, and entry, text and enter helpers from AddTripActivityTest are reused. Rows
 * must be seeded before open is called, because the list only reflects them once the activity is
 * created or resumed.
 */
package com.norrivio.cabsdriver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.database.DbHelper;
import com.norrivio.cabsdriver.model.exp_date_model;
import com.norrivio.cabsdriver.model.exp_model;
import com.norrivio.cabsdriver.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TripListActivityTest {

	/**
	 * These are the two dates that group headers show. entry gives NEWER the larger dateInt (2000
	 * against 1000), which matches the tests' expectation that NEWER is group 0 and OLDER is group
	 * 1.
	 */
	static final String NEWER = "15/12/26", OLDER = "14/12/26";

	/**
	 * Saves one exp_model row through a fresh DbHelper. The assertions treat isCash 0 as cash and
	 * 1 as credit; for example, Airport with 0 lands in "Cash\n300".
	 */
	static void entry(Context context, int record, int cabType, String date, String name, int amount, int isCash) {
		exp_model model = new exp_model();
		model.setTripNumber(record);
		model.setCabType(cabType);
		model.setTripDate(date);
		// Any date other than NEWER gets 1000, so a third date would sort level with OLDER.
		model.setDateInt(date.equals(NEWER) ? 2000 : 1000);
		model.setTripName(name);
		model.setTripAmount(amount);
		model.setIsCash(isCash);
		new DbHelper(context).addContact(model);
	}

	/**
	 * Seeds three Uber trips and one DISEL expense. On NEWER, Airport (300, cash) and Station
	 * (200, credit) add up to 500, and on OLDER, Mall has 150. Fuel (100) is also dated NEWER.
	 */
	static void twoDays(Context context) {
		entry(context, 0, Constant.CAB_UBER, NEWER, "Airport", 300, 0);
		entry(context, 1, Constant.CAB_UBER, NEWER, "Station", 200, 1);
		entry(context, 2, Constant.CAB_UBER, OLDER, "Mall", 150, 0);
		entry(context, 3, Constant.DISEL, NEWER, "Fuel", 100, 0);
	}

	/**
	 * setup() takes the activity through create, start and resume, so whatever is already in the
	 * database is what the list shows.
	 */
	static ActivityController<TripListActivity> open(int cabType) {
		return Robolectric.buildActivity(TripListActivity.class, new Intent().putExtra("KEY_cabId", cabType)).setup();
	}

	static ExpandableListView listOf(TripListActivity activity) {
		return (ExpandableListView) activity.findViewById(R.id.expandable);
	}

	static exp_date_model group(TripListActivity activity, int position) {
		return (exp_date_model) listOf(activity).getExpandableListAdapter().getGroup(position);
	}

	/**
	 * The collapse and PDF icons are looked up in the action bar's custom view.
	 */
	static View actionIcon(TripListActivity activity, int id) {
		return activity.getActionBar().getCustomView().findViewById(id);
	}

	@Test
	public void listGroupsEntriesByDateNewestFirstWithDayTotals() {
		twoDays(RuntimeEnvironment.getApplication());
		TripListActivity uber = open(Constant.CAB_UBER).get();
		assertEquals(2, listOf(uber).getExpandableListAdapter().getGroupCount());
		exp_date_model newer = group(uber, 0);
		assertEquals(NEWER, newer.getDate());
		assertEquals(2, newer.getArrayList().size());
		assertEquals(500, newer.getTripsum());
		assertEquals("Cash\n300", newer.getCash());
		assertEquals("Credit\n200", newer.getCredit());
		// A null convertView makes the adapter build a fresh group row, so the bound texts and
		// visibilities can be read.
		View row = listOf(uber).getExpandableListAdapter().getGroupView(0, true, null, listOf(uber));
		assertEquals("500", ((TextView) row.findViewById(R.id.txt_total)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.txt_cash).getVisibility());
		// Child 0 of group 1 is the only OLDER entry.
		View child = listOf(uber).getExpandableListAdapter().getChildView(1, 0, true, null, listOf(uber));
		assertEquals("Mall", ((TextView) child.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("150", ((TextView) child.findViewById(R.id.txt_amount)).getText().toString());
		assertEquals(OLDER, group(uber, 1).getDate());
		assertEquals(150, group(uber, 1).getTripsum());
		// Groups are checked as expanded right after the activity opens, without any click.
		assertTrue(listOf(uber).isGroupExpanded(1));
	}

	@Test
	public void allTripsListsEveryEntryAndLeavesExpensesOutOfTotals() {
		twoDays(RuntimeEnvironment.getApplication());
		TripListActivity all = open(Constant.CAB_ALL).get();
		// CAB_ALL puts the Fuel expense into the NEWER group as a third child, yet the sum and
		// cash figures below stay at the Uber-only 500 and 300.
		assertEquals(3, group(all, 0).getArrayList().size());
		assertEquals(1, group(all, 1).getArrayList().size());
		assertEquals(500, group(all, 0).getTripsum());
		assertEquals("Cash\n300", group(all, 0).getCash());
	}

	@Test
	public void expenseListSumsItsOwnEntriesAndHidesCashCredit() {
		twoDays(RuntimeEnvironment.getApplication());
		// For DISEL, only Fuel matches, so there is a single group whose sum is that entry's 100.
		TripListActivity disel = open(Constant.DISEL).get();
		assertEquals(1, listOf(disel).getExpandableListAdapter().getGroupCount());
		assertEquals(100, group(disel, 0).getTripsum());
		ExpandableListAdapter adapter = listOf(disel).getExpandableListAdapter();
		View row = adapter.getGroupView(0, true, null, listOf(disel));
		assertEquals(View.GONE, row.findViewById(R.id.txt_cash).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.txt_credit).getVisibility());
	}

	@Test
	public void emptyListShowsSorryAndHidesCollapseAndPdf() {
		// Nothing is seeded here, so the list is empty.
		TripListActivity uber = open(Constant.CAB_UBER).get();
		assertEquals(View.VISIBLE, uber.findViewById(R.id.lay_sorry).getVisibility());
		assertEquals("Sorry !\nYou does not added Uber trip yet.", AddTripActivityTest.text(uber, R.id.txt_infotext));
		assertEquals(View.GONE, actionIcon(uber, R.id.icon_collapse).getVisibility());
		assertEquals(View.GONE, actionIcon(uber, R.id.icon_pdf).getVisibility());
	}

	@Test
	public void collapseIconFoldsAndUnfoldsEveryDate() {
		twoDays(RuntimeEnvironment.getApplication());
		TripListActivity uber = open(Constant.CAB_UBER).get();
		// The first click collapses every group and the second expands them all again, so the icon
		// works as a toggle.
		actionIcon(uber, R.id.icon_collapse).performClick();
		assertFalse(listOf(uber).isGroupExpanded(0));
		assertFalse(listOf(uber).isGroupExpanded(1));
		actionIcon(uber, R.id.icon_collapse).performClick();
		assertTrue(listOf(uber).isGroupExpanded(0));
		assertTrue(listOf(uber).isGroupExpanded(1));
	}

	@Test
	public void entryAddedFromTheListShowsOnReturn() {
		ActivityController<TripListActivity> controller = open(Constant.CAB_UBER);
		TripListActivity uber = controller.get();
		uber.findViewById(R.id.btn_add1).performClick();
		Intent add = shadowOf(uber).getNextStartedActivity();
		// The list passes its cab type on to AddTripActivity under the KEY_CabType extra.
		assertEquals(Constant.CAB_UBER, add.getIntExtra("KEY_CabType", 0));
		AddTripActivityTest.enter(Robolectric.buildActivity(AddTripActivity.class, add).setup().get(), "Airport", "300");

		// The trip is saved by a separate activity, so this one picks it up only after a pause and
		// resume. Without that cycle, the sorry layout would still be shown.
		controller.pause().resume();
		assertEquals(1, listOf(uber).getExpandableListAdapter().getGroupCount());
		assertEquals("Airport", ((exp_model) listOf(uber).getExpandableListAdapter().getChild(0, 0)).getTripName());
		assertEquals(View.GONE, uber.findViewById(R.id.lay_sorry).getVisibility());
	}

	@Test
	public void pdfIconWritesListedEntriesUnderNextCount() throws Exception {
		twoDays(RuntimeEnvironment.getApplication());
		TripListActivity uber = open(Constant.CAB_UBER).get();
		actionIcon(uber, R.id.icon_pdf).performClick();
		assertEquals("PDF generated", ShadowToast.getTextOfLatestToast());
		File pdf = new File(Environment.getExternalStorageDirectory(), "CabsDriver_0.pdf");
		PdfReader reader = new PdfReader(pdf.getAbsolutePath());
		String text = PdfTextExtractor.getTextFromPage(reader, 1);
		reader.close();
		// Only the Uber list is exported, so Fuel must be absent.
		for (String expected : new String[] { "Airport", "300", "Station", "200", "Mall", "150" }) {
			assertTrue(expected, text.contains(expected));
		}
		assertFalse(text.contains("Fuel"));
		// A limit of -1 keeps trailing empty pieces, so length - 1 is the exact count of the date
		// in the text. Each date appears once, as a group heading rather than once per entry.
		assertEquals(1, text.split(NEWER, -1).length - 1);
		assertEquals(1, text.split(OLDER, -1).length - 1);

		// Each click writes the next number in the file name, so the second export goes to
		// CabsDriver_1.pdf.
		actionIcon(uber, R.id.icon_pdf).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "CabsDriver_1.pdf").exists());

		// A file that cannot be opened is not reported as generated.
		new File(Environment.getExternalStorageDirectory(), "CabsDriver_2.pdf").mkdirs();
		// Clearing earlier toasts means the check below only sees what the third click produced.
		ShadowToast.reset();
		actionIcon(uber, R.id.icon_pdf).performClick();
		assertNotEquals("PDF generated", ShadowToast.getTextOfLatestToast());
	}
}
