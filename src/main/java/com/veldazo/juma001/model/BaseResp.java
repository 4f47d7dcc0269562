/*
 * Pairs an int result code with a User payload; both keep their defaults, 0 and null, until their
 * setters run.
 */
package com.veldazo.juma001.model;

// 类型参数未使用，resultContent 固定按 User 解析
public class BaseResp<T> {

	private int resultCode;
	private User resultContent;

	public int getResultCode() {
		return resultCode;
	}
	
	public User getResultContent() {
		return resultContent;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultContent(User resultContent) {
		this.resultContent = resultContent;
	}
}
