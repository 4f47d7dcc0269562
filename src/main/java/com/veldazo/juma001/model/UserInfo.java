/*
 * Declares an empty public model type with no fields or methods.
 */
package com.veldazo.juma001.model;

public class UserInfo {
}
