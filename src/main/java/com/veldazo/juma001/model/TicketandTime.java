/*
 * Pairs a single TicketDetail with a system time held as a String.
 */
package com.veldazo.juma001.model;

public class TicketandTime {

	/**
	 * A String, so no parsing or numeric check is applied to the time value in this class.
	 */
	private String systemtime;
	private TicketDetail ticket;
	public String getSystemtime() {
		return systemtime;
	}
	public TicketDetail getTicket() {
		return ticket;
	}
	public void setSystemtime(String systemtime) {
		this.systemtime = systemtime;
	}
	public void setTicket(TicketDetail ticket) {
		this.ticket = ticket;
	}
	
	
}
