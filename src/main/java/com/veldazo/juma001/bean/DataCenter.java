/*
 * Keeps named data providers (IProxy) in a concurrent map, on top of the Facade it extends. It is
 * a lazily created, process-wide singleton. Registering calls onRegister on the new proxy, and
 * removing calls onRemove. The getUser and getHoliday getters look proxies up by their class's
 * simple name and cast the result.
 */
package com.veldazo.juma001.bean;

import com.veldazo.juma001.notification.interfaces.IData;
import com.veldazo.juma001.notification.interfaces.IProxy;
import com.veldazo.juma001.notification.patterns.Facade;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用的数据中心：按名字保存数据提供者（Proxy），并沿用 Facade 收发通知。
 * 当前用户以 "User" 注册，节假日表以 "HolidayCache" 注册。
 */
public class DataCenter extends Facade implements IData {

    /**
     * Created on the first call to the synchronized getInstance and kept for the life of the
     * process.
     */
    private static DataCenter dataCenter;

    /**
     * A ConcurrentHashMap makes single lookups and puts thread-safe, but a put and the onRegister
     * call after it are two separate steps, not one atomic step.
     */
    private final Map<String, IProxy> proxyMap = new ConcurrentHashMap<String, IProxy>();

    protected DataCenter() {
        super();
    }

    public static synchronized DataCenter getInstance() {
        if (dataCenter == null) {
            dataCenter = new DataCenter();
        }
        return dataCenter;
    }

    /**
     * 同名的旧数据被替换，新数据随后收到 onRegister。
     */
    public void registerProxy(IProxy proxy) {
        // A proxy already stored under the same name is overwritten without an onRemove call.
        proxyMap.put(proxy.getProxyName(), proxy);
        proxy.onRegister();
    }

    public IProxy removeProxy(String proxyName) {
        IProxy proxy = proxyMap.remove(proxyName);
        if (proxy != null) {
            // onRemove runs only when something was actually stored under that name.
            proxy.onRemove();
        }
        return proxy;
    }

    public IProxy retrieveProxy(String proxyName) {
        return proxyMap.get(proxyName);
    }

    public boolean hasProxy(String proxyName) {
        return proxyMap.containsKey(proxyName);
    }

    /** 当前登录的用户，未登录时为 null */
    public User getUser() {
        // The key is "User", so a User proxy must return that from getProxyName. If another type
        // is stored under that key, the cast throws ClassCastException.
        return (User) retrieveProxy(User.class.getSimpleName());
    }

    /** 节假日表，未注册时为 null */
    public HolidayCache getHoliday() {
        return (HolidayCache) retrieveProxy(HolidayCache.class.getSimpleName());
    }
}
