/*
 * Holds a list of parties together with a time value captured alongside it.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class PartyList {
	
	/**
	 * Primitive long that defaults to 0 when the sender never sets it.
	 */
	private long currentTime;
	private List<Party> partylist;
	
	
	public long getCurrentTime() {
		return currentTime;
	}
	public List<Party> getPartylist() {
		return partylist;
	}
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	public void setPartylist(List<Party> partylist) {
		this.partylist = partylist;
	}
	
}
