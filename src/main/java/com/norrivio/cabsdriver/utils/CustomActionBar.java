/*
 * Builds the activity's action bar from the custom_actionbar layout. The constructor hides the
 * default home icon and title, inflates the layout, looks up the title and five icon TextViews and
 * sets their typefaces from the application class. It then installs the layout as the custom view.
 * Callers reach the views through the public fields once construction is done.
 */
package com.norrivio.cabsdriver.utils;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.application.cabappliction;

public class CustomActionBar {

	public View mCustomView;
	public TextView mTitle;
	public TextView mHomeIcon, mBackIcon,mDeleteIcon,mIconCollapse,mPdfIcon,mIconShareApp;
	public ImageView mProfileImg;
	public Context mContext;
	public TextView mAddIcon;

	public TextView mCancelIcon;

	public TextView mSubTitle;

	public ActionBar mActionBar;

	@SuppressLint("NewApi")
	public CustomActionBar(Activity context) {
		// The activity must have an action bar: getActionBar() returns null otherwise, and the
		// show() call below then fails with a NullPointerException.
		mActionBar = context.getActionBar();
		mActionBar.show();
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		// Inflated with no parent; setCustomView below attaches it to the action bar.
		mCustomView = LayoutInflater.from(context).inflate(
				R.layout.custom_actionbar, null);
		ViewGroup parent = (ViewGroup) mCustomView.findViewById(R.id.parent);
		Utils.setFont(parent);
		
		
		// mHomeIcon, mProfileImg, mAddIcon, mCancelIcon, mSubTitle and mContext are not assigned
		// in this constructor and stay null unless they are set elsewhere.
		mTitle = (TextView) mCustomView.findViewById(R.id.title);
		mIconCollapse=(TextView)mCustomView.findViewById(R.id.icon_collapse);
		mBackIcon = (TextView) mCustomView.findViewById(R.id.icon_back);
		mDeleteIcon = (TextView) mCustomView.findViewById(R.id.icon_delete);	
		mPdfIcon=(TextView)mCustomView.findViewById(R.id.icon_pdf);
		mIconShareApp=(TextView)mCustomView.findViewById(R.id.icon_share);
		
		mTitle.setTypeface(cabappliction.getBoldCaviarDreamsTypeFace());

		// All five icon TextViews share one typeface from the application class, while the title
		// gets the bold typeface set above.
		mIconCollapse.setTypeface(cabappliction.getIconTypeFace());
		mBackIcon.setTypeface(cabappliction.getIconTypeFace());
		mDeleteIcon.setTypeface(cabappliction.getIconTypeFace());
		mPdfIcon.setTypeface(cabappliction.getIconTypeFace());	
		mIconShareApp.setTypeface(cabappliction.getIconTypeFace());
		
		mActionBar.setCustomView(mCustomView);
		// Without this flag, the custom view set on the line before is not shown.
		mActionBar.setDisplayShowCustomEnabled(true);
	}
}
