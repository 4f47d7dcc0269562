/*
 * Holds one String value with plain accessors; getRespString returns null until a value is set.
 */
package com.veldazo.juma001.model;

/**
 * 这个类专门用来解析返回了一串String的模块
 * 
 */
public class BaseRespOfString {

	private String respString;

	public String getRespString() {
		return respString;
	}

	public void setRespString(String respString) {
		this.respString = respString;
	}

}
