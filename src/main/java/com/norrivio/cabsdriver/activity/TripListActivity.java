/*
 * Lists stored trip records for one cab type, or for all types, as date groups in a
 * floating-header expandable list, and opens the trip editor to add or update a record. onCreate
 * builds the custom action bar before init, because displayData (called by both init and onResume)
 * writes the bar's title and icon visibility. displayData reads the table newest date first and
 * folds consecutive rows with equal date strings into one group. Each group carries that day's
 * fare total and its cash and credit sums, and onSetadapter creates the adapter once and refills
 * it afterwards. The action bar toggles every group open or closed and exports the current groups
 * to a numbered PDF.
 */
package com.norrivio.cabsdriver.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.norrivio.cabsdriver.R;
import com.norrivio.cabsdriver.adapter.ExpandableListAdapter;
import com.norrivio.cabsdriver.application.cabappliction;
import com.norrivio.cabsdriver.database.DbHelper;
import com.norrivio.cabsdriver.model.exp_date_model;
import com.norrivio.cabsdriver.model.exp_model;
import com.norrivio.cabsdriver.utils.Constant;
import com.norrivio.cabsdriver.utils.CustomActionBar;
import com.norrivio.cabsdriver.utils.ExceptionHandler;
import com.norrivio.cabsdriver.utils.Pdfcreate;
import com.norrivio.cabsdriver.utils.SharedPrefrancesValue;
import com.norrivio.cabsdriver.utils.Utils;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

public class TripListActivity extends Activity {

    private CustomActionBar mActionBar;

    /**
     * Groups currently shown; the child click handler indexes into it, so it must hold the same
     * groups in the same order as the adapter's copy.
     */
    private ArrayList<exp_date_model> mParent;
    /**
     * Working list for the group being built in displayData; a fresh list replaces it each time a
     * group is closed.
     */
    private ArrayList<exp_model> mChild;
    private ExpandableListAdapter mAdapter;
    private FloatingGroupExpandableListView mExpListView;
    private DbHelper dbHelper;
    /**
     * List filter read from the launching intent; Constant.CAB_ALL selects every row, and the
     * value also goes to the adapter and to new trips.
     */
    private int cabType;
    private SharedPrefrancesValue mPrefrancesValue;

    private TextView txt;

    private SQLiteDatabase dataBase;

    private RelativeLayout mBtn_add1, mLay_main, mLay_sorry;

    private TextView mTxt_info;

    /**
     * Tracks the collapse toggle; it starts true because the first adapter setup expands every
     * group.
     */
    private boolean isexpand = true;

    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is inflated, so failures during setup also reach
        // ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_triplist);

        getActionBar().hide();

        // Must run before init: displayData dereferences mActionBar to set the title and icon
        // visibility.
        setActionBar();

        init();

    }

    public void init() {

        ViewGroup root = (ViewGroup) findViewById(R.id.parent);
        Utils.setFont(root);

        mPrefrancesValue = new SharedPrefrancesValue();
        dbHelper = new DbHelper(this);
        // Requires the KEY_cabId extra; an intent with no extras at all makes getExtras return
        // null and this line throw.
        cabType = getIntent().getExtras().getInt("KEY_cabId");

        TextView Icon_circle = (TextView) findViewById(R.id.txticon_circle);
        TextView Icon_plus = (TextView) findViewById(R.id.txticon_plus);
        mBtn_add1 = (RelativeLayout) findViewById(R.id.btn_add1);
        mLay_main = (RelativeLayout) findViewById(R.id.lay_main);
        mLay_sorry = (RelativeLayout) findViewById(R.id.lay_sorry);
        TextView Icon_Info = (TextView) findViewById(R.id.icon_info);

        mTxt_info = (TextView) findViewById(R.id.txt_infotext);
        Icon_circle.setTypeface(cabappliction.getIconTypeFace());
        Icon_plus.setTypeface(cabappliction.getIconTypeFace());
        Icon_Info.setTypeface(cabappliction.getIconTypeFace());

        // get the listview
        mExpListView = (FloatingGroupExpandableListView) findViewById(R.id.expandable);

        // First load; onResume loads again right after it, and that second call takes the refill
        // path in onSetadapter.
        displayData();
        mExpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent i1 = new Intent(TripListActivity.this, AddTripActivity.class);
                // groupPosition and childPosition are used directly on mParent, so the lookup
                // stays correct only while mParent matches the adapter's data.
                i1.putExtra("KEY_tripNumber", mParent.get(groupPosition).getArrayList().get(childPosition).getTripNumber());
                i1.putExtra("KEY_update", true);
                i1.putExtra("KEY_CabType", mParent.get(groupPosition).getArrayList().get(childPosition).getCabType());
                startActivity(i1);

                return false;
            }
        });

        mBtn_add1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i1 = new Intent(TripListActivity.this, AddTripActivity.class);
                // Add mode: no trip number is sent, only the list's cab type so the new trip
                // defaults to it.
                i1.putExtra("KEY_update", false);
                i1.putExtra("KEY_CabType", cabType);
                startActivity(i1);
            }
        });

    }

    public void composeList() {

        mParent = new ArrayList<exp_date_model>();
        mChild = new ArrayList<exp_model>();

        for (int i = 0; i < 4; i++) {
            exp_model model = new exp_model();
            mChild.add(model);
        }

        for (int i = 0; i < 10; i++) {
            exp_date_model dateModel = new exp_date_model();
            dateModel.setArrayList(mChild);
            mParent.add(dateModel);

        }

        mAdapter = new ExpandableListAdapter(TripListActivity.this, mParent, cabType);
        mExpListView.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        displayData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }

    private void displayData() {
        Cursor c;
        mParent = new ArrayList<exp_date_model>();
        // Opened on every load; the helper is closed only in onDestroy.
        dataBase = dbHelper.getWritableDatabase();

        if (cabType == Constant.CAB_ALL) {
            c = dataBase.rawQuery("SELECT * FROM " + DbHelper.TABLE_CAB + " ORDER BY " + DbHelper.COL_TripDateInt + " DESC", null);
        } else {
            c = dataBase.rawQuery("SELECT * FROM " + DbHelper.TABLE_CAB + " WHERE " + DbHelper.COL_CabType + " = " + cabType + " ORDER BY " + DbHelper.COL_TripDateInt + " DESC", null);
        }

        String str_date = "";

        System.out.print("COUNT=--" + c.getCount());

        // Running sums for the group being built; all three are reset when a group is closed.
        int TotalFareOfDay = 0;
        int Cash = 0;
        int Credit = 0;

        if (c.moveToFirst()) {
            do {

                String cur_date = c.getString(c.getColumnIndex(DbHelper.COL_TripDate));

                // The first row starts the first group and sets the date that later rows are
                // compared with.
                if (c.getPosition() == 0) {
                    mChild = new ArrayList<exp_model>();
                    str_date = c.getString(c.getColumnIndex(DbHelper.COL_TripDate));
                }

                // Only str_date is trimmed; cur_date is compared as stored, ignoring case.
                if (str_date.trim().equalsIgnoreCase(cur_date)) {

                    exp_model listItem = new exp_model();
                    listItem.setTripNumber(c.getInt(c.getColumnIndex(DbHelper.COL_RecordNo)));
                    listItem.setTripName(c.getString(c.getColumnIndex(DbHelper.COL_TripName)));
                    listItem.setTripDate(c.getString(c.getColumnIndex(DbHelper.COL_TripDate)));
                    listItem.setTripAmount(c.getInt(c.getColumnIndex(DbHelper.COL_TripFare)));
                    listItem.setCabType(c.getInt(c.getColumnIndex(DbHelper.COL_CabType)));
                    listItem.setIsCash(c.getInt(c.getColumnIndex(DbHelper.COL_TripIsCash)));
                    listItem.setTripTime(c.getString(c.getColumnIndex(DbHelper.COL_TripTime)));
                    mChild.add(listItem);

                    // This local shadows the field: it is the row's own type, while this.cabType
                    // further down is the list filter.
                    int cabType = c.getInt(c.getColumnIndex(DbHelper.COL_CabType));

                    // Non-expense rows add to the total and to Cash when TripIsCash is 0, to
                    // Credit otherwise; for example a fare of 50 with TripIsCash 0 adds 50 to both
                    // TotalFareOfDay and Cash, while a DISEL row in the all list adds to none of
                    // them.
                    if (cabType != Constant.DISEL && cabType != Constant.OTHER_EXPENSE) {
                        TotalFareOfDay += c.getInt(c.getColumnIndex(DbHelper.COL_TripFare));

                        if (c.getInt(c.getColumnIndex(DbHelper.COL_TripIsCash)) == 0) {
                            Cash = Cash + c.getInt(c.getColumnIndex(DbHelper.COL_TripFare));
                        } else {
                            Credit = Credit + c.getInt(c.getColumnIndex(DbHelper.COL_TripFare));
                        }
                    }
                    // expense lists sum up their own entries
                    if (this.cabType == Constant.DISEL || this.cabType == Constant.OTHER_EXPENSE) {
                        TotalFareOfDay += c.getInt(c.getColumnIndex(DbHelper.COL_TripFare));
                    }

                } else {
                    // date changed: close the group of the previous row
                    exp_date_model item = new exp_date_model();
                    // Trace for dates A, A, B: row 2 mismatches, str_date becomes B, and the
                    // cursor steps back to row 1, so the closed group is labelled A with two
                    // children. moveToNext then returns to row 2, which now matches and is added,
                    // and isLast emits group B.
                    str_date = c.getString(c.getColumnIndex(DbHelper.COL_TripDate));
                    // Stepping back serves two ends: the label comes from the previous row, and
                    // the loop revisits the row that opened the new date. Without it that row
                    // would never be added to any group.
                    c.moveToPrevious();
                    item.setDate("" + c.getString(c.getColumnIndex(DbHelper.COL_TripDate)));
                    item.setTripsum(TotalFareOfDay);
                    item.setCash("Cash" + "\n" + Cash);
                    item.setCredit("Credit" + "\n" + Credit);
                    item.setArrayList(mChild);
                    mParent.add(item);
                    mChild = new ArrayList<exp_model>();
                    TotalFareOfDay = 0;
                    Cash = 0;
                    Credit = 0;
                }

                // Right after a step back the cursor sits on an earlier row, so this fires only on
                // a matching pass over the final row, emitting the last open group.
                if (c.isLast()) {

                    exp_date_model item = new exp_date_model();
                    item.setDate("" + c.getString(c.getColumnIndex(DbHelper.COL_TripDate)));
                    item.setTripsum(TotalFareOfDay);
                    item.setCash("Cash" + "\n" + Cash);
                    item.setCredit("Credit" + "\n" + Credit);
                    item.setArrayList(mChild);
                    mParent.add(item);

                }

            } while (c.moveToNext());
        }

        // The groups hold values already read from the cursor, so closing it afterwards does not
        // affect them.
        onSetadapter(mParent);

        c.close();
        if (cabType == Constant.CAB_ALL) {
            mActionBar.mTitle.setText("All trips");
        } else {
            mActionBar.mTitle.setText(Utils.getcabName(cabType));
        }

        // With no groups, the sorry panel is shown, and the collapse and PDF icons are hidden
        // since there is nothing to fold or export.
        if(mParent.size()>0){
            mLay_sorry.setVisibility(View.GONE);
            mLay_main.setVisibility(View.VISIBLE);
            mActionBar.mIconCollapse.setVisibility(View.VISIBLE);
            mActionBar.mPdfIcon.setVisibility(View.VISIBLE);
        }
        else{
            mLay_sorry.setVisibility(View.VISIBLE);
            mLay_main.setVisibility(View.VISIBLE);
            mActionBar.mIconCollapse.setVisibility(View.GONE);
            mActionBar.mPdfIcon.setVisibility(View.GONE);

            mTxt_info.setText("Sorry !\n"+"You does not added "+Utils.getcabName(cabType)+" yet.");

        }

    }

    private void setActionBar() {
        mActionBar = new CustomActionBar(this);
        mActionBar.mTitle.setText("Trip List");
        mActionBar.mPdfIcon.setVisibility(View.VISIBLE);
        mActionBar.mBackIcon.setVisibility(View.VISIBLE);

        mActionBar.mBackIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });
        mActionBar.mIconCollapse.setVisibility(View.VISIBLE);
        mActionBar.mIconCollapse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (isexpand) {
                    // The count comes from the inner adapter, which holds the same groups as the
                    // wrapper set on the list.
                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                        mExpListView.collapseGroup(i);
                    }
                    mActionBar.mIconCollapse.setText(getResources().getString(R.string.icon_expand));
                    isexpand = false;
                } else {
                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                        mExpListView.expandGroup(i);
                    }
                    mActionBar.mIconCollapse.setText(getResources().getString(R.string.icon_compress));

                    isexpand = true;
                }

            }
        });

        mActionBar.mPdfIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                getAllDataForPDF();

            }
        });

    }

    private void onSetadapter(ArrayList<exp_date_model> dateGroups) {
        // The list has no adapter only on the first load; the wrapper is created once and later
        // loads reuse mAdapter.
        if (mExpListView.getAdapter() == null) {

            mParent = dateGroups;
            mAdapter = new ExpandableListAdapter(TripListActivity.this, mParent, cabType);
            WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(mAdapter);
            mExpListView.setAdapter(wrapperAdapter);

            for (int i = 0; i < wrapperAdapter.getGroupCount(); i++) {
                // Every group starts expanded, matching isexpand's initial true.
                mExpListView.expandGroup(i);
            }

        } else {

            ArrayList<exp_date_model> arrayList = new ArrayList<exp_date_model>();
            // The adapter gets its own copy, separate from mParent, which the next displayData
            // replaces with a new list.
            arrayList.addAll(dateGroups);
            mAdapter.onRefillListData(arrayList);
            mAdapter.notifyDataSetChanged();
        }

    }

    private void getAllDataForPDF() {

        Pdfcreate pdf = new Pdfcreate(this);
        // The file name carries the count returned by getPDFCount; the next export takes the next one.
        pdf.createPDF("CabsDriver_" + mPrefrancesValue.getPDFCount(TripListActivity.this) + ".pdf", mParent);
        // Reads the stored count again and saves it plus one, so repeated exports get distinct
        // file names.
        mPrefrancesValue.setPDFCount(TripListActivity.this, mPrefrancesValue.getPDFCount(TripListActivity.this) + 1);

    }
}
