/*
 * Home screen that lists the cab and expense categories kept in a local SQLite table and lets the
 * driver set a daily reminder. On first launch a shared-preferences flag gates addCabServices,
 * which seeds the table; getAllCabsfromLocalDb then reads every row into arrayList, which backs
 * both the list adapter and the item-click lookup. Tapping a row opens TripListActivity for that
 * cab id, and the add button opens AddTripActivity in create mode. The reminder button opens a
 * time picker whose listener hands the next matching moment to AlarmManagerBroadcastReceiver. The
 * ad SDK is set up in onCreate before any layout work.
 */
package com.norrivio.cabsdriver.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.adapter.CabsListAdapter;
import com.norrivio.cabsdriver.application.cabappliction;
import com.norrivio.cabsdriver.broadcastreceiver.AlarmManagerBroadcastReceiver;
import com.norrivio.cabsdriver.database.DbHelper;
import com.norrivio.cabsdriver.model.cabservices_model;
import com.norrivio.cabsdriver.utils.Constant;
import com.norrivio.cabsdriver.utils.CustomActionBar;
import com.norrivio.cabsdriver.utils.ExceptionHandler;
import com.norrivio.cabsdriver.utils.SharedPrefrancesValue;
import com.norrivio.cabsdriver.utils.Utils;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends Activity implements OnClickListener {

	private ListView listView;
	private ArrayList<cabservices_model> arrayList;
	private DbHelper dbHelper;
	private SQLiteDatabase dataBase;
	private SharedPrefrancesValue mPrefrancesValue;
	private TextView txt;
	private RelativeLayout mBtn_add1;
	private CabsListAdapter adapter;
	private AlarmManagerBroadcastReceiver alarm;
	private CustomActionBar mActionBar;
	/**
	 * Built at field-initialisation time with this activity, so it exists before onCreate and is
	 * reused by onBackPressed.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		// Replaces the handler for every thread in the process, not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

		// The layout must be set before setActionBar and init, because both look views up by id.
		setContentView(R.layout.activity_main);
		getActionBar().hide();
		setActionBar();
		init();

	}

	/**
	 * Wires views and listeners and loads the list. Seeding happens before the query, so the very
	 * first launch already shows the inserted rows.
	 */
	private void init() {


		alarm = new AlarmManagerBroadcastReceiver();
		mPrefrancesValue = new SharedPrefrancesValue();
		dbHelper = new DbHelper(MainActivity.this);
		listView = (ListView) findViewById(R.id.listview_cabs);
		txt = (TextView) findViewById(R.id.txt);
		TextView Icon_circle = (TextView) findViewById(R.id.txticon_circle);
		TextView Icon_plus = (TextView) findViewById(R.id.txticon_plus);
		mBtn_add1 = (RelativeLayout) findViewById(R.id.btn_add1);
		Icon_circle.setTypeface(cabappliction.getIconTypeFace());
		Icon_plus.setTypeface(cabappliction.getIconTypeFace());

		mBtn_add1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						AddTripActivity.class);
				// Opens the add screen in create mode with a preselected cab type from Constant
				// rather than the tapped row's type.
				intent.putExtra("KEY_update", false);
				intent.putExtra("KEY_CabType", Constant.CAB_UBER);
				startActivity(intent);
			}
		});
		// The flag is set only after all inserts run, so an exception during seeding leaves it
		// false and seeding is tried again on the next launch.
		if (!mPrefrancesValue.getDbCreated(MainActivity.this)) {
			addCabServices();
			mPrefrancesValue.setDbCreated(MainActivity.this, true);
		}

		getAllCabsfromLocalDb();
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent i= new Intent(MainActivity.this,TripListActivity.class);
				// Position maps straight to arrayList because the adapter was built from that same
				// list in the same order.
				i.putExtra("KEY_cabId", arrayList.get(position).getCabId());
				startActivity(i);
			}
		});
		findViewById(R.id.btn_reminder).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openTimePickerDialog();
			}
		});
		((Button)findViewById(R.id.btn_summary)).setTypeface(cabappliction.getCaviarDreamsTypeFace());
		findViewById(R.id.btn_summary).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.this,SummaryActivity.class));
			}
		});
	}
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clears the status text each time the screen returns to the foreground.
		txt.setText("");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper, which also closes the database opened by getWritableDatabase in
		// getAllCabsfromLocalDb.
		dbHelper.close();
	}

	@Override
	public void onClick(View arg0) {

	}
	/**
	 * Replaces arrayList and the adapter with a fresh read of the whole table. Rows come back in
	 * SQLite's own order because there is no ORDER BY. On an empty table moveToFirst is false and
	 * the list shows nothing.
	 */
	private void getAllCabsfromLocalDb() {
		arrayList = new ArrayList<cabservices_model>();

		dataBase = dbHelper.getWritableDatabase();
		String getdata = "SELECT * FROM " + DbHelper.TABLE_CABSERVICES;

		Cursor c = dataBase.rawQuery(getdata, null);
		System.out.print("COUNT=--" + c.getCount());

		if (c.moveToFirst()) {
			do {
				// Columns are resolved by name on each row, so the SELECT * column order does not
				// matter.
				int CabId 	= c.getInt(c.getColumnIndex(DbHelper.COL_CabId));
				String CabName = c.getString(c.getColumnIndex(DbHelper.COL_CabName));
				cabservices_model model = new cabservices_model();
				model.setCabId(CabId);
				model.setCabName(CabName);
				arrayList.add(model);

			} while (c.moveToNext());
		}
		adapter = new CabsListAdapter(MainActivity.this, arrayList);
		listView.setAdapter(adapter);
		c.close();
	}
	/**
	 * Inserts the fixed category rows with ids from Constant: nine trip categories, including the
	 * "All trips" entry, followed by two expense categories. The expense ids are what
	 * SummaryActivity uses to tell costs apart from income.
	 */
	public void addCabServices(){
		cabservices_model cabmodel_all	= new cabservices_model();
		cabmodel_all.setCabName("All trips");
		cabmodel_all.setCabId(Constant.CAB_ALL);
		dbHelper.addCabService(cabmodel_all);
		
		cabservices_model cabmodel_ola	= new cabservices_model();
		cabmodel_ola.setCabName("Ola trip");
		cabmodel_ola.setCabId(Constant.CAB_OLA);
		dbHelper.addCabService(cabmodel_ola);
		
		cabservices_model cabmodel_uber	= new cabservices_model();
		cabmodel_uber.setCabName("Uber trip");
		cabmodel_uber.setCabId(Constant.CAB_UBER);
		dbHelper.addCabService(cabmodel_uber);
		
		cabservices_model cabmodel_taxiforsure	= new cabservices_model();
		cabmodel_taxiforsure.setCabName("TaxiForSure trip");
		cabmodel_taxiforsure.setCabId(Constant.CAB_TAXIFORSURE);
		dbHelper.addCabService(cabmodel_taxiforsure);
		
		cabservices_model cabmodel_meru	= new cabservices_model();
		cabmodel_meru.setCabName("Meru trip");
		cabmodel_meru.setCabId(Constant.CAB_MERU);
		dbHelper.addCabService(cabmodel_meru);

		cabservices_model cabmodel_ixigo	= new cabservices_model();
		cabmodel_ixigo.setCabName("Ixigo trip");
		cabmodel_ixigo.setCabId(Constant.CAB_IXIGO);
		dbHelper.addCabService(cabmodel_ixigo);

		cabservices_model cabmodel_mega	= new cabservices_model();
		cabmodel_mega.setCabName("Mega Cab");
		cabmodel_mega.setCabId(Constant.CAB_MEGACAB);
		dbHelper.addCabService(cabmodel_mega);

		cabservices_model cabPersonal	= new cabservices_model();
		cabPersonal.setCabName("Personal trip");
		cabPersonal.setCabId(Constant.CAB_PERSONAL);
		dbHelper.addCabService(cabPersonal);

		cabservices_model cabOther	= new cabservices_model();
		cabOther.setCabName("Other trip");
		cabOther.setCabId(Constant.CAB_OTHER_TRIP);
		dbHelper.addCabService(cabOther);

		/**
		 * Add Expenses
		 */
		cabservices_model Diesel	= new cabservices_model();
		Diesel.setCabName("Disel");
		Diesel.setCabId(Constant.DISEL);
		dbHelper.addCabService(Diesel);

		cabservices_model other	= new cabservices_model();
		other.setCabName("Other Expence");
		other.setCabId(Constant.OTHER_EXPENSE);
		dbHelper.addCabService(other);
	}
	private void setActionBar() {
		mActionBar = new CustomActionBar(this);
		mActionBar.mTitle.setText("Cabs");
		mActionBar.mIconShareApp.setVisibility(View.VISIBLE);

		mActionBar.mIconShareApp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Utils.appShare(MainActivity.this);
				
			}
		});	
	}
	/**
	 * Schedules the reminder for the next occurrence of the picked time. For example, it is 18:30
	 * and 17:45 is picked: calSet becomes today at 17:45, which is not after now, so one day is
	 * added and the alarm is set for tomorrow at 17:45. Picking the current minute also rolls
	 * over, because seconds are zeroed and the compare uses <=.
	 */
	TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			Calendar calNow = Calendar.getInstance();
			Calendar calSet = (Calendar) calNow.clone();

			calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calSet.set(Calendar.MINUTE, minute);
			calSet.set(Calendar.SECOND, 0);
			calSet.set(Calendar.MILLISECOND, 0);
			((Button)findViewById(R.id.btn_reminder)).setText(hourOfDay+":" +Utils.pad(minute));
			if (calSet.compareTo(calNow) <= 0) {
				// Today Set time passed, count to tomorrow
				calSet.add(Calendar.DATE, 1);
			}

			if(alarm!=null){
				alarm.setCustomtimeTimer(MainActivity.this, calSet);
			}else{
				Toast.makeText(MainActivity.this, "Alarm is null", Toast.LENGTH_SHORT).show();
			}

		}
	};
	/**
	 * Same rollover rule as onTimeSetListener, but with a fixed 17:45 instead of a picked time.
	 */
	private void setBroadcastReminderTime() {
		Calendar calNow = Calendar.getInstance();
		Calendar calSet = (Calendar) calNow.clone();

		calSet.set(Calendar.HOUR_OF_DAY, 17);
		calSet.set(Calendar.MINUTE, 45);
		calSet.set(Calendar.SECOND, 0);
		calSet.set(Calendar.MILLISECOND, 0);

		if (calSet.compareTo(calNow) <= 0) {
			// Today Set time passed, count to tomorrow
			calSet.add(Calendar.DATE, 1);
		}

		if(alarm!=null){
			alarm.setCustomtimeTimer(MainActivity.this, calSet);
		}else{
			Toast.makeText(MainActivity.this, "Alarm is null", Toast.LENGTH_SHORT).show();
		}
	}
	private void openTimePickerDialog() {
		Calendar calendar = Calendar.getInstance();
		// The picker starts at the current time. The false argument selects the AM/PM layout, but
		// onTimeSet still receives hourOfDay in the 0–23 range.
		TimePickerDialog timePickerDialog = new TimePickerDialog(this, onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
		timePickerDialog.setTitle("Set Alarm Time");

		timePickerDialog.show();
	}
}
