/*
 * Holds one notification as a name, a body and a type. The name is fixed once it is built, while
 * the body and type can be replaced later; toString prints all three on separate lines.
 */
package com.veldazo.juma001.notification.patterns;

import com.veldazo.juma001.notification.interfaces.INotification;

/**
 * 一条通知：名字、内容和类型。
 */
public class Notification implements INotification {

    private String name;
    /**
     * Untyped, so receivers cast it to whatever the sender put in, as AdvertActivity does with
     * Number.
     */
    private Object body;
    private String type;

    public Notification(String name, Object body, String type) {
        this.name = name;
        this.body = body;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public Object getBody() {
        return body;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String toString() {
        return "Notification Name: " + name + "\nBody:" + body + "\nType:" + type;
    }
}
