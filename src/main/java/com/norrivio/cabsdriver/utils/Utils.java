/*
 * Static helpers for the activities. They walk a view tree to apply the app font or to hide the
 * keyboard on touch, build the share chooser, map a cab code to its seeded name and pad a number
 * to two digits. setFont reads the typeface that cabappliction loads, so it only works once that
 * class's onCreate has run.
 */
package com.norrivio.cabsdriver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norrivio.cabsdriver.application.cabappliction;

public class Utils {

	/**
	 * Puts the CaviarDreams typeface on every TextView (buttons and fields too) under root.
	 */
	public static void setFont(ViewGroup root) {
		// Recursion covers groups nested at any depth. A view that is neither a group nor a
		// TextView is left as it is.
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof ViewGroup) {
				setFont((ViewGroup) child);
			} else if (child instanceof TextView) {
				((TextView) child).setTypeface(cabappliction.getCaviarDreamsTypeFace());
			}
		}
	}

	public static void appShare(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,
				"Cabs Driver: log your cab trips and expenses per cab service, see the daily totals and export them as a PDF.");
		// The chooser lists every app that accepts plain text, and the activity is used only to
		// start it.
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}

	/**
	 * The name MainActivity seeds for a Constant code. The codes are not final, so no switch.
	 */
	public static String getcabName(int cabType) {
		// Codes are compared in turn and the first match wins, so if two codes ever held the same
		// value the earlier name would be returned. An unknown code gives the empty string, never
		// null.
		if (cabType == Constant.CAB_ALL)
			return "All trips";
		else if (cabType == Constant.CAB_OLA)
			return "Ola trip";
		else if (cabType == Constant.CAB_UBER)
			return "Uber trip";
		else if (cabType == Constant.CAB_TAXIFORSURE)
			return "TaxiForSure trip";
		else if (cabType == Constant.CAB_MERU)
			return "Meru trip";
		else if (cabType == Constant.CAB_IXIGO)
			return "Ixigo trip";
		else if (cabType == Constant.CAB_MEGACAB)
			return "Mega Cab";
		else if (cabType == Constant.CAB_PERSONAL)
			return "Personal trip";
		else if (cabType == Constant.CAB_OTHER_TRIP)
			return "Other trip";
		else if (cabType == Constant.DISEL)
			return "Disel";
		else if (cabType == Constant.OTHER_EXPENSE)
			return "Other Expence";
		return "";
	}

	/**
	 * Hides the soft keyboard of the given fields (the second may be null) when the user touches
	 * any view under view that is not a text field.
	 */
	public static void setupUI(final Activity activity, View view, final EditText edt1, final EditText edt2) {
		// Text fields get no listener, so touching one still brings up the keyboard. Every other
		// view gets one, groups included, and any touch listener it already had is replaced.
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edt1.getWindowToken(), 0);
					if (edt2 != null) {
						imm.hideSoftInputFromWindow(edt2.getWindowToken(), 0);
					}
					// Returning false leaves the touch unconsumed, so clicks and scrolling on that
					// view still work.
					return false;
				}
			});
		}
		// After the view's own listener is set, every child is visited in turn, so the whole tree
		// under view is covered.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				setupUI(activity, ((ViewGroup) view).getChildAt(i), edt1, edt2);
			}
		}
	}

	public static String pad(int c) {
		// Adds one leading zero below 10: 5 gives "05", 12 gives "12", and -3 gives "0-3".
		return c >= 10 ? String.valueOf(c) : "0" + c;
	}
}
