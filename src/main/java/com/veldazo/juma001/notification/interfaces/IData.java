package com.veldazo.juma001.notification.interfaces;

/**
 * Registry of IProxy instances keyed by proxy name, the data-side counterpart of IModel. Looking
 * up a name that was never registered returns null.
 */
public interface IData {

    /**
     * Register an IProxy with the Model by name.
     * 
     * @param proxy
     *            the IProxy instance to be registered with the Model.
     */
    void registerProxy(IProxy proxy);

    /**
     * Remove an IProxy from the Model by name.
     * 
     * @param proxyName
     *            the name of the IProxy to be removed from the Model.
     * @return the IProxy that was removed from the Model or <code>null</code> if
     *         the IProxy was not found.
     */
    IProxy removeProxy(String proxyName);

    /**
     * Retrieve an IProxy from the Model by name.
     * 
     * @param proxyName
     *            the name of the IProxy instance to be retrieved.
     * @return the IProxy instance previously registered with the given
     *         <code>proxyName</code>.
     */
    IProxy retrieveProxy(String proxyName);

    /**
     * Check if a Proxy is registered
     * 
     * @param proxyName
     *            (Proxy) is registered or not.
     * @return whether a Proxy is currently registered with the given
     *         <code>proxyName</code>.
     */
    boolean hasProxy(String proxyName);

}
