/*
 * Groups the trips of one date: the date text, cash and credit totals kept as strings, an int trip
 * sum and a list of exp_model entries. Pdfcreate reads the date and the list, and it expects the
 * list to hold at least one entry.
 */
package com.norrivio.cabsdriver.model;

import java.util.ArrayList;

public class exp_date_model {

	private String Cash;
	private String Credit;
	private ArrayList<exp_model> arrayList;
	private String date;
	private int tripsum;

	public String getCash() {
		return Cash;
	}
	public void setCash(String cash) {
		// The parameter is lower-case cash, so this plain assignment reaches the capitalized field
		// without needing this.
		Cash = cash;
	}
	public String getCredit() {
		return Credit;
	}
	public void setCredit(String credit) {
		Credit = credit;
	}
	/**
	 * Returns this same list object rather than a copy, so changes a caller makes show up here.
	 */
	public ArrayList<exp_model> getArrayList() {
		return arrayList;
	}
	public void setArrayList(ArrayList<exp_model> arrayList) {
		this.arrayList = arrayList;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getTripsum() {
		return tripsum;
	}
	public void setTripsum(int tripsum) {
		this.tripsum = tripsum;
	}
}
