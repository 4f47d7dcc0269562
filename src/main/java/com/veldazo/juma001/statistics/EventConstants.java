/*
 * Statistics event kinds; their enum names are sent as the event type.
 */
package com.veldazo.juma001.statistics;

/**
 * 统计事件的类型。
 */
public class EventConstants {

    public enum DATA_EVENT_TYPE {
        /** 设备启动：渠道、设备、屏幕、版本 */
        DEVICE_START_EVENT,
        /** 设备与登录用户绑定 */
        DEVICE_BINDE_USER_EVENT
    }
}
