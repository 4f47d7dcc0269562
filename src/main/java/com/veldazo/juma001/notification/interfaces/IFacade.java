/*
 * Single entry point for managing MViews and broadcasting notifications, including the
 * sendNotification helpers.
 */
package com.veldazo.juma001.notification.interfaces;

public interface IFacade extends INotifier {
    void registerMView(IMView mediator);

    IMView removeMView(String mviewName);

    boolean hasMView(String mviewName);

    IMView retrieveMView(String mviewName);

    void notifyObservers(INotification note);

}
