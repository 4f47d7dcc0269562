/*
 * Pairs one ObjectInfo with a List of ObjectAndShop. The fields are declared after the accessors,
 * but both still start null, and the setters store the references they are given.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class ObjectAndShopList {

	public ObjectInfo getObjectinfo() {
		return objectinfo;
	}

	public List<ObjectAndShop> getShoplistofobject() {
		return shoplistofobject;
	}

	public void setObjectinfo(ObjectInfo objectinfo) {
		this.objectinfo = objectinfo;
	}

	public void setShoplistofobject(List<ObjectAndShop> shoplistofobject) {
		this.shoplistofobject = shoplistofobject;
	}

	private ObjectInfo objectinfo;
	private List<ObjectAndShop> shoplistofobject;
}
