/*
 * Wraps a List of ObjectInfo, null until set and stored by reference.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class MoreObjectInfo {

	private List<ObjectInfo> moreObject;

	public List<ObjectInfo> getMoreObject() {
		return moreObject;
	}

	public void setMoreObject(List<ObjectInfo> moreObject) {
		this.moreObject = moreObject;
	}
	
}
