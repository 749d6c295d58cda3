/*
 * Form for adding or editing one trip or expense row in the local SQLite database. It first loads
 * the cab services into a spinner, then reads the intent extras to choose between add mode and
 * update mode. In update mode, GetData fills the fields from the stored row. The save button
 * checks the date, name and amount, then inserts or updates an exp_model. Listeners for the date,
 * time, spinner and cash/credit toggle write into shared fields (str_date, myCalendar,
 * mSelectedCabType, isCash), which the save handler reads when it builds the model.
 */
package com.norrivio.cabsdriver.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.adapter.SpinnerAdapter;
import com.norrivio.cabsdriver.application.cabappliction;
import com.norrivio.cabsdriver.database.DbHelper;
import com.norrivio.cabsdriver.model.cabservices_model;
import com.norrivio.cabsdriver.model.exp_model;
import com.norrivio.cabsdriver.utils.Constant;
import com.norrivio.cabsdriver.utils.CustomActionBar;
import com.norrivio.cabsdriver.utils.ExceptionHandler;
import com.norrivio.cabsdriver.utils.FieldValidation;
import com.norrivio.cabsdriver.utils.SharedPrefrancesValue;
import com.norrivio.cabsdriver.utils.Utils;
import com.startapp.android.publish.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddTripActivity extends Activity implements OnClickListener{

	/**
	 * Opened in onCreate and closed in onDestroy; dataBase is taken from this helper again by
	 * GetData and getAllCabsfromLocalDb.
	 */
	private DbHelper dbHelper;
	private SQLiteDatabase dataBase;
	private TextView mTxt_date,mTxt_time;
	private Spinner mSpinner;
	Date mDate;
	/**
	 * str_date holds the dd/MM/yy text saved as the trip date; updateLabel (add mode) or GetData
	 * (update mode) replaces the initial value before the user can save.
	 */
	private String str_date="select date",str_time="";
	private Button mBtn_add,mBtn_delete;
	private FieldValidation fieldValidation;
	private EditText mEdt_tripName,mEdt_amount;
	private RelativeLayout lay_cash,lay_credit;
	private TextView lIcon_tick,lIcon_tick1;
	/**
	 * isDateUpdate is set only by updateLabel, and update mode never calls it in onCreate, so on
	 * update it turns true only once the user picks a date.
	 */
	private boolean isUpdate,isDateUpdate;
	/**
	 * isCash is 0 for cash and 1 for credit; mSelectedCabType starts from the intent, then may be
	 * overwritten by GetData and the spinner.
	 */
	private int tripNumber,dateInt,isCash=0,mSelectedCabType=0;
	private SharedPrefrancesValue mPrefrancesValue;
	private CustomActionBar mActionBar;
	private StartAppAd startAppAd = new StartAppAd(this);
	TimePickerDialog timePickerDialog;
	private TextView mTxt_msg;
	ArrayList<cabservices_model> spinner_arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the process-wide default uncaught exception handler with one built around this
		// activity, each time the activity is created.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(AddTripActivity.this));
		setContentView(R.layout.activity_add_trip);
		// The platform action bar is hidden because setActionBar installs a custom one.
		getActionBar().hide();
		setActionBar();
		ViewGroup root = (ViewGroup) findViewById(R.id.parent);
		Utils.setFont(root);
		mPrefrancesValue=new SharedPrefrancesValue();
		fieldValidation=new FieldValidation(this);
		dbHelper = new DbHelper(this);
		dataBase = dbHelper.getWritableDatabase();
		// myCalendar must exist before updateLabel and the date picker use it; its time of day
		// stays at creation time because only year, month and day are ever set.
		myCalendar=Calendar.getInstance();
		mDate=new Date();

		// Must run before the selection loop and the spinner listener below, since it creates both
		// spinner_arrayList and mSpinner.
		getAllCabsfromLocalDb();

		mBtn_add=(Button)findViewById(R.id.btn_addTrip);
		mBtn_delete=(Button)findViewById(R.id.btn_deleteTrip);
		mTxt_date=(TextView)findViewById(R.id.txt_date);
		mTxt_time=(TextView)findViewById(R.id.txt_time);
		mTxt_msg=(TextView)findViewById(R.id.txt_msg);
		TextView icon_down = (TextView)findViewById(R.id.txt_iconDown);
		TextView lIcon_date = (TextView)findViewById(R.id.icon_date);
		TextView lIcon_time = (TextView)findViewById(R.id.icon_time);
		mEdt_tripName=(EditText)findViewById(R.id.edt_tripname);
		mEdt_amount=(EditText)findViewById(R.id.edt_tripamount);
		lIcon_tick=(TextView)findViewById(R.id.icon_tick);
		lIcon_tick1=(TextView)findViewById(R.id.icon_tick1);
		lay_cash=(RelativeLayout)findViewById(R.id.lay_cash);
		lay_credit=(RelativeLayout)findViewById(R.id.lay_credit);
		mTxt_date.setTypeface(cabappliction.getBoldCaviarDreamsTypeFace());
		mEdt_tripName.setTypeface(cabappliction.getBoldCaviarDreamsTypeFace());
		mEdt_amount.setTypeface(cabappliction.getBoldCaviarDreamsTypeFace());
		icon_down.setTypeface(cabappliction.getIconTypeFace());
		lIcon_date.setTypeface(cabappliction.getIconTypeFace());
		lIcon_time.setTypeface(cabappliction.getIconTypeFace());
		lIcon_tick.setTypeface(cabappliction.getIconTypeFace());
		lIcon_tick1.setTypeface(cabappliction.getIconTypeFace());
		lay_cash.setOnClickListener(this);
		lay_credit.setOnClickListener(this);

		Utils.setupUI(this,findViewById(R.id.parent),mEdt_amount,null);

		// getExtras() is dereferenced directly, so callers must start this activity with extras
		// that include KEY_update and KEY_CabType.
		isUpdate=getIntent().getExtras().getBoolean("KEY_update");
		mSelectedCabType=getIntent().getExtras().getInt("KEY_CabType");
		
		// GetData overrides mSelectedCabType and isCash with the stored values, so the toggle and
		// spinner selection below reflect the saved row, not the intent.
		if(isUpdate){

			int id=getIntent().getExtras().getInt("KEY_tripNumber");
			GetData(id);
			mBtn_delete.setVisibility(View.VISIBLE);
			mActionBar.mTitle.setText("Update");
			mBtn_delete.setVisibility(View.GONE);
			mActionBar.mDeleteIcon.setVisibility(View.VISIBLE);
		}

		else{
			updateLabel();
			mBtn_delete.setVisibility(View.GONE);
			mActionBar.mDeleteIcon.setVisibility(View.GONE);
		}
		// Paints the cash/credit toggle from isCash, which is the default 0 in add mode or the
		// loaded value in update mode.
		setCashToggle();

		// Spinner positions are not cab ids because CAB_ALL rows are left out, so the position is
		// found by matching ids; for a list with ids [2, 3] and type 3, position 1 is selected.
		for(int i=0;i<spinner_arrayList.size();i++){
			if(mSelectedCabType== spinner_arrayList.get(i).getCabId()){
				mSpinner.setSelection(i);
				onSpinnerItemSelected(mSelectedCabType);
			}
		}

		// Writes the picked day into myCalendar and then refreshes the label, str_date and
		// isDateUpdate through updateLabel.
		date = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}

		};


		mBtn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in the order date, name, amount, and the first one that fails ends
				// the save.
				if(!fieldValidation.validDate(str_date,mTxt_msg))
				{
					return;
				}

				else if(!fieldValidation.validTripName(mEdt_tripName,mTxt_msg))
				{
					return;
				}

				else if(!fieldValidation.validAmount(mEdt_amount,mTxt_msg)){
					return;
				}
				
				// Converts milliseconds to epoch seconds; for example, 1440000000000 ms becomes
				// 1440000000, which is then narrowed to int.
				long nowLong = myCalendar.getTimeInMillis() / 1000;
				int nowInt = (int)nowLong ;
				

				if(isUpdate){

					// When editing, the stored dateInt is kept unless a new date was picked.
					if(isDateUpdate){
						dateInt=nowInt;
					}
					exp_model model=new exp_model();
					model.setTripNumber(tripNumber);
					model.setTripName(mEdt_tripName.getText().toString());
					// The amount is stored as an int parsed from the field text; parseInt throws
					// NumberFormatException for text such as "12.5".
					model.setTripAmount(Integer.parseInt(mEdt_amount.getText().toString()));
					model.setCabType(mSelectedCabType);
					// Every record saved from this screen gets trip type 2.
					model.setTripType(2);
					model.setTripDate(str_date);
					model.setDateInt(dateInt);
					model.setIsCash(isCash);
					// The time is saved as whatever the label shows, which can be the "Select
					// time" text set by GetData.
					model.setTripTime(mTxt_time.getText().toString());
					// The row is identified by tripNumber, which GetData loaded from the record
					// number column.
					dbHelper.UpdateContact(model);

					if(mSelectedCabType == Constant.DISEL)
						setCustomMsg("Diesel updated");						
					else if(mSelectedCabType == Constant.OTHER_EXPENSE)
						setCustomMsg("Other Expense updated");
					else
						setCustomMsg("Trip updated");

				}
				else{
					// A counter kept in shared preferences supplies the record number; a count of
					// 5 saves record 5 and then stores 6 for the next add.
					int count=mPrefrancesValue.getCount(AddTripActivity.this);

					exp_model model=new exp_model();
					model.setTripNumber(count);
					model.setTripName(mEdt_tripName.getText().toString());
					model.setTripAmount(Integer.parseInt(mEdt_amount.getText().toString()));
					model.setCabType(mSelectedCabType);
					model.setTripType(2);
					model.setTripDate(str_date);
					model.setDateInt(nowInt);
					model.setIsCash(isCash);
					model.setTripTime(mTxt_time.getText().toString());
					dbHelper.addContact(model);
					count++;
					mPrefrancesValue.setCount(AddTripActivity.this, count);

					// Only the amount is cleared, so the name, date, time and cab type carry over
					// to the next entry.
					mEdt_amount.setText("");

					if(mSelectedCabType == Constant.DISEL)
						setCustomMsg("Diesel added");						
					else if(mSelectedCabType == Constant.OTHER_EXPENSE)
						setCustomMsg("Other Expense added");
					else
						setCustomMsg("Trip added");
				}
			}
		});

		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long Id) {	
				// Maps the spinner position back to a cab id through the same list the adapter was
				// built from.
				mSelectedCabType=spinner_arrayList.get(position).getCabId();
				onSpinnerItemSelected(mSelectedCabType);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {		

			}});

		mTxt_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The picker opens on the date currently held in myCalendar.
				new DatePickerDialog(AddTripActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});

		mTxt_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// false asks for a 12-hour dial; setTime formats the result as AM/PM either way.
				openTimePickerDialog(false);
			}
		});

		mBtn_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Deletes without confirmation, unlike the action-bar delete icon, which goes
				// through deleteTripDialog.
				deleteTrip(tripNumber);
				Toast.makeText(AddTripActivity.this,"Trip deleted",Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	/**
	 * Forwards the picked 24-hour hour and minute to setTime.
	 */
	OnTimeSetListener onTimeSetListener = new OnTimeSetListener(){

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			setTime(hourOfDay,minute);
		}};

		private void addData() {

			for(int i=0;i<10;i++){
				exp_model model=new exp_model();
				model.setTripNumber(i);
				model.setTripName("Baner");
				model.setTripAmount(200);
				model.setCabType(Constant.CAB_OLA);
				model.setTripType(2);

				if(i<2)
					model.setTripDate("23 aug 2015");
				else if(i<6)
					model.setTripDate("24 aug 2015");
				else 
					model.setTripDate("25 aug 2015");

				dbHelper.addContact(model);

			}

		}

		private Calendar myCalendar;
		private DatePickerDialog.OnDateSetListener date;

		/**
		 * Formats with Locale.US as dd/MM/yy, so 24 Aug 2015 becomes "24/08/15", and marks the
		 * date as changed for update mode.
		 */
		private void updateLabel() {
			isDateUpdate=true;
			String myFormat = "dd/MM/yy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			mTxt_date.setText(sdf.format(myCalendar.getTime()));
			mDate=myCalendar.getTime();
			str_date=sdf.format(myCalendar.getTime());

		}

		/**
		 * Loops over every row with this record number and keeps the last one; it also sets the
		 * tripNumber field that the update and delete paths use.
		 */
		private void GetData(int tripNumber) {

			dataBase = dbHelper.getWritableDatabase();

			Cursor c = dataBase.rawQuery("SELECT * FROM " + DbHelper.TABLE_CAB + " WHERE " + DbHelper.COL_RecordNo + " = " + tripNumber, null);

			System.out.print("COUNT=--"+c.getCount());

			if(c.moveToFirst()){
				do{

					mEdt_tripName.setText(c.getString(c.getColumnIndex(DbHelper.COL_TripName)));
					mEdt_amount.setText(c.getString(c.getColumnIndex(DbHelper.COL_TripFare)));
					mTxt_date.setText(c.getString(c.getColumnIndex(DbHelper.COL_TripDate)));
					dateInt=c.getInt(c.getColumnIndex(DbHelper.COL_TripDateInt));
					str_date=c.getString(c.getColumnIndex(DbHelper.COL_TripDate));
					this.tripNumber=c.getInt(c.getColumnIndex(DbHelper.COL_RecordNo));
					mSelectedCabType=c.getInt(c.getColumnIndex(DbHelper.COL_CabType));
					isCash=c.getInt(c.getColumnIndex(DbHelper.COL_TripIsCash));
					mBtn_add.setText("Update");
					mTxt_time.setText(c.getString(c.getColumnIndex(DbHelper.COL_TripTime)));
					// An empty stored time is shown as the "Select time" text.
					if(mTxt_time.getText().toString().equals("")){
						mTxt_time.setText("Select time");
					}

				}while(c.moveToNext());
			}
			c.close();
		}


		/**
		 * Removes every row in the trip table whose record number equals tripNumber.
		 */
		private void deleteTrip(int tripNumber) {

			dataBase.execSQL("delete from "+ DbHelper.TABLE_CAB +" where "+DbHelper.COL_RecordNo+" = "+tripNumber);
		}


		/**
		 * Builds the spinner list from the cab services table, leaving out the CAB_ALL entry, then
		 * binds it to the spinner through SpinnerAdapter.
		 */
		private void getAllCabsfromLocalDb() {

			spinner_arrayList = new ArrayList<cabservices_model>();

			dataBase = dbHelper.getWritableDatabase();

			Cursor c = dataBase.rawQuery("SELECT * FROM " + DbHelper.TABLE_CABSERVICES, null);

			System.out.print("COUNT=--"+c.getCount());

			if(c.moveToFirst()){
				do{

					int CabId = c.getInt(c.getColumnIndex(DbHelper.COL_CabId));
					String CabName=c.getString(c.getColumnIndex(DbHelper.COL_CabName));	

					if(CabId!= Constant.CAB_ALL){

						cabservices_model model = new cabservices_model();
						model.setCabId(CabId);
						model.setCabName(CabName);
						spinner_arrayList.add(model);
					}

				}while(c.moveToNext());
			}

			mSpinner = (Spinner) findViewById(R.id.spinner);
			SpinnerAdapter adapter = new SpinnerAdapter(this,spinner_arrayList);
			mSpinner.setAdapter(adapter);
			c.close();
		}


		/**
		 * Sets the add-mode title and wires back to finish and delete to the confirmation dialog;
		 * onCreate later retitles the bar and hides or shows the delete icon depending on the
		 * mode.
		 */
		private void setActionBar() {
			mActionBar=new CustomActionBar(this);
			mActionBar.mTitle.setText("Add new trip");
			mActionBar.mBackIcon.setVisibility(View.VISIBLE);
			mActionBar.mBackIcon.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					finish();
				}});

			mActionBar.mDeleteIcon.setVisibility(View.VISIBLE);
			mActionBar.mDeleteIcon.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					deleteTripDialog();
				}
			});
		}

		/**
		 * Only the positive button deletes the current tripNumber and closes the screen; Cancel
		 * just dismisses the dialog.
		 */
		public void deleteTripDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Delete");
			builder.setMessage("Are you sure you want to delete?");
			builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					deleteTrip(tripNumber);
					Toast.makeText(AddTripActivity.this,"Record deleted", Toast.LENGTH_LONG).show();
					finish();
				}
			});

			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}

		/**
		 * Handles taps on the cash and credit layouts, highlighting the tapped one and setting
		 * isCash to 0 for cash or 1 for credit.
		 */
		@Override
		public void onClick(View v) {

			if(lay_cash==v){
				lay_cash.setBackground(getResources().getDrawable(R.drawable.buttonshape_selected));
				lay_credit.setBackground(getResources().getDrawable(R.drawable.buttonshape));
				((TextView) findViewById(R.id.txt_cash)).setTextColor(Color.parseColor("#ffffff"));
				lIcon_tick.setTextColor(Color.parseColor("#ffffff"));
				((TextView) findViewById(R.id.txt_credit)).setTextColor(Color.parseColor("#0e0e0e"));
				lIcon_tick1.setTextColor(Color.parseColor("#0e0e0e"));
				isCash=0;

			}

			if(lay_credit==v){
				lay_cash.setBackground(getResources().getDrawable(R.drawable.buttonshape));
				lay_credit.setBackground(getResources().getDrawable(R.drawable.buttonshape_selected));
				((TextView) findViewById(R.id.txt_cash)).setTextColor(Color.parseColor("#0e0e0e"));
				lIcon_tick.setTextColor(Color.parseColor("#0e0e0e"));
				((TextView) findViewById(R.id.txt_credit)).setTextColor(Color.parseColor("#ffffff"));
				lIcon_tick1.setTextColor(Color.parseColor("#ffffff"));
				isCash=1;
			}
		}


		/**
		 * Gives the same styling as a tap, but from isCash; any value other than 0 shows credit as
		 * selected.
		 */
		private void setCashToggle() {

			if(isCash==0){
				lay_cash.setBackground(getResources().getDrawable(R.drawable.buttonshape_selected));
				lay_credit.setBackground(getResources().getDrawable(R.drawable.buttonshape));
				((TextView) findViewById(R.id.txt_cash)).setTextColor(Color.parseColor("#ffffff"));
				lIcon_tick.setTextColor(Color.parseColor("#ffffff"));
				((TextView) findViewById(R.id.txt_credit)).setTextColor(Color.parseColor("#0e0e0e"));
				lIcon_tick1.setTextColor(Color.parseColor("#0e0e0e"));

			}else{
				lay_cash.setBackground(getResources().getDrawable(R.drawable.buttonshape));
				lay_credit.setBackground(getResources().getDrawable(R.drawable.buttonshape_selected));
				((TextView) findViewById(R.id.txt_cash)).setTextColor(Color.parseColor("#0e0e0e"));
				lIcon_tick.setTextColor(Color.parseColor("#0e0e0e"));
				((TextView) findViewById(R.id.txt_credit)).setTextColor(Color.parseColor("#ffffff"));
				lIcon_tick1.setTextColor(Color.parseColor("#ffffff"));
			}
		}

		/**
		 * Shows the cash/credit row first so it comes back when switching away from diesel or
		 * other expense; those two types hide it and use a "Description" hint.
		 */
		private void onSpinnerItemSelected(int mSelectedCabType) {

			findViewById(R.id.lay_cashCredit).setVisibility(View.VISIBLE);

			if(mSelectedCabType== Constant.CAB_OLA ){
				mEdt_tripName.setHint("Trip name or CRN number");
			}
			else if( mSelectedCabType== Constant.DISEL || mSelectedCabType== Constant.OTHER_EXPENSE){
				mEdt_tripName.setHint("Description");
				findViewById(R.id.lay_cashCredit).setVisibility(View.GONE);
			}
			else
				mEdt_tripName.setHint("Trip name");
		}


		private void openTimePickerDialog(boolean is24HourView){
			// The dialog starts at the current clock time, not at any stored trip time.
			Calendar calendar = Calendar.getInstance();

			timePickerDialog = new TimePickerDialog(
					AddTripActivity.this,
					onTimeSetListener, 
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE),
					is24HourView);
			timePickerDialog.setTitle("Set Time");

			timePickerDialog.show();

		}

		/**
		 * Converts 24-hour input to 12-hour: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose 12 and
		 * become PM, and 1 to 11 stay AM; for example, 15 and 5 become hour 3 with PM, each part
		 * passed through Utils.pad.
		 */
		public void setTime(int hour, int min) {
			String AM_PM ;
			if(hour == 0){
				hour= 12;
				AM_PM = "AM";
			}
			else if(hour == 12)
			{
				hour= 12;
				AM_PM = "PM";
			}else if(hour > 12) {
				hour-= 12;
				AM_PM = "PM";
			}
			else {
				AM_PM = "AM";
			}

			str_time = Utils.pad(hour)+ " : " + Utils.pad(min) + " " + AM_PM ;
			mTxt_time.setText(str_time);
		}
		
		/**
		 * Shows the message on a green background and posts a Runnable that hides it again 3000 ms
		 * later.
		 */
		private void setCustomMsg(String msg){
			mTxt_msg.setVisibility(View.VISIBLE);
			mTxt_msg.setText(msg);
			mTxt_msg.setBackgroundColor(getResources().getColor(R.color.green));
			
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				  @Override
				  public void run() {
					  mTxt_msg.setVisibility(View.GONE);
				  }
				}, 3000);
		}
}
