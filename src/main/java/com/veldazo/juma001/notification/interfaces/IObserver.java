/*
 * Observer that forwards a notification to its function and can test whether it belongs to a given
 * context object.
 */
package com.veldazo.juma001.notification.interfaces;

public interface IObserver {
    public void notifyObserver(INotification notification);

    public boolean compareNotifyContext(Object object);

    public void setNotifyMethod(IFunction function);

    public void setNotifyContext(Object context);

}
