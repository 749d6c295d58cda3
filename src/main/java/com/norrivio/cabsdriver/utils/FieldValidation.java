/*
 * Checks form input and reports problems on screen. validPhoneNo shows a toast. The trip name,
 * amount and date checks write a red message into a TextView passed in, and the name and amount
 * checks also switch the field's background between buttonshape and buttonshape_red. Each check
 * stores its result in the public mFlag and returns it, so mFlag holds only the latest result.
 */
package com.norrivio.cabsdriver.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norrivio.cabsdriver.R;

public class FieldValidation {

	Context mContext;
	public boolean mFlag;

	public FieldValidation(Context context) {
		mContext = context;
		mFlag = false;
	}

	/*
	 * Valid Phone no
	 */
	public boolean validPhoneNo(String MobileNo) {
		// Accepts exactly ten characters that do not start with "0". For example, "9876543210"
		// passes, while "0123456789" and "12345" fail with a toast. A null argument throws here.
		if (MobileNo.length() > 0) {
			// Runs only after the length check, so charAt(0) cannot fail.
			System.out.println("====" + Character.toString(MobileNo.charAt(0)));
			if (MobileNo.length() == 10) {
				if (MobileNo.startsWith("0", 0)) {
					mFlag = false;
					Toast.makeText(mContext, "Invalid Phone number",
							Toast.LENGTH_SHORT).show();
				} else {
					mFlag = true;
				}
			} else {
				mFlag = false;
				Toast.makeText(mContext, "Invalid Phone number",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			mFlag = false;
			Toast.makeText(mContext, "enter phone number", Toast.LENGTH_SHORT)
					.show();
		}

		return mFlag;
	}
	public boolean validTripName(EditText tripName, TextView runningTextView) {
		// Only emptiness is checked: any non-empty text, even spaces, passes and restores the
		// normal background.
		if (tripName.getText().length() == 0) {
			customMsg("Please enter valid trip name", runningTextView);
			tripName.setBackground(mContext.getResources().getDrawable(
					R.drawable.buttonshape_red));
			mFlag = false;
		} else {
			mFlag = true;
			tripName.setBackground(mContext.getResources().getDrawable(
					R.drawable.buttonshape));
		}
		return mFlag;
	}

	/*
	 * Valid Amount
	 */
	public boolean validAmount(EditText Amount, TextView runningTextView) {
		if (Amount.getText().length() == 0) {

			Amount.setBackground(mContext.getResources().getDrawable(
					R.drawable.buttonshape_red));
			customMsg("please enter valid Amount", runningTextView);
			mFlag = false;
		} else {
			mFlag = true;
			Amount.setBackground(mContext.getResources().getDrawable(
					R.drawable.buttonshape));
		}

		return mFlag;
	}

	/*
	 * Valid Date
	 */
	public boolean validDate(String check_date, TextView runningTextView) {
		// Any text other than the exact string "select date" counts as valid, and the comparison
		// is case-sensitive.
		if (check_date.equals("select date")) {
			customMsg("Please set valid date", runningTextView);
			mFlag = false;
		} else {
			mFlag = true;
		}
		return mFlag;
	}
	/*
	 * Shake EditText
	 */
	public void onShake(View view) {
		// The shake animation is loaded again on every call and runs on whatever view is passed
		// in.
		Animation animShake = AnimationUtils.loadAnimation(mContext,
				R.anim.shake);
		view.startAnimation(animShake);
	}


	/**
	 * Nothing in this class hides the message again, so it stays visible after a later check
	 * passes.
	 */
	public void customMsg(String msg, TextView runningTextView) {
		runningTextView.setVisibility(View.VISIBLE);
		runningTextView.setText(msg);
		runningTextView.setBackgroundColor(mContext.getResources().getColor(
				R.color.red));
	}
}
