package net.sf.lanvetix.config;

import java.net.URL;

/**
 * Anole的配置类，记录使用Configurator配置Anole.
 * 
 */
public class PropertyConfigurator implements LanvetixConfigurator {

    /*
     * (non-Javadoc)
     * 
     * @see net.sf.lanvetix.config.LanvetixConfigurator#doConfigure(java.net.URL,
     *      java.lang.String)
     */
    public void doConfigure(URL url, String hierarchy) {
    }
}
