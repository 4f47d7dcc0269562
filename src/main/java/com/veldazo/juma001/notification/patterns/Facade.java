/*
 * Process-wide singleton that forwards MView registration, lookup and notification sending to the
 * shared VModel. sendNotification wraps the name, body and type into a Notification and passes it
 * to notifyObservers. notifyObservers hands it to VModel, which delivers it to the observers
 * registered under that name. The VModel is fetched once, when the first Facade is built, through
 * initializeFacade and then initializeView.
 */
package com.veldazo.juma001.notification.patterns;

import com.veldazo.juma001.notification.core.VModel;
import com.veldazo.juma001.notification.interfaces.IFacade;
import com.veldazo.juma001.notification.interfaces.IMView;
import com.veldazo.juma001.notification.interfaces.INotification;

public class Facade implements IFacade {

    protected static Facade instance = null;

    protected VModel view = null;

    /**
     * initializeFacade is called from the constructor, so a subclass override runs before that
     * subclass's own field initialisers.
     */
    protected Facade() {
        initializeFacade();
    }

    protected void initializeFacade() {
        initializeView();
    }

    public static synchronized Facade getInstance() {
        if (instance == null) {
            instance = new Facade();
        }
        return instance;
    }

    protected void initializeView() {
        if (view == null) {
            view = VModel.getInstance();
        }
    }

    public void registerMView(IMView mediator) {
        if (view != null) {
            view.registerMView(mediator);
        }
    }

    public IMView removeMView(String mviewName) {
        return view != null ? view.removeMView(mviewName) : null;
    }

    public boolean hasMView(String mviewName) {
        return view.hasMView(mviewName);
    }

    public IMView retrieveMView(String mviewName) {
        return view.retrieveMView(mviewName);
    }

    public void sendNotification(String notificationName, Object body,
            String type) {
        // Type and body may be null; the shorter overloads below pass null for whichever they
        // omit.
        notifyObservers(new Notification(notificationName, body, type));
    }

    public void sendNotification(String notificationName, Object body) {
        sendNotification(notificationName, body, null);
    }

    public void sendNotification(String notificationName) {
        sendNotification(notificationName, null, null);
    }

    /** IFacade Members */

    public void notifyObservers(INotification note) {
        if (view != null) {
            view.notifyObservers(note);
        }
    }

    /**
     * Remove every MView
     */
    public void removeAllMView() {
        if (view != null) {
            // Clears every MView and observer entry at once, without calling onRemove on any
            // MView.
            view.removeAll();
        }
    }
}
