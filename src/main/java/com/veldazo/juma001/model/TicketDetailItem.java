/*
 * Holds a list of TicketDetail entries alongside a system time value and a String field.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class TicketDetailItem {

	/**
	 * Here the system time is a primitive long that defaults to 0, while TicketandTime stores it
	 * as a String.
	 */
	private long systemtime ;
	private String test ;
	/**
	 * Null until set; the getter returns the stored list itself, so caller changes show through.
	 */
	private List<TicketDetail> ticketDetailList;
	public long getSystemtime() {
		return systemtime;
	}
	public String getTest() {
		return test;
	}
	public List<TicketDetail> getTicketDetailList() {
		return ticketDetailList;
	}
	public void setSystemtime(long systemtime) {
		this.systemtime = systemtime;
	}
	public void setTest(String test) {
		this.test = test;
	}
	public void setTicketDetailList(List<TicketDetail> ticketDetailList) {
		this.ticketDetailList = ticketDetailList;
	}
	
	
}
