/*
 * Response-style wrapper for a list of Praise entries, plus an int id and an int result code.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class PraiseList {

	private int pid;
	/**
	 * Defaults to 0 when unset, so a reader cannot tell an explicit 0 from an absent value.
	 */
	private int resultCode;
	private List<Praise> praiseList;
	
	public int getPid() {
		return pid;
	}
	public List<Praise> getPraiseList() {
		return praiseList;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setPraiseList(List<Praise> praiseList) {
		this.praiseList = praiseList;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
}
