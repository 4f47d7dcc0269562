/*
 * Groups the meals and shops tied to one object, plus the object's info as a String. Meal is a
 * non-static inner class, so each Meal instance holds an implicit reference to a ShopandMeal and
 * can only be created through one. The outer holder and the Meal accessors simply store and return
 * values without validation.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;
import java.util.List;

/**
 * 餐厅和菜品的联系类
 */
public class ShopandMeal {
	private List<Meal> mealList;

	/**
	 * Typed as String here, while ObjectInfoAndShopList holds the same-named field as an
	 * ObjectInfo object.
	 */
	private String objectinfo;
	private List<ObjectAndShop> shoplist;

	public List<Meal> getMealList() {
		return mealList;
	}

	public String getObjectinfo() {
		return objectinfo;
	}

	public List<ObjectAndShop> getShoplist() {
		return shoplist;
	}

	public void setMealList(List<Meal> mealList) {
		this.mealList = mealList;
	}

	public void setObjectinfo(String objectinfo) {
		this.objectinfo = objectinfo;
	}

	public void setShoplist(List<ObjectAndShop> shoplist) {
		this.shoplist = shoplist;
	}

	/**
	 * Serializable inner record of one meal: customer count bounds, several int prices, text
	 * fields and an image reference. Being non-static, it is instantiated as outer.new Meal() and
	 * carries its enclosing ShopandMeal instance.
	 */
	public class Meal implements Serializable {

		/**
		 * Fixed at 1L; changing the field set without changing it keeps the id the same.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * The max and min counts are stored independently; no code here checks that min is at most
		 * max.
		 */
		private int customer_num_max;
		private int customer_num_min;
		private int effective;
		/**
		 * The price fields are int, with no fractional part, and default to 0 when unset.
		 */
		private int extra_price;
		private int favorable_price;
		private String favordescription;
		private String meal_tips;
		/**
		 * The meal's own id is a String, while objectid below is an int.
		 */
		private String id;
		private int objectid;
		private int ori_price;
		private String mealname;
		private String mealimg;

		public int getCustomer_num_max() {
			return customer_num_max;
		}

		public int getCustomer_num_min() {
			return customer_num_min;
		}

		public int getEffective() {
			return effective;
		}

		public int getExtra_price() {
			return extra_price;
		}

		public int getFavorable_price() {
			return favorable_price;
		}

		public String getFavordescription() {
			return favordescription;
		}

		public String getId() {
			return id;
		}

		public String getMeal_tips() {
			return meal_tips;
		}
		
		public String getMealimg() {
			return mealimg;
		}



		public String getMealname() {
			return mealname;
		}



		public int getObjectid() {
			return objectid;
		}

		public int getOri_price() {
			return ori_price;
		}

		public void setCustomer_num_max(int customer_num_max) {
			this.customer_num_max = customer_num_max;
		}

		public void setCustomer_num_min(int customer_num_min) {
			this.customer_num_min = customer_num_min;
		}

		public void setEffective(int effective) {
			this.effective = effective;
		}

		public void setExtra_price(int extra_price) {
			this.extra_price = extra_price;
		}

		public void setFavorable_price(int favorable_price) {
			this.favorable_price = favorable_price;
		}

		public void setFavordescription(String favordescription) {
			this.favordescription = favordescription;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMeal_tips(String meal_tips) {
			this.meal_tips = meal_tips;
		}

		public void setMealimg(String mealimg) {
			this.mealimg = mealimg;
		}

		public void setMealname(String mealname) {
			this.mealname = mealname;
		}

		public void setObjectid(int objectid) {
			this.objectid = objectid;
		}

		public void setOri_price(int ori_price) {
			this.ori_price = ori_price;
		}
		
	}

}
