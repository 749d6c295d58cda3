/*
 * Shows the driver's totals across every record in the trip table. getAllDataForPDF reads all rows
 * newest first by the integer trip date into arrayListPDF. In the same pass it splits each fare
 * into trip income or one of two expense buckets, then writes the count, income, expenses and net
 * to the layout. The start and end date fields open date pickers that share myCalendar and only
 * update their own label.
 */
package com.norrivio.cabsdriver.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.application.cabappliction;
import com.norrivio.cabsdriver.database.DbHelper;
import com.norrivio.cabsdriver.model.exp_model;
import com.norrivio.cabsdriver.utils.Constant;
import com.norrivio.cabsdriver.utils.CustomActionBar;
import com.norrivio.cabsdriver.utils.ExceptionHandler;
import com.norrivio.cabsdriver.utils.Utils;
import com.startapp.android.publish.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Summary file with expenses and income details 
 * 
 */
public class SummaryActivity extends Activity {

	private SQLiteDatabase dataBase;
	private DbHelper dbHelper;
	/**
	 * Filled with one exp_model per row in descending trip-date order.
	 */
	private ArrayList<exp_model> arrayListPDF;
	private DatePickerDialog.OnDateSetListener mStartDateListener,mEndDateListener;
	/**
	 * Shared by both date listeners, so each picker opens on whichever date was chosen last, start
	 * or end.
	 */
	private Calendar  myCalendar;
	private TextView  mTxt_StartDate,mTxt_EndDate,mTxt;
	private boolean isStartDate;
	private CustomActionBar mActionBar;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

		setContentView(R.layout.activity_summary);
		getActionBar().hide();
		setActionBar();
		// ---------initialize variables--------------
		init();
		// The interstitial is shown and then another is requested, using the instance that also
		// handles the back key.
		startAppAd.showAd();
		startAppAd.loadAd();
	}

	private void init() {
		ViewGroup root = (ViewGroup) findViewById(R.id.parent);
		// Applies the app font to the whole view tree under the root before the icon views get
		// their own typeface.
		Utils.setFont(root);
		dbHelper = new DbHelper(this);
		myCalendar = Calendar.getInstance();
		mTxt = (TextView)findViewById(R.id.txt);
		mTxt_StartDate = (TextView)findViewById(R.id.txt_startdate);
		mTxt_EndDate   = (TextView)findViewById(R.id.txt_enddate);
		TextView lIcon_date	 = (TextView) findViewById(R.id.icon_date);
		TextView  lIcon_date1	 = (TextView) findViewById(R.id.icon_date1);
		lIcon_date.setTypeface(cabappliction.getIconTypeFace());
		lIcon_date1.setTypeface(cabappliction.getIconTypeFace());
		// Totals are computed once when the screen is created, so records added elsewhere show up
		// only after the activity is recreated.
		getAllDataForPDF();

		mStartDateListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateStartLabel();

			}
		};
		mEndDateListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateEndLabel();

			}
		};
		mTxt_StartDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new DatePickerDialog(SummaryActivity.this, mStartDateListener, myCalendar
						.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});
		mTxt_EndDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new DatePickerDialog(SummaryActivity.this, mEndDateListener, myCalendar
						.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});

	} 
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}
	/**
	 * Rows whose cab type is one of the two expense ids add to Diesel or OtherExpense, and every
	 * other type counts as a trip. For example, trips of 300 and 200, diesel of 150 and another
	 * expense of 50 give tripcount 2, total 500 and Nettotal 500 − (150 + 50) = 300. With no rows,
	 * all five fields show 0.
	 */
	private void getAllDataForPDF() {
		arrayListPDF = new ArrayList<exp_model>();

		dataBase = dbHelper.getWritableDatabase();
		String getdata = "SELECT * FROM " + DbHelper.TABLE_CAB +" ORDER BY "+DbHelper.COL_TripDateInt+" DESC";

		Cursor c = dataBase.rawQuery(getdata, null);
		System.out.print("COUNT=--" + c.getCount());
		int tripcount=0;
		int total = 0;
		int Diesel=0,OtherExpense=0,Nettotal;
		if (c.moveToFirst()) {
			do {
				exp_model 	listItem = new exp_model();
				listItem.setTripNumber(c.getInt(c.getColumnIndex(DbHelper.COL_RecordNo)));
				listItem.setTripName(c.getString(c.getColumnIndex(DbHelper.COL_TripName)));
				listItem.setTripDate(c.getString(c.getColumnIndex(DbHelper.COL_TripDate)));
				listItem.setTripAmount(c.getInt(c.getColumnIndex(DbHelper.COL_TripFare)));
				listItem.setCabType(c.getInt(c.getColumnIndex(DbHelper.COL_CabType)));
				listItem.setIsCash(c.getInt(c.getColumnIndex(DbHelper.COL_TripIsCash)));
				listItem.setTripTime(c.getString(c.getColumnIndex(DbHelper.COL_TripTime)));
				arrayListPDF.add(listItem);
				// Cab type and fare are read again from the same columns to drive the totals,
				// separately from the values stored in listItem.
				int cabType = c.getInt(c.getColumnIndex(DbHelper.COL_CabType));
				int amount  = c.getInt(c.getColumnIndex(DbHelper.COL_TripFare));
				if(cabType==Constant.DISEL || cabType== Constant.OTHER_EXPENSE)
				{
					if(cabType==Constant.DISEL){
						Diesel += amount;
					}else{
						OtherExpense += amount;
					}
				}else{
					tripcount++;
					total += amount;
				}


			} while (c.moveToNext());


		}
		c.close();

		// Net can be negative when expenses exceed trip income, and it is shown as is.
		Nettotal = total - (Diesel+OtherExpense);
		((TextView)findViewById(R.id.txt_tripcount)).setText(tripcount+"");
		((TextView)findViewById(R.id.txt_totalAmount)).setText(total+"");
		((TextView)findViewById(R.id.txt_diesel)).setText(Diesel+"");
		((TextView)findViewById(R.id.txt_othexpense)).setText(OtherExpense+"");
		((TextView)findViewById(R.id.txt_nettotal)).setText(Nettotal+"");
	}

	
	private void updateStartLabel() {

		// Formats as day/month/two-digit year, zero-padded. Locale.US keeps the digits Western
		// whatever the device locale.
		String myFormat = "dd/MM/yy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		mTxt_StartDate.setText(sdf.format(myCalendar.getTime()));

	}
	private void updateEndLabel() {

		String myFormat = "dd/MM/yy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		mTxt_EndDate.setText(sdf.format(myCalendar.getTime()));

	}
	private void setActionBar() {
		mActionBar = new CustomActionBar(this);
		mActionBar.mTitle.setText("Summary");
		mActionBar.mBackIcon.setVisibility(View.VISIBLE);
		// Routes through onBackPressed so the ad library's back hook runs for the on-screen arrow
		// as well.
		mActionBar.mBackIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
				
			}
		});	
	}
}
