/*
 * Pairs a callback with an owner object. notifyObserver hands each notification to the callback,
 * and compareNotifyContext lets a caller pick out the observer registered for a given owner. Both
 * parts can be swapped after construction.
 */
package com.veldazo.juma001.notification.patterns;

import com.veldazo.juma001.notification.interfaces.IFunction;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.interfaces.IObserver;

/**
 * 观察者：收到通知时调用 notifyMethod，notifyContext 用来识别它属于谁。
 */
public class Observer implements IObserver {

    private IFunction notifyMethod;
    private Object notifyContext;

    public Observer(IFunction notifyMethod, Object notifyContext) {
        this.notifyMethod = notifyMethod;
        this.notifyContext = notifyContext;
    }

    public void notifyObserver(INotification notification) {
        notifyMethod.onNotification(notification);
    }

    public boolean compareNotifyContext(Object object) {
        // Compares identity, not equals, so only the very object given as context matches.
        return notifyContext == object;
    }

    public void setNotifyMethod(IFunction function) {
        this.notifyMethod = function;
    }

    public void setNotifyContext(Object context) {
        this.notifyContext = context;
    }
}
