/*
 * Serializable record of one ticket, with its status, type, value, shop scope and several validity
 * time windows. Optional numbers use boxed Integer, so they can be null to mean absent. Timestamps
 * use primitive long and read 0 when unset. Getters and setters pass values through without checks
 * or conversion, and no field is derived from another.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it and breaks reading instances serialized before.
 */
public class TicketDetail implements Serializable {

	// 活动id
	private String activityid;

	// 鲸币获得时间
	private long bindtime;
	// 返券地点
	private String comefrom;
	// 创建时间
	private long createtime;
	// 鲸币是否能延迟使用时间
	private Integer delaytime;
	// 折扣券的折扣码
	private Integer discountcode;
	/**
	 * endperiod and startperiod form one window and starttime/endtime another, with
	 * usestarttime/useendtime a third; each is an independent long, and no ordering between them
	 * is enforced here.
	 */
	private long endperiod;
	// 鲸币到期时间
	private long endtime;
	// 鲸币id
	private Integer id;
	// 是否可以延迟鲸币使用开始的日期
	private Integer isdelay;
	// 鲸币获得上限时间
	private Integer limit;
	// 所获鲸币可适用的分店范围
	private String shopid;
	// 鲸币可使用起始日期
	private long startperiod;
	// 鲸币可开始使用时间
	private long starttime;
	// 鲸币状态:
	// 0=未激活,1=已激活,2=已关闭,3=已使用，4=已领取,5=已过期 6=已冻结
	private Integer status;

	// 鲸币描述
	private String ticketdesc;
	// 鲸币号码
	private String ticketid;
	// 鲸币面额
	private Integer ticketmoney;
	// 鲸币类型
	// 0=现金券，1=折扣券，2=赠品券（只赠一份）
	private Integer type;

	// 类型名称：“现金券”、“折扣券”、“赠品券”
	private String typename;
	// 鲸币使用结束时间
	private long useendtime;
	// 鲸币所属key值
	private String userid;

	// 鲸币使用起始时间
	private long usestarttime;
	// 延迟使用时间
	private Integer validperiod;
	
	public String getActivityid() {
		return activityid;
	}

	public long getBindtime() {
		return bindtime;
	}

	public String getComefrom() {
		return comefrom;
	}

	public long getCreatetime() {
		return createtime;
	}

	public Integer getDelaytime() {
		return delaytime;
	}

	public Integer getDiscountcode() {
		return discountcode;
	}

	public long getEndperiod() {
		return endperiod;
	}

	public long getEndtime() {
		return endtime;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIsdelay() {
		return isdelay;
	}

	public Integer getLimit() {
		return limit;
	}

	public String getShopid() {
		return shopid;
	}

	public long getStartperiod() {
		return startperiod;
	}

	public long getStarttime() {
		return starttime;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTicketdesc() {
		return ticketdesc;
	}

	public String getTicketid() {
		return ticketid;
	}

	public Integer getTicketmoney() {
		return ticketmoney;
	}

	public Integer getType() {
		return type;
	}

	public String getTypename() {
		return typename;
	}

	public long getUseendtime() {
		return useendtime;
	}

	public String getUserid() {
		return userid;
	}

	public long getUsestarttime() {
		return usestarttime;
	}

	public Integer getValidperiod() {
		return validperiod;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public void setBindtime(long bindtime) {
		this.bindtime = bindtime;
	}

	public void setComefrom(String comefrom) {
		this.comefrom = comefrom;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public void setDelaytime(Integer delaytime) {
		this.delaytime = delaytime;
	}

	public void setDiscountcode(Integer discountcode) {
		this.discountcode = discountcode;
	}

	public void setEndperiod(long endperiod) {
		this.endperiod = endperiod;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsdelay(Integer isdelay) {
		this.isdelay = isdelay;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setStartperiod(long startperiod) {
		this.startperiod = startperiod;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	/**
	 * Stores any Integer, including null or values outside the codes listed on the field.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTicketdesc(String ticketdesc) {
		this.ticketdesc = ticketdesc;
	}

	public void setTicketid(String ticketid) {
		this.ticketid = ticketid;
	}

	public void setTicketmoney(Integer ticketmoney) {
		this.ticketmoney = ticketmoney;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * typename is set separately from type; calling setType does not update it, so the two can
	 * disagree unless both are set.
	 */
	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setUseendtime(long useendtime) {
		this.useendtime = useendtime;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsestarttime(long usestarttime) {
		this.usestarttime = usestarttime;
	}

	public void setValidperiod(Integer validperiod) {
		this.validperiod = validperiod;
	}
}
