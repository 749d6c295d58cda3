/*
 * Turns a list of cab service models into list rows, one per model. Each row shows the service
 * name, and its row id is the stored cab code rather than the position. A row layout is inflated
 * only when no recycled view is offered. The list is kept by reference, so changes to it appear
 * after the owner tells the view to refresh.
 */
package com.norrivio.cabsdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.model.cabservices_model;

import java.util.ArrayList;

/**
 * One row per cab service, showing its name, in the order of the given list.
 */
public class CabsListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<cabservices_model> mArrayList;

	public CabsListAdapter(Context context, ArrayList<cabservices_model> arrayList) {
		mContext = context;
		mArrayList = arrayList;
	}

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from CabId, so a click listener receives the cab code as its id argument.
		// Two services with the same code would share an id.
		return mArrayList.get(position).getCabId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and the name is set on every call, so a reused row
		// never keeps the previous service's name.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.row_cab, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txt_cabname)).setText(mArrayList.get(position).getCabName());
		return convertView;
	}
}
