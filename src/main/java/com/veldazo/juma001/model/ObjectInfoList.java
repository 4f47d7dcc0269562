package com.veldazo.juma001.model;

import java.util.List;

/**
 * Wrapper whose only field is the object list; any field can stay null when never set.
 */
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
		return "ObjectInfoList [objectlist=" + objectlist + "]";
	}
	
}
