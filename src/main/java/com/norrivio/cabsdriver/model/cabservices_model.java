/*
 * A plain holder for one cab service row: the integer code, which the adapters use as the row id,
 * and the name they display.
 */
package com.norrivio.cabsdriver.model;

/**
 * One row of the cab service table: a cab or expense code from Constant and its name.
 */
public class cabservices_model {
	private int cabId;
	private String cabName;

	public int getCabId() {
		return cabId;
	}
	public void setCabId(int cabId) {
		this.cabId = cabId;
	}
	public String getCabName() {
		return cabName;
	}
	public void setCabName(String cabName) {
		this.cabName = cabName;
	}
}
