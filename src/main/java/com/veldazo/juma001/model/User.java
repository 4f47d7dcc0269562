/*
 * Carries one user's account, profile, contact, score and membership values as private fields,
 * each with a matching getter and setter that store and return the value as given. No method
 * checks, converts or links fields to each other, and the class adds no constructor, equality or
 * string form beyond what Object provides.
 */
package com.veldazo.juma001.model;

public class User {
	/**
	 * Numeric fields start at zero until set, so an unset id, age, type or score cannot be told
	 * apart from a stored zero.
	 */
	private int id;
	/**
	 * String fields start as null; the setters accept null and empty strings alike.
	 */
	private String accountname;
	private String remarkname;
	private int gender;
	private int age;
	/**
	 * birthday and membertime are long while the other numbers are int; the class does not state
	 * what unit either holds.
	 */
	private long birthday;
	private String tel;
	private String pwd;
	private String headimageurl;
	private String realname;
	private int type;
	private String jmuuid;
	private String identityid;
	/**
	 * Kept separate from scoretotal: setting one never changes the other. The field name matches
	 * getScroebalance and setScroebalance, so a rename must change all three together for
	 * name-based bean mapping to keep pairing them.
	 */
	private int scroebalance;
	private int scoretotal;
	private String membershipid;
	private long membertime;
	private String weixinid;
	private String nikename;
	private String vita;
	private String province;
	private String city;
	private String country;
	private String address;
	private String county;

	/**
	 * Getters and setters follow the getX/setX bean pattern, which bean-style mappers use to pair
	 * each property by name.
	 */
	public String getAccountname() {
		return accountname;
	}

	public String getAddress() {
		return address;
	}

	public int getAge() {
		return age;
	}

	public long getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getCounty() {
		return county;
	}

	public int getGender() {
		return gender;
	}

	public String getHeadimageurl() {
		return headimageurl;
	}

	public int getId() {
		return id;
	}

	public String getIdentityid() {
		return identityid;
	}

	public String getJmuuid() {
		return jmuuid;
	}

	public String getMembershipid() {
		return membershipid;
	}

	public long getMembertime() {
		return membertime;
	}

	public String getNikename() {
		return nikename;
	}

	public String getProvince() {
		return province;
	}

	public String getPwd() {
		return pwd;
	}

	public String getRealname() {
		return realname;
	}

	public String getRemarkname() {
		return remarkname;
	}

	public int getScoretotal() {
		return scoretotal;
	}

	public int getScroebalance() {
		return scroebalance;
	}

	public String getTel() {
		return tel;
	}

	public int getType() {
		return type;
	}

	public String getVita() {
		return vita;
	}

	public String getWeixinid() {
		return weixinid;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Age is stored on its own; setBirthday does not update it, nor does this update birthday.
	 */
	public void setAge(int age) {
		this.age = age;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadimageurl(String headimageurl) {
		this.headimageurl = headimageurl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdentityid(String identityid) {
		this.identityid = identityid;
	}

	public void setJmuuid(String jmuuid) {
		this.jmuuid = jmuuid;
	}

	public void setMembershipid(String membershipid) {
		this.membershipid = membershipid;
	}

	public void setMembertime(long membertime) {
		this.membertime = membertime;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setRemarkname(String remarkname) {
		this.remarkname = remarkname;
	}

	public void setScoretotal(int scoretotal) {
		this.scoretotal = scoretotal;
	}

	public void setScroebalance(int scroebalance) {
		this.scroebalance = scroebalance;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVita(String vita) {
		this.vita = vita;
	}

	public void setWeixinid(String weixinid) {
		this.weixinid = weixinid;
	}

}
