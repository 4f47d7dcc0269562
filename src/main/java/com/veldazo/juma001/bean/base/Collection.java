package com.veldazo.juma001.bean.base;

/**
 * An item the user has collected (User.collectionList); only the list's size is used.
 */
public class Collection {
}
