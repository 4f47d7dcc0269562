/*
 * Holds one int value, which reads as 0 until setRespInt is called.
 */
package com.veldazo.juma001.model;

public class BaseRespOfInt {

	private int respInt;

	public int getRespInt() {
		return respInt;
	}

	public void setRespInt(int respInt) {
		this.respInt = respInt;
	}

}
