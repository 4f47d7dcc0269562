/*
 * Bundles one ObjectInfo with two lists of untyped key/value maps, one for meals and one for
 * shops. Each field is plain get/set storage with no default, so it stays null until its setter
 * runs.
 */
package com.veldazo.juma001.model;

import java.util.List;
import java.util.Map;

public class ObjectInfoAndShopList {

	/**
	 * The map values are typed as Object, so a reader must cast each entry it takes out of these
	 * lists.
	 */
	private List<Map<String, Object>> mealList;
	private ObjectInfo objectinfo;
	private List<Map<String, Object>> shoplist;
	public List<Map<String, Object>> getMealList() {
		return mealList;
	}
	public ObjectInfo getObjectinfo() {
		return objectinfo;
	}
	public List<Map<String, Object>> getShoplist() {
		return shoplist;
	}
	public void setMealList(List<Map<String, Object>> mealList) {
		this.mealList = mealList;
	}
	public void setObjectinfo(ObjectInfo objectinfo) {
		this.objectinfo = objectinfo;
	}
	public void setShoplist(List<Map<String, Object>> shoplist) {
		this.shoplist = shoplist;
	}
	
	
}
