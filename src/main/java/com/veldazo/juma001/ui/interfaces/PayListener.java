/*
 * Callback with two no-argument methods, one for each payment channel a user can pick.
 */
package com.veldazo.juma001.ui.interfaces;

public interface PayListener {
    public void payWithWeiXin();
    public void payWithZFB();
}
