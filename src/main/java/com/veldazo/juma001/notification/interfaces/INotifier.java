/*
 * Ways to send a notification by name, optionally with a body and a type.
 */
package com.veldazo.juma001.notification.interfaces;

public interface INotifier {

    void sendNotification(String notificationName, Object body);

    void sendNotification(String notificationName, Object body, String type);

    void sendNotification(String notificationName);

}
