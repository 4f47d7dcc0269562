/*
 * Callback with five no-argument methods, one for each share target a user can pick.
 */
package com.veldazo.juma001.ui.interfaces;

public interface ShareListener {
    public void shareToQQ();
    public void shareToQQZone();
    public void shareToWeiXin();
    public void shareToWeiXinFriends();
    public void shareToWeiBo();

}
