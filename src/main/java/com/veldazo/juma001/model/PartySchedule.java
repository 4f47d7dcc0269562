package com.veldazo.juma001.model;

/**
 * 家宴所处的进度
 */
public class PartySchedule {

	/**
	 * 家宴等待确认
	 */
	public static final int SCHEDULE_1 = 0x01;
	
	/**
	 * 家宴等待付款
	 */
	public static final int SCHEDULE_2 = 0x02;
	
	/**
	 * 家宴进入接龙阶段
	 */
	public static final int SCHEDULE_3 = 0x03;
	
	/**
	 * 家宴进入即将成功阶段
	 */
	public static final int SCHEDULE_4 = 0x04;
	
	/**
	 * 家宴进入即将成功阶段
	 */
	public static final int SCHEDULE_5 = 0x05;
	
	/**
	 * 家宴失败
	 */
	public static final int SCHEDULE_6 = 0x06;
	
	/**
	 * 家宴已经确认就餐
	 */
	public static final int SCHEDULE_7 = 0x07;
	
	/**
	 * 家宴已经结束
	 */
	public static final int SCHEDULE_8 = 0x08;
	
	/**
	 * 家宴提前终止
	 */
	public static final int SCHEDULE_9 = 0x09;


}
