/*
 * Registry contract that maps notification names to observers and MView names to MViews, and
 * broadcasts a notification to its observers.
 */
package com.veldazo.juma001.notification.interfaces;

public interface IModel {

    void registerObserver(String notificationName, IObserver observer);

    void notifyObservers(INotification note);

    void registerMView(IMView mediator);

    IMView removeMView(String mviewName);

    IMView retrieveMView(String mviewName);

    boolean hasMView(String mviewName);

}
