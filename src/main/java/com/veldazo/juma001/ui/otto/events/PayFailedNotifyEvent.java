/*
 * Holds one message string, set by the constructor and read back through getFailedMessage.
 */
package com.veldazo.juma001.ui.otto.events;

/**
 * 支付失败的通知，带给用户看的失败原因。
 */
public class PayFailedNotifyEvent {

    private String failedMessage;

    public PayFailedNotifyEvent(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public String getFailedMessage() {
        return failedMessage;
    }
}
