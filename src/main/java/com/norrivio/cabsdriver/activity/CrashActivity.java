/*
 * Shows the crash text carried in the launching intent's "error" extra in one text view and does
 * nothing else, so the full report must be built before this activity starts.
 */
package com.norrivio.cabsdriver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.norrivio.cabsdriver.R;

/**
 * Shows the crash report that ExceptionHandler passes in the "error" extra.
 */
public class CrashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crash);
		((TextView) findViewById(R.id.txt_error)).setText(getIntent().getStringExtra("error"));
	}
}
