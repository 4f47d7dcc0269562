/*
 * Holds one object record together with shop fields: ids, shopname, title, description, image
 * strings, address, three int prices, a long createtime, an int effective, a String flag, an eater
 * total and BigDecimal coordinates. The bean is serializable, carries no logic and checks nothing,
 * so prices can be negative and coordinates can be null.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ObjectAndShop implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 4632047118044421303L;
	private int id;
	private int shopid;
	private String shopname;
	private int objectid;
	private String title;
	private String description;
	/**
	 * images is a single String separate from imageurl, imageurlsmall and imageurllarge; this
	 * class neither splits it nor derives one image field from another.
	 */
	private String images;
	private String imageurl;
	private String address;
	/**
	 * The prices are ints with no unit fixed here, and nothing relates ori_price, favorable_price
	 * and extra_price to one another, so any discount or total must be worked out by the caller.
	 */
	private int ori_price;
	private int favorable_price;
	private int extra_price;
	private long createtime;
	private int effective;
	private String flag;
	private String imageurlsmall;
	private String imageurllarge;
	private int eater_numtotal;
	/**
	 * The coordinates use BigDecimal, which keeps decimal digits exact, and stay null until set,
	 * so callers must check for null before calling doubleValue or compareTo.
	 */
	private BigDecimal latitude;
	private BigDecimal longitude;
	
	public String getImageurlsmall() {
		return imageurlsmall;
	}
	public String getImageurllarge() {
		return imageurllarge;
	}
	public int getEater_numtotal() {
		return eater_numtotal;
	}
	public int getId() {
		return id;
	}
	public int getShopid() {
		return shopid;
	}
	public String getShopname() {
		return shopname;
	}
	public int getObjectid() {
		return objectid;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public String getImages() {
		return images;
	}
	public String getImageurl() {
		return imageurl;
	}
	public String getAddress() {
		return address;
	}
	public int getOri_price() {
		return ori_price;
	}
	public int getFavorable_price() {
		return favorable_price;
	}
	public int getExtra_price() {
		return extra_price;
	}
	public long getCreatetime() {
		return createtime;
	}
	public int getEffective() {
		return effective;
	}
	public String getFlag() {
		return flag;
	}
	public BigDecimal getLatitude() {
		return latitude;
	}
	public BigDecimal getLongitude() {
		return longitude;
	}
	public void setImageurlsmall(String imageurlsmall) {
		this.imageurlsmall = imageurlsmall;
	}
	public void setImageurllarge(String imageurllarge) {
		this.imageurllarge = imageurllarge;
	}
	/**
	 * Underscore names carry into the accessors, so bean binders see properties such as
	 * eater_numtotal and ori_price.
	 */
	public void setEater_numtotal(int eater_numtotal) {
		this.eater_numtotal = eater_numtotal;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setShopid(int shopid) {
		this.shopid = shopid;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public void setObjectid(int objectid) {
		this.objectid = objectid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setOri_price(int ori_price) {
		this.ori_price = ori_price;
	}
	public void setFavorable_price(int favorable_price) {
		this.favorable_price = favorable_price;
	}
	public void setExtra_price(int extra_price) {
		this.extra_price = extra_price;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public void setEffective(int effective) {
		this.effective = effective;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}
	
}
