/*
 * Immutable tag object holding a meal's index in the meal list, set at construction.
 */
package com.veldazo.juma001.activity;

/**
 * 预约页一个套餐的标签：它在套餐列表中的位置。
 */
class MealTag {

	final int index;

	MealTag(int index) {
		this.index = index;
	}
}
