/*
 * Base class for a notification receiver, named after its simple class name, that keeps the
 * notification names it wants and an optional Android View as its view component. When VModel
 * registers it, each name in notificationInterests gets an observer that calls handleNotification,
 * which subclasses override. onRegister runs after registration, and onRemove runs after removal.
 * Interests must be set before registration, because VModel reads them at that moment and again
 * when the MView is removed.
 */
package com.veldazo.juma001.notification.patterns;

import android.content.Context;
import android.view.View;

import com.veldazo.juma001.notification.interfaces.IMView;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.interfaces.INotifier;

/**
 * @description 数据接收者    <br/>need: {@link IMView} , {@link INotifier}
 */
public class MView extends Notifier implements IMView, INotifier {

    private Object host;

    /**
     * Names of the notifications this MView is interested in
     */
    protected String[] notificationInterests;

    /**
     * MView name, initialized to the simple class name
     */
    protected String mviewName;

    /**
     * view component associated to this MView, used as a View
     */
    protected Object viewComponent;

    /**
     * Constructor.
     */
    public MView() {
        // Starts empty, so VModel registers no observer unless setNotificationInterests supplies
        // names first.
        notificationInterests = new String[0];
        mviewName = null;
        viewComponent = null;
        // The simple class name is the default key in VModel, so two instances of one class clash
        // unless one is renamed.
        mviewName = getClass().getSimpleName();
    }

    public String getMviewName() {
        return mviewName;
    }

    public void setMviewName(String mviewName) {
        this.mviewName = mviewName;
    }

    public Object getHost() {
        return host;
    }

    public void setHost(Object host) {
        this.host = host;
    }

    public void setViewComponent(Object viewComponent) {
        this.viewComponent = viewComponent;
    }

    public Object getViewComponent() {
        return this.viewComponent;
    }

    /**
     * Get the MView name
     * 
     * @return the MView name
     */
    public final String getMViewName() {
        return mviewName;
    }

    public void setNotificationInterests(String[] list) {
        this.notificationInterests = list;
    }

    public void handleNotification(INotification notification) {
    }

    public String[] listNotificationInterests() {
        return notificationInterests;
    }

    public void onRegister() {
    }

    public void onRemove() {
    }

    public final Context getContext() {
        // viewComponent must be an Android View here, or the cast throws ClassCastException.
        if (viewComponent != null) {
            return ((View) viewComponent).getContext();
        }

        return null;
    }

    public final View findViewById(int resId) {
        // A negative id returns null; any other id requires a non-null View component.
        if (resId < 0) {
            return null;
        } else {
            View view = (View) getViewComponent();
            return view.findViewById(resId);
        }

    }

    public void removeFromMView() {
        // Goes through the singleton Facade, which drops this MView's observers by its interests,
        // forgets its name and then calls onRemove.
        Facade.getInstance().removeMView(getMViewName());
    }
}
