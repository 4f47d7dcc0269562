/*
 * Named message passed to observers, carrying a settable body and an optional type string.
 */
package com.veldazo.juma001.notification.interfaces;

/**
 * @description Neutral Notification interface
 */
public interface INotification {

    public String getName();

    public void setBody(Object body);

    public Object getBody();

    public void setType(String type);

    public String getType();

    public String toString();

}
