/*
 * Opens the app's single SQLite file and defines two tables: cab services, each with a code and a
 * name, and trip or expense entries. Entries are written through one ContentValues builder, so
 * insert and update always set the same columns. Neither table has a key or a unique column. An
 * entry is found only by RecordNo, which comes from the model's trip number, so the caller has to
 * supply distinct numbers.
 */
package com.norrivio.cabsdriver.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrivio.cabsdriver.model.cabservices_model;
import com.norrivio.cabsdriver.model.exp_model;

/**
 * The local database: the cab services (and expense kinds) and every trip or expense entry.
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "cabsdriver.db";
	private static final int DATABASE_VERSION = 1;

	public static final String TABLE_CABSERVICES = "cabservices";
	public static final String COL_CabId = "CabId";
	public static final String COL_CabName = "CabName";

	public static final String TABLE_CAB = "cab";
	public static final String COL_RecordNo = "RecordNo";
	public static final String COL_TripName = "TripName";
	public static final String COL_TripDate = "TripDate";
	/**
	 * Holds the model's getDateInt value beside the TripDate text, so the date is stored in two
	 * forms.
	 */
	public static final String COL_TripDateInt = "TripDateInt";
	public static final String COL_TripFare = "TripFare";
	public static final String COL_CabType = "CabType";
	public static final String COL_TripIsCash = "TripIsCash";
	public static final String COL_TripTime = "TripTime";

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file does not exist yet. Editing these statements
		// therefore changes only new installs, and existing ones keep their old tables.
		db.execSQL("CREATE TABLE " + TABLE_CABSERVICES + " (" + COL_CabId + " INTEGER, "
				+ COL_CabName + " TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_CAB + " (" + COL_RecordNo + " INTEGER, "
				+ COL_TripName + " TEXT, " + COL_TripDate + " TEXT, " + COL_TripDateInt + " INTEGER, "
				+ COL_TripFare + " INTEGER, " + COL_CabType + " INTEGER, " + COL_TripIsCash + " INTEGER, "
				+ COL_TripTime + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addCabService(cabservices_model model) {
		ContentValues values = new ContentValues();
		values.put(COL_CabId, model.getCabId());
		values.put(COL_CabName, model.getCabName());
		// Each call adds a row. Calling it twice with the same code stores two rows, because
		// nothing is unique.
		getWritableDatabase().insert(TABLE_CABSERVICES, null, values);
	}

	public void addContact(exp_model model) {
		// Always inserts, using the RecordNo the model carries. An update later rewrites every row
		// with that number, so a reused number makes one update change several entries.
		getWritableDatabase().insert(TABLE_CAB, null, tripValues(model));
	}

	/**
	 * Rewrites the row whose record number is the model's trip number.
	 */
	public void UpdateContact(exp_model model) {
		// Every row whose RecordNo equals the trip number is rewritten in all eight columns,
		// RecordNo included. If no row matches, nothing changes and no row is added.
		getWritableDatabase().update(TABLE_CAB, tripValues(model), COL_RecordNo + " = ?",
				new String[] { String.valueOf(model.getTripNumber()) });
	}

	/**
	 * Shared by insert and update so both write the same eight columns. A new column in the table
	 * is saved only once it is added here too.
	 */
	private ContentValues tripValues(exp_model model) {
		ContentValues values = new ContentValues();
		values.put(COL_RecordNo, model.getTripNumber());
		values.put(COL_TripName, model.getTripName());
		values.put(COL_TripDate, model.getTripDate());
		values.put(COL_TripDateInt, model.getDateInt());
		values.put(COL_TripFare, model.getTripAmount());
		values.put(COL_CabType, model.getCabType());
		values.put(COL_TripIsCash, model.getIsCash());
		values.put(COL_TripTime, model.getTripTime());
		return values;
	}
}
