package com.veldazo.juma001.notification.core;

import com.veldazo.juma001.notification.interfaces.IFunction;
import com.veldazo.juma001.notification.interfaces.IMView;
import com.veldazo.juma001.notification.interfaces.IModel;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.interfaces.IObserver;
import com.veldazo.juma001.notification.patterns.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared registry that keeps MViews by name and observer lists by notification name.
 */
public class VModel implements IModel {

    private static VModel instance;
    private HashMap<String, IMView> mviewMap;
    private HashMap<String, List<IObserver>> observerMap;

    protected VModel() {
        instance = this;
        mviewMap = new HashMap<String, IMView>();
        observerMap = new HashMap<String, List<IObserver>>();
        initializeView();
    }

    protected void initializeView() {
    }

    public static synchronized VModel getInstance() {
        if (instance == null) {
            instance = new VModel();
        }
        return instance;
    }

    /**
     * 将一个Observer注册到特定的Notification名字上,
     * 广播的Notification名字与注册时的名字一致时通知该observer.
     * 
     * @param notificationName
     * @param observer
     */
    public void registerObserver(String notificationName, IObserver observer) {
        if (observerMap.get(notificationName) == null) {
            observerMap.put(notificationName, new ArrayList<IObserver>());
        }
        List<IObserver> observers = observerMap.get(notificationName);
        observers.add(observer);
    }

    /**
     * 给注册在该Notification名字上的所有Observer发送广播信息
     * 
     * @param note
     */
    public void notifyObservers(INotification note) {
        List<IObserver> observers_ref = observerMap.get(note.getName());

        if (observers_ref != null) {
            // Copy observers from reference array to working array,
            // since the reference array may change during the
            // notification loop, for example if a MediatorView registering one
            // or more
            // observer as part of receiving a notification call.
            Object observers[] = observers_ref.toArray();

            // Notify Observers from the working array
            for (int i = 0; i < observers.length; i++) {
                IObserver observer = (IObserver) observers[i];
                observer.notifyObserver(note);
            }

        }
    }

    /**
     * 将Observable和与之对应的Observer删除
     * 
     * @param notificationName
     * @param notifyContext
     */
    public void removeObserver(String notificationName, Object notifyContext) {
        // the observer list for the notification under inspection
        List<IObserver> observers = observerMap.get(notificationName);

        if (observers != null) {
            for (int i = 0; i < observers.size(); i++) {
                Observer observer = (Observer) observers.get(i);
                if (observer.compareNotifyContext(notifyContext)) {
                    observers.remove(observer);
                }
            }
            // The key is dropped once its list is empty.
            if (observers.size() == 0) {
                observerMap.remove(notificationName);
            }
        }
    }

    /**
     * 注册MView, 并为MView监听的每个interest注册一个调用其handleNotification的Observer
     * 
     * @param mediator
     */
    public void registerMView(final IMView mediator) {
        // do not allow re-registration (you must to removeMView first)
        if (!mviewMap.containsKey(mediator.getMViewName())) {
            mviewMap.put(mediator.getMViewName(), mediator);
            // Retrieve the notification interests for the MView just registered
            String[] noteInterests = mediator.listNotificationInterests();

            // Register the MView for every notification interest filled in by
            // the MView
            if (noteInterests.length != 0) {
                // Create Observer referencing this MView's handleNotification()
                IFunction function = new IFunction() {

                    @Override
                    public void onNotification(INotification notification) {
                        mediator.handleNotification(notification);
                    }
                };
                // One Observer is shared across all interests. The mediator is its notify context,
                // so removeMView can match it.
                Observer observer = new Observer(function, mediator);

                for (int i = 0; i < noteInterests.length; i++) {
                    registerObserver(noteInterests[i], observer);
                }
            }

            // Alert the MView that it has been registered.
            mediator.onRegister();
        }
    }

    /**
     * Observers are matched against the interests the MView lists at removal time.
     */
    public IMView removeMView(String mviewName) {
        IMView mediator = this.mviewMap.get(mviewName);

        if (mediator != null) {
            String[] interests = mediator.listNotificationInterests();

            for (int i = 0; i < interests.length; i++) {
                removeObserver(interests[i], mediator);
            }

            mviewMap.remove(mviewName);

            mediator.onRemove();
        }
        return mediator;
    }

    /**
     * 根据MView注册的名字获得该MView对象
     * 
     * @param mviewName
     * @return
     */
    public IMView retrieveMView(String mviewName) {
        return mviewMap.get(mviewName);
    }

    /**
     * 检测是否已经注册了该MView
     * 
     * @param mviewName
     * @return
     */
    public boolean hasMView(String mviewName) {
        return mviewMap.containsKey(mviewName);
    }

    /**
     * Clears both maps without calling onRemove on any MView.
     */
    public void removeAll() {
        mviewMap.clear();
        observerMap.clear();
    }

}
