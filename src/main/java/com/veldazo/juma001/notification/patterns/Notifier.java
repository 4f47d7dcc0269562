/*
 * Sends every notification through the single Facade instance, so subclasses share one dispatch
 * path and hold no reference of their own. Each overload passes on only the arguments it receives.
 */
package com.veldazo.juma001.notification.patterns;

import com.veldazo.juma001.notification.interfaces.INotifier;

/**
 * MView 和 Proxy 的基类：通知经由共享的 Facade 发出。
 */
public class Notifier implements INotifier {

    public void sendNotification(String notificationName, Object body, String type) {
        Facade.getInstance().sendNotification(notificationName, body, type);
    }

    public void sendNotification(String notificationName, Object body) {
        Facade.getInstance().sendNotification(notificationName, body);
    }

    public void sendNotification(String notificationName) {
        Facade.getInstance().sendNotification(notificationName);
    }
}
