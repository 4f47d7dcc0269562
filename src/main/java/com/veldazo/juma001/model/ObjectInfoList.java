/*
 * Wraps a list of ObjectInfo records behind a getter and setter, with a readable toString.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class ObjectInfoList {
	private List<ObjectInfo> objectlist;

	public List<ObjectInfo> getObjectlist() {
		return objectlist;
	}

	public void setObjectlist(List<ObjectInfo> objectlist) {
		this.objectlist = objectlist;
	}

	@Override
	public String toString() {
		// String concatenation prints "null" when the list was never set; otherwise each element
		// shows through its own toString.
		return "ObjectInfoList [objectlist=" + objectlist + "]";
	}
	
}
