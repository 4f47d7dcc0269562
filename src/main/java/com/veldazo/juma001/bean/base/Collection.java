package com.veldazo.juma001.bean.base;

/**
 * 用户的收藏（User.collectionList 的元素）。
 */
public class Collection {
}
