/*
 * Callback that an Observer calls with each notification it receives.
 */
package com.veldazo.juma001.notification.interfaces;

/**
 * @description 用于Observer的函数接口,Observer遵从该接口,才能添加响应的响应函数
 */
public interface IFunction {

    public void onNotification(INotification notification);

}
