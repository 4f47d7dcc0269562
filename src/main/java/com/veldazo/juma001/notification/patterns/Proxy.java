package com.veldazo.juma001.notification.patterns;

import com.veldazo.juma001.notification.interfaces.IProxy;

/**
 * @description 数据提供者 <br/>need {@link IProxy} interface
 */
public class Proxy extends Notifier implements IProxy {

    public String proxyName = "PROXY";

    /**
     * 以类名作为代理名
     */
    public Proxy() {
        super();
        proxyName = getClass().getSimpleName();
    }

    /**
     * Get the proxy name
     */
    public String getProxyName() {
        return proxyName;
    }

    @Override
    public Object getData() {
        // The proxy itself serves as its data.
        return this;
    }

    /**
     * Called by the Model when the Proxy is registered
     */
    public void onRegister() {

    }

    /**
     * Called by the Model when the Proxy is removed
     */
    public void onRemove() {

    }
}
