/*
 * Holds invitation data as a mutable bean: sponsorid, nikename and headimageurl, an int objectid
 * and a long preeattime, shop fields (preshopid, shopname, shoptel, address), and tel, vita,
 * jmuuid, imageurl and invisibleorderid. Unlike several other models in this package it does not
 * implement Serializable, so Java serialization cannot carry it as it stands. No setter validates
 * its input.
 */
package com.veldazo.juma001.model;

public class Invitation {

	/**
	 * sponsorid is a String while objectid and preshopid are ints; nothing here converts between
	 * them or links them.
	 */
	private String sponsorid;
	private int objectid;
	/**
	 * preeattime is a long whose unit this class does not fix; it reads as 0 when unset.
	 */
	private long preeattime;
	private String nikename;
	private String headimageurl;
	private String jmuuid;
	private int preshopid;
	private String tel;
	private String vita;
	private String address;
	private String shopname;
	private String shoptel;
	private String imageurl;
	private String invisibleorderid;

	public String getSponsorid() {
		return sponsorid;
	}

	public int getObjectid() {
		return objectid;
	}

	public long getPreeattime() {
		return preeattime;
	}

	public String getNikename() {
		return nikename;
	}

	public String getHeadimageurl() {
		return headimageurl;
	}

	public String getJmuuid() {
		return jmuuid;
	}

	public int getPreshopid() {
		return preshopid;
	}

	public String getTel() {
		return tel;
	}

	public String getVita() {
		return vita;
	}

	public String getAddress() {
		return address;
	}

	public String getShopname() {
		return shopname;
	}

	public String getShoptel() {
		return shoptel;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getInvisibleorderid() {
		return invisibleorderid;
	}

	public void setSponsorid(String sponsorid) {
		this.sponsorid = sponsorid;
	}

	public void setObjectid(int objectid) {
		this.objectid = objectid;
	}

	public void setPreeattime(long preeattime) {
		this.preeattime = preeattime;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}

	public void setJmuuid(String jmuuid) {
		this.jmuuid = jmuuid;
	}

	public void setPreshopid(int preshopid) {
		this.preshopid = preshopid;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setVita(String vita) {
		this.vita = vita;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setShoptel(String shoptel) {
		this.shoptel = shoptel;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setInvisibleorderid(String invisibleorderid) {
		this.invisibleorderid = invisibleorderid;
	}

}
