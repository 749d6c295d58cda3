/*
 * Holds one trip or expense entry as plain fields: cab and trip type codes, a number, a name, date
 * and time text, an int date, an int amount and a cash marker. Nothing here validates the fields
 * or links them to each other.
 */
package com.norrivio.cabsdriver.model;

public class exp_model {
	/**
	 * A plain int code; this class applies no range check.
	 */
	private int cabType;
	private int tripType;
	private int tripNumber;
	private String tripName;
	/**
	 * Pdfcreate compares this text with String.equals against the previous date, so two dates must
	 * match exactly for the repeated one to be blanked.
	 */
	private String tripDate;
	private String tripTime;
	private int dateInt;
	/**
	 * An int, so amounts are whole units only. Pdfcreate prints it by string concatenation, so 250
	 * becomes "250".
	 */
	private int tripAmount;
	/**
	 * Kept as an int rather than a boolean; this class puts no limit on its values.
	 */
	private int isCash;
	
	public int getCabType() {
		return cabType;
	}
	public void setCabType(int cabType) {
		this.cabType = cabType;
	}
	public int getTripType() {
		return tripType;
	}
	public void setTripType(int tripType) {
		this.tripType = tripType;
	}
	public int getTripNumber() {
		return tripNumber;
	}
	public void setTripNumber(int tripNumber) {
		this.tripNumber = tripNumber;
	}
	public String getTripName() {
		return tripName;
	}
	public void setTripName(String tripName) {
		this.tripName = tripName;
	}
	public String getTripDate() {
		return tripDate;
	}
	public void setTripDate(String tripDate) {
		this.tripDate = tripDate;
	}
	public int getDateInt() {
		return dateInt;
	}
	public void setDateInt(int dateInt) {
		this.dateInt = dateInt;
	}
	public int getTripAmount() {
		return tripAmount;
	}
	public void setTripAmount(int tripAmount) {
		this.tripAmount = tripAmount;
	}
	public int getIsCash() {
		return isCash;
	}
	public void setIsCash(int isCash) {
		this.isCash = isCash;
	}
	public String getTripTime() {
		return tripTime;
	}
	public void setTripTime(String tripTime) {
		this.tripTime = tripTime;
	}
}
