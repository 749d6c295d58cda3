/*
 * Pairs a display text with a cab type code and a trip type code. It has plain getters and setters
 * and checks none of the values.
 */
package com.norrivio.cabsdriver.model;

public class SpinnerModel {
	private int cabType;
	private int tripType;
	private String spinnerText;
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
	public String getSpinnerText() {
		return spinnerText;
	}
	public void setSpinnerText(String spinnerText) {
		this.spinnerText = spinnerText;
	}

}
