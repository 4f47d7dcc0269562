/*
 * Named data holder that can send notifications and receives register and remove callbacks.
 */
package com.veldazo.juma001.notification.interfaces;

public interface IProxy extends INotifier {
    public String getProxyName();

    public Object getData();

    public void onRegister();

    public void onRemove();
}
