/*
 * Integer codes for cab services, a combined all-services code and two expense kinds. They are
 * held in static fields that are not final, so any code can reassign them.
 */
package com.norrivio.cabsdriver.utils;

public class Constant {
	
	public static int CAB_OLA = 1;
	public static int CAB_UBER = 2;
	public static int CAB_TAXIFORSURE = 3;
	public static int CAB_PERSONAL = 4;
	public static int CAB_OTHER_TRIP = 5;
	public static int CAB_ALL = 6;
	
	public static int CAB_MERU = 7;
	public static int CAB_IXIGO = 8;
	public static int CAB_MEGACAB = 9;
	
	public static int DISEL = 20;
	public static int OTHER_EXPENSE = 21;

}
