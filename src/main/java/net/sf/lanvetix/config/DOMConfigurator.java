package net.sf.lanvetix.config;

import java.net.URL;

/**
 * 配置Anole使用定义在XML文件中的配置信息
 * 
 */
public class DOMConfigurator implements LanvetixConfigurator{

	/* (non-Javadoc)
	 * @see net.sf.lanvetix.config.LanvetixConfigurator#doConfigure(java.net.URL, java.lang.String)
	 */
	public void doConfigure(URL url, String hierarchy) {
	}
}
