/*
 * Pairs an int result code with one Invitation as its content.
 */
package com.veldazo.juma001.model;

/**
 * 邀请函对象
 */
public class ResponseInvitation {
	/**
	 * Primitive int, so it is 0 until set.
	 */
	private int resultCode;
	private Invitation resultContent;
	
	public int getResultCode() {
		return resultCode;
	}

	public Invitation getResultContent() {
		return resultContent;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultContent(Invitation resultContent) {
		this.resultContent = resultContent;
	}
}
