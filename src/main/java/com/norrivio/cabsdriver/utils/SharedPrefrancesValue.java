/*
 * Stores a count, a PDF count and a database-created flag in one private SharedPreferences file
 * named "UserNameAcrossApplication". Each getter and setter reopens the file through getPrefs, and
 * setters save synchronously with commit. Keys that were never written read back as 0 or false.
 */
package com.norrivio.cabsdriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefrancesValue {

	private String PREF_COUNT = "Count";
	private String PREF_ISDBCREATED = "IsDbCreated";
	private String PREF_PDFCOUNT = "PDFCount";

	public SharedPrefrancesValue() {
		super();
	}

	public SharedPreferences getPrefs(Context context) {
		// get the preference file created and return it
		return context.getSharedPreferences("UserNameAcrossApplication",
				Context.MODE_PRIVATE);
	}

	public void setCount(Context context, int count) {
		// commit returns whether the write succeeded; that result is dropped here, so a failed
		// write goes unreported.
		getPrefs(context).edit().putInt(PREF_COUNT, count).commit();

	}

	public int getCount(Context context) {
		return (getPrefs(context).getInt(PREF_COUNT, 0));
	}

	/**
	 * A null isDbCreated throws when it is unboxed for putBoolean.
	 */
	public void setDbCreated(Context context, Boolean isDbCreated) {
		getPrefs(context).edit().putBoolean(PREF_ISDBCREATED, isDbCreated)
				.commit();

	}

	public Boolean getDbCreated(Context context) {
		// Reads false until setDbCreated has stored a value.
		return (getPrefs(context).getBoolean(PREF_ISDBCREATED, false));
	}

	public void setPDFCount(Context context, int pdfcount) {
		getPrefs(context).edit().putInt(PREF_PDFCOUNT, pdfcount).commit();

	}

	public int getPDFCount(Context context) {
		return (getPrefs(context).getInt(PREF_PDFCOUNT, 0));
	}
}
