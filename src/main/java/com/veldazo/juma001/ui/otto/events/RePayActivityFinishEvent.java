/*
 * Empty marker class with no data; only its type identifies the event.
 */
package com.veldazo.juma001.ui.otto.events;

public class RePayActivityFinishEvent {



    public RePayActivityFinishEvent() {
    }



}
