/*
 * Reuses CabsListAdapter unchanged. BaseAdapter's drop-down view falls back to getView, so the
 * closed spinner and its open list both use the row_cab layout with the cab code as item id.
 */
package com.norrivio.cabsdriver.adapter;

import android.content.Context;

import com.norrivio.cabsdriver.model.cabservices_model;

import java.util.ArrayList;

/**
 * The cab type spinner shows each service's name, as the home list does.
 */
public class SpinnerAdapter extends CabsListAdapter {

	public SpinnerAdapter(Context context, ArrayList<cabservices_model> arrayList) {
		super(context, arrayList);
	}
}
