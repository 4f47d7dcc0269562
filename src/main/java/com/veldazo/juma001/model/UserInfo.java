package com.veldazo.juma001.model;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class UserInfo {
}
