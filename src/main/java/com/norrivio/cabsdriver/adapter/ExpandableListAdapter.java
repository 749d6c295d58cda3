/*
 * Feeds an expandable list in which each group is one date record and its children are that date's
 * entries. Group rows show the date, the trip sum and the cash and credit texts. Child rows show
 * name, time and amount. The cab type fixed in the constructor decides whether cash and credit are
 * shown. onRefillListData swaps the whole backing list, and the caller must then notify the view
 * before the new data is drawn.
 */
package com.norrivio.cabsdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.model.exp_date_model;
import com.norrivio.cabsdriver.model.exp_model;
import com.norrivio.cabsdriver.utils.Constant;

import java.util.ArrayList;

/**
 * Date groups with the day's total, cash and credit, and their entries as children. Expense lists
 * hide the cash and credit texts, which are always 0 there.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private ArrayList<exp_date_model> mParent;
	private int mCabType;

	public ExpandableListAdapter(Context context, ArrayList<exp_date_model> parent, int cabType) {
		mContext = context;
		mParent = parent;
		mCabType = cabType;
	}

	/**
	 * Only the reference is replaced and notifyDataSetChanged is not called here, so the list
	 * keeps drawing the old rows until the caller makes that call.
	 */
	public void onRefillListData(ArrayList<exp_date_model> parent) {
		mParent = parent;
	}

	@Override
	public int getGroupCount() {
		return mParent.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mParent.get(groupPosition).getArrayList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mParent.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mParent.get(groupPosition).getArrayList().get(childPosition);
	}

	/**
	 * Ids are plain positions and hasStableIds reports false, so after a refill a given id may
	 * point at a different date.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.row_date, parent, false);
		}
		exp_date_model group = mParent.get(groupPosition);
		((TextView) convertView.findViewById(R.id.txt_date)).setText(group.getDate());
		((TextView) convertView.findViewById(R.id.txt_total)).setText("" + group.getTripsum());
		TextView cash = (TextView) convertView.findViewById(R.id.txt_cash);
		TextView credit = (TextView) convertView.findViewById(R.id.txt_credit);
		cash.setText(group.getCash());
		credit.setText(group.getCredit());
		// Both expense codes hide the two texts and every other code shows them. Visibility is set
		// on every call, not only when the row is inflated, so a recycled row always matches this
		// adapter's type.
		int visibility = (mCabType == Constant.DISEL || mCabType == Constant.OTHER_EXPENSE) ? View.GONE : View.VISIBLE;
		cash.setVisibility(visibility);
		credit.setVisibility(visibility);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.row_trip, parent, false);
		}
		exp_model child = mParent.get(groupPosition).getArrayList().get(childPosition);
		((TextView) convertView.findViewById(R.id.txt_name)).setText(child.getTripName());
		((TextView) convertView.findViewById(R.id.txt_time)).setText(child.getTripTime());
		((TextView) convertView.findViewById(R.id.txt_amount)).setText("" + child.getTripAmount());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on an entry reach the list's child click listener.
		return true;
	}
}
